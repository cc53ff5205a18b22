package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

import java.util.Date;

/**
 * Class that stores the fields for the {@code Photograph} type, which inherits from
 * {@link i}.
 */

public final class r extends i<r> {
  r() {
    super("Photograph");
  }

  private r a(@NonNull s locationCreated) {
    return a("locationCreated", new s[]{locationCreated});
  }

  private r a(@NonNull Date dateCreated) {
    return a("dateCreated", new long[]{dateCreated.getTime()});
  }
}
