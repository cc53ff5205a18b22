/*
 * Builds "StickerPack" entities; hasSticker takes varargs v stickers, handed on as the array
 * itself.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code StickerPack} builder.
 */
public final class w extends i<w> {
  w() {
    super("StickerPack");
  }

  private w a(@NonNull v... hasSticker) {
    return a("hasSticker", hasSticker);
  }
}
