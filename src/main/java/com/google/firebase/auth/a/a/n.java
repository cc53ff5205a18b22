package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.w;

/**
 * Each operation builds its API call.
 *
 * @param <ResultT> Task result type
 */
public interface n<A extends com.google.android.gms.common.api.a_2.b, ResultT> {

  /** Build API call. */
  w<A, ResultT> b();

  /** Get operation name. */
  String a();

  /** Operation to run instead when this one's API call is unsupported. */
  n<A, ResultT> c();
}
