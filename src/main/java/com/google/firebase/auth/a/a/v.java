package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.w;
import com.google.android.gms.common.util.ad;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzao;

@ad
public final class v
    extends dn<Void, com.google.firebase.auth.internal.d> {
  @NonNull private final zzao a;

  public v(
      @NonNull String code,
      @NonNull String newPassword,
      @Nullable String tenantId) {
    super(4);
    com.google.android.gms.common.internal.ab.a(code, "code cannot be null or empty");
    com.google.android.gms.common.internal.ab.a(newPassword, "new password cannot be null or empty");
    a =
        new zzao(code, newPassword, tenantId);
  }

  @Override
  public final w<cu, Void> b() {
    w.a_2 builder = w.a();
    builder.b = false;
    // When s is set no feature is required and only fields a and b of the zzao go through f;
    // otherwise the whole zzao is sent.
    builder.c = s ? null : new Feature[] {bq.a};
    builder.a =
        (com.google.android.gms.common.api.internal.r<cu, com.google.android.gms.tasks.l>)
            (client, taskSource) -> {
              // h is rebound to each run's taskSource before the client call.
              h =
                  new dv<>(
                      this, taskSource);
              if (s) {
                client.v_().f(a.a, a.b, c);
              } else {
                client.v_().a(a, c);
              }
            };
    return builder.a();
  }

  @Override
  public final String a() {
    return "confirmPasswordReset";
  }

  @Override
  public final void d() {
    // Completes with null, the only value a Void result can hold.
    b(null);
  }
}
