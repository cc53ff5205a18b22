/*
 * Builds "Reservation" entities from a start date, sent as epoch milliseconds, a party size and a
 * reserved k business.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Date;

/**
 * {@code Reservation} builder.
 */
public final class u extends i<u> {
  u() {
    super("Reservation");
  }

  private u a(@NonNull Date startDate) {
    // Checked with Preconditions.checkNotNull first, since getTime below dereferences it.
    Preconditions.checkNotNull(startDate);
    return a("startDate", new long[]{startDate.getTime()});
  }

  private u a(@NonNull long partySize) {
    return a("partySize", new long[]{partySize});
  }

  /**
   * Any k passes, including one typed "Restaurant" through j.
   */
  private u a(@NonNull k reservationFor) {
    return a("reservationFor", new k[]{reservationFor});
  }
}
