package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzag;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class r
    extends dn<Void, com.google.firebase.auth.internal.d> {
  @NonNull private final zzag a;

  public r(
      @NonNull String oobCode, @Nullable String continueUrl) {
    super(7);
    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(oobCode, "code cannot be null or empty");
    a =
        new zzag(oobCode, continueUrl);
  }

  @Override
  public final TaskApiCall<cu, Void> b() {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.setAutoResolveMissingFeatures(false);
    builder.setFeatures(s ? null : new Feature[] {bq.a});
    RemoteCall<cu, TaskCompletionSource> call =
            (client, taskSource) -> {
              h =
                  new dv<>(
                      this, taskSource);
              if (s) {
                client.v_().j(a.a, c);
              } else {
                client.v_().a(a, c);
              }
            };
    return builder.run(call).build();
  }

  @Override
  public final String a() {
    return "applyActionCode";
  }

  @Override
  public final void d() {
    b(null);
  }
}
