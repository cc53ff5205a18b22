// Stands in for Firebase App Indexing's Indexable (not served): a built schema.org entity.
package com.google.firebase.appindexing;

import com.google.firebase.appindexing.a.i;

import java.util.Map;

public final class e {
  public final String type;
  public final Map<String, Object> properties;

  public e(String type, Map<String, Object> properties) {
    this.type = type;
    this.properties = properties;
  }

  /** Builder of a plain Thing; its caller sets the type. */
  public static final class a_2 extends i<a_2> {
    public a_2() {
      super("Thing");
    }
  }
}
