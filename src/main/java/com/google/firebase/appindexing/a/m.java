/*
 * Builds "MusicAlbum" entities from an n artist, a track count and p tracks.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code MusicAlbum} builder.
 */
public final class m extends i<m> {
  m() {
    super("MusicAlbum");
  }

  private m a(@NonNull n byArtist) {
    return a("byArtist", new n[]{byArtist});
  }

  /**
   * The int widens to long, so numTracks is sent in a long array.
   */
  private m a(int numTracks) {
    return a("numTracks", new long[]{numTracks});
  }

  private m a(@NonNull p... track) {
    return a("track", track);
  }
}
