/*
 * Builds "DigitalDocument" entities, or any type string passed to the second constructor, as j
 * does for the text, presentation, spreadsheet and note variants.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

import java.util.Date;

/**
 * {@code DigitalDocument} builder.
 */
public final class f extends i<f> {
  f() {
    super("DigitalDocument");
  }

  f(String type) {
    super(type);
  }

  private f a(@NonNull String text) {
    return a("text", new String[]{text});
  }

  private f a(@NonNull q... author) {
    return a("author", author);
  }

  /**
   * Dates are sent as epoch milliseconds from getTime, in a one-element long array.
   */
  private f a(@NonNull Date dateCreated) {
    return a("dateCreated", new long[]{dateCreated.getTime()});
  }

  private f b(@NonNull Date dateModified) {
    return a("dateModified", new long[]{dateModified.getTime()});
  }

  private f a(
      @NonNull g... hasDigitalDocumentPermission) {
    return a("hasDigitalDocumentPermission", hasDigitalDocumentPermission);
  }
}
