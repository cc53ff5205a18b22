// Stands in for Firebase App Indexing's Message builder (not served); EmailMessage reuses it.
package com.google.firebase.appindexing.a;

public final class l extends i<l> {
  l() {
    super("Message");
  }

  l(String type) {
    super(type);
  }
}
