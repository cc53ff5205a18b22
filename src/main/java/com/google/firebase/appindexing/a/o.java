/*
 * Builds "MusicPlaylist" entities; numTracks widens the int into a one-element long array, and
 * tracks take varargs p builders.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code MusicPlaylist} builder.
 */
public final class o extends i<o> {
  o() {
    super("MusicPlaylist");
  }

  private o a(int numTracks) {
    return a("numTracks", new long[]{numTracks});
  }

  private o a(@NonNull p... track) {
    return a("track", track);
  }
}
