package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.w;
import com.google.android.gms.common.util.ad;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.internal.firebase_auth.zzag;

@ad
public final class r
    extends dn<Void, com.google.firebase.auth.internal.d> {
  @NonNull private final zzag a;

  public r(
      @NonNull String oobCode, @Nullable String continueUrl) {
    super(7);
    com.google.android.gms.common.internal.ab.a(oobCode, "code cannot be null or empty");
    a =
        new zzag(oobCode, continueUrl);
  }

  @Override
  public final w<cu, Void> b() {
    w.a_2 builder = w.a();
    builder.b = false;
    builder.c = s ? null : new Feature[] {bq.a};
    builder.a =
        (com.google.android.gms.common.api.internal.r<cu, com.google.android.gms.tasks.l>)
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
    return builder.a();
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
