/*
 * Builds "Place" entities; geo takes one h builder, wrapped in a one-element array.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code Place} builder.
 */
public final class s extends i<s> {
  s() {
    super("Place");
  }

  private s a(@NonNull h geo) {
    return a("geo", new h[]{geo});
  }
}
