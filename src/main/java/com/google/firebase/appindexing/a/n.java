/*
 * Builds "MusicGroup" entities with a genre string, and tracks (p) and albums (m) as varargs
 * arrays handed on unchanged.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code MusicGroup} builder.
 */
public final class n extends i<n> {
  n() {
    super("MusicGroup");
  }

  private n a(@NonNull String genre) {
    return a("genre", new String[]{genre});
  }

  private n a(@NonNull p... track) {
    return a("track", track);
  }

  private n a(@NonNull m... album) {
    return a("album", album);
  }
}
