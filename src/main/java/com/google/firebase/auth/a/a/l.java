package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Map;

@VisibleForTesting
final class l implements o {
  private final int a;
  private final int b;
  private final Map<String, Integer> c;

  /**
   * Constructs a new filter that matches providers whose version lies above the lower bound and
   * not above the upper bound.
   *
   * @param lowerBound The lower bound (exclusive) for an accepted provider version; 0 accepts all
   * @param upperBound The upper bound (inclusive) for an accepted provider version
   * @param providerVersions A Map of providers to versions; providers without an entry count as 0
   */
  public l(
      int lowerBound, int upperBound, @NonNull Map<String, Integer> providerVersions) {
    this.a = lowerBound;
    this.b = upperBound;
    this.c = com.google.android.gms.common.internal.Preconditions.checkNotNull(providerVersions);
  }

  @Override
  public final boolean a(String providerId) {
    // A lower bound of 0 accepts every provider before the bounds are compared, so bounds (0, 0)
    // accept all, while (1, 1) accept none.
    if (a == 0) {
      // 0 is sign of anything goes.
      return true;
    }
    // Check that the lower bound is less than the upper bound.
    if (b <= a) {
      return false;
    }

    // With a=2 and b=5, versions 3, 4 and 5 pass and 2 or 6 fail; a provider with no entry counts
    // as 0 and so fails whenever a is positive.
    Integer version = c.get(providerId);
    if (version == null) {
      // 0 signs for provider that does not have an entry
      version = 0;
    }
    // Check that the version is above the lower bound and not higher than the upper bound.
    return version > this.a && b >= version;
  }
}
