package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.internal.TaskApiCall;

/**
 * Each operation builds its API call.
 *
 * @param <ResultT> Task result type
 */
public interface n<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {

  /** Build API call. */
  TaskApiCall<A, ResultT> b();

  /** Get operation name. */
  String a();

  /** Operation to run instead when this one's API call is unsupported. */
  n<A, ResultT> c();
}
