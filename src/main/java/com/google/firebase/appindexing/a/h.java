/*
 * Builds "GeoShape" entities; each setter fills the "box" key.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code GeoShape} builder.
 */
public final class h extends i<h> {
  h() {
    super("GeoShape");
  }

  @Deprecated
  private h a(@NonNull String box) {
    return a("box", new String[]{box});
  }

  /**
   * A lone String argument binds to the deprecated overload above, because Java prefers fixed
   * arity over varargs.
   */
  private h a(@NonNull String... box) {
    return a("box", box);
  }
}
