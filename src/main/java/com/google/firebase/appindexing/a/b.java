/*
 * Builds "AggregateRating" entities; each setter wraps its one value in a one-element array and
 * hands it to the inherited a under a fixed key.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code AggregateRating} builder.
 */
public final class b extends i<b> {
  b() {
    super("AggregateRating");
  }

  private b a(@NonNull long ratingCount) {
    return a("ratingCount", new long[]{ratingCount});
  }

  private b a(@NonNull String ratingValue) {
    return a("ratingValue", new String[]{ratingValue});
  }
}
