/*
 * Builds "Book" entities; author takes varargs q builders, handed on unchanged.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code Book} builder.
 */
public final class d extends i<d> {
  d() {
    super("Book");
  }

  private d a(@NonNull q... author) {
    return a("author", author);
  }
}
