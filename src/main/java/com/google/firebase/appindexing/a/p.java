/*
 * Builds "MusicRecording" entities linking a duration, an n artist, an m album and any number of o
 * playlists.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code MusicRecording} builder.
 */
public final class p extends i<p> {
  p() {
    super("MusicRecording");
  }

  /**
   * The int duration widens to long; nothing here converts its unit.
   */
  private p a(int duration) {
    return a("duration", new long[]{duration});
  }

  private p a(@NonNull n byArtist) {
    return a("byArtist", new n[]{byArtist});
  }

  private p a(@NonNull m inAlbum) {
    return a("inAlbum", new m[]{inAlbum});
  }

  private p a(@NonNull o... inPlaylist) {
    return a("inPlaylist", inPlaylist);
  }
}
