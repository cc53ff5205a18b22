/*
 * Builds "Conversation" entities; the id goes to the inherited a as a one-element String array.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code Conversation} builder.
 */
public final class e extends i<e> {
  e() {
    super("Conversation");
  }

  private e a(@NonNull String id) {
    return a("id", new String[]{id});
  }
}
