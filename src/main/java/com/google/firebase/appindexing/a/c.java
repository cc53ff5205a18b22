/*
 * Builds "Audiobook" entities; author and readBy each take varargs q builders, handed on as the
 * array itself.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code Audiobook} builder.
 */
public final class c extends i<c> {
  c() {
    super("Audiobook");
  }

  private c a(@NonNull q... author) {
    return a("author", author);
  }

  private c b(@NonNull q... readBy) {
    return a("readBy", readBy);
  }
}
