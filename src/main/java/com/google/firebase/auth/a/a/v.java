/*
 * Confirms a password reset: the constructor rejects an empty code or new password and packs both
 * with the tenant id into zzao, b() builds the remote call, and d() completes with null since the
 * result type is Void. The s flag selects the required features and the client method used.
 */
package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzao;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class v
    extends dn<Void, com.google.firebase.auth.internal.d> {
  @NonNull private final zzao a;

  public v(
      @NonNull String code,
      @NonNull String newPassword,
      @Nullable String tenantId) {
    super(4);
    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(code, "code cannot be null or empty");
    // Checked after the code, so an empty code is reported first even if the password is also
    // empty.
    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(newPassword, "new password cannot be null or empty");
    a =
        new zzao(code, newPassword, tenantId);
  }

  @Override
  public final TaskApiCall<cu, Void> b() {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.setAutoResolveMissingFeatures(false);
    // Features are dropped entirely when s is true; otherwise bq.a is required and not
    // auto-resolved.
    builder.setFeatures(s ? null : new Feature[] {bq.a});
    RemoteCall<cu, TaskCompletionSource> call =
            (client, taskSource) -> {
              h =
                  new dv<>(
                      this, taskSource);
              if (s) {
                // With s set, zzao's a and b fields are passed separately to f(...); otherwise the
                // whole zzao goes to a(...).
                client.v_().f(a.a, a.b, c);
              } else {
                client.v_().a(a, c);
              }
            };
    return builder.run(call).build();
  }

  @Override
  public final String a() {
    return "confirmPasswordReset";
  }

  @Override
  public final void d() {
    // Completes with null, the only value a Void result can carry.
    b(null);
  }
}
