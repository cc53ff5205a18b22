/*
 * Builds "LocalBusiness" entities, or another type through the second constructor, as j does with
 * "Restaurant". Strings go in one-element String arrays; address, aggregateRating and geo go in
 * one-element arrays of the t, b and h builders.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code LocalBusiness} builder.
 */
public final class k extends i<k> {
  k() {
    super("LocalBusiness");
  }

  k(String type) {
    super(type);
  }

  private k a(@NonNull String telephone) {
    return a("telephone", new String[]{telephone});
  }

  private k b(@NonNull String priceRange) {
    return a("priceRange", new String[]{priceRange});
  }

  private k a(@NonNull t address) {
    return a("address", new t[]{address});
  }

  private k a(@NonNull b aggregateRating) {
    return a("aggregateRating", new b[]{aggregateRating});
  }

  private k a(@NonNull h geo) {
    return a("geo", new h[]{geo});
  }
}
