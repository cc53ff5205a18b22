/*
 * Builds "PostalAddress" entities; each of the four setters puts one string under its own key as a
 * one-element String array. Since all take a String, they differ only by the names a, b, c and d.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code PostalAddress} builder.
 */
public final class t extends i<t> {
  t() {
    super("PostalAddress");
  }

  private t a(@NonNull String addressCountry) {
    return a("addressCountry", new String[]{addressCountry});
  }

  private t b(@NonNull String addressLocality) {
    return a("addressLocality", new String[]{addressLocality});
  }

  private t c(@NonNull String postalCode) {
    return a("postalCode", new String[]{postalCode});
  }

  private t d(@NonNull String streetAddress) {
    return a("streetAddress", new String[]{streetAddress});
  }
}
