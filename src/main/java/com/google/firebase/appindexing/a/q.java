/*
 * Builds "Person" entities with email, telephone and an isSelf flag.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code Person} builder.
 */
public final class q extends i<q> {
  q() {
    super("Person");
  }

  private q a(@NonNull String email) {
    return a("email", new String[]{email});
  }

  private q b(@NonNull String telephone) {
    return a("telephone", new String[]{telephone});
  }

  /**
   * Uses the three-argument inherited a with d, then returns this itself.
   */
  private q a(@NonNull boolean isSelf) {
    a(d, "isSelf", new boolean[]{isSelf});
    return this;
  }
}
