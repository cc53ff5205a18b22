/*
 * Builds "Sticker" entities; isPartOf takes one w sticker pack, wrapped in a one-element array.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code Sticker} builder.
 */
public final class v extends i<v> {
  v() {
    super("Sticker");
  }

  private v a(@NonNull w isPartOf) {
    return a("isPartOf", new w[]{isPartOf});
  }
}
