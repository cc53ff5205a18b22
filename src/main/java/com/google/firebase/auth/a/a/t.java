/*
 * Checks an action code: the constructor rejects an empty code and wraps it with the second string
 * in zzam, b() builds the remote call, and d() completes the result. The s flag picks both the
 * required feature set and which client method receives the request.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzam;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class t
    extends dn<
        com.google.firebase.auth.a_2,
        com.google.firebase.auth.internal.d> {
  @NonNull private final zzam a;

  public t(@NonNull String oobCode, @Nullable String continueUrl) {
    super(4);
    // An empty or null code throws IllegalArgumentException with this message before zzam is
    // built.
    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(oobCode, "code cannot be null or empty");
    a =
        new zzam(oobCode, continueUrl);
  }

  @Override
  public final TaskApiCall<cu, com.google.firebase.auth.a_2> b() {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.setAutoResolveMissingFeatures(false);
    // When s is true no feature is required; otherwise the call needs bq.a and, with auto-resolve
    // off, is not resolved automatically.
    builder.setFeatures(s ? null : new Feature[] {bq.a});
    RemoteCall<cu, TaskCompletionSource> call =
            (client, taskSource) -> {
              // h is replaced on each run so it wraps this call's own TaskCompletionSource.
              h =
                  new dv<>(
                      this, taskSource);
              // With s set, only zzam's a field goes to i(...); otherwise the whole zzam goes to
              // a(...).
              if (s) {
                client.v_().i(a.a, c);
              } else {
                client.v_().a(a, c);
              }
            };
    return builder.run(call).build();
  }

  @Override
  public final String a() {
    return "checkActionCode";
  }

  @Override
  public final void d() {
    // The result is an internal.o built from n_2, passed to b(...).
    b(new com.google.firebase.auth.internal.o(n_2));
  }
}
