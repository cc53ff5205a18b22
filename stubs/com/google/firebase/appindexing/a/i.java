// Stands in for Firebase App Indexing's builder base (not served): keeps a schema.org type and its
// properties and builds them into an Indexable.
package com.google.firebase.appindexing.a;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class i<T extends i<?>> {
  final Map<String, Object> d = new HashMap<>();
  String e;

  protected i(String type) {
    e = type;
  }

  static void a(Map<String, Object> properties, String key, Object values) {
    properties.put(key, values);
  }

  public T a(String key, String... values) {
    a(d, key, values);
    return (T) this;
  }

  public T a(String key, long... values) {
    a(d, key, values);
    return (T) this;
  }

  /** Nested builders are built and kept as Indexables. */
  public T a(String key, i<?>... values) {
    com.google.firebase.appindexing.e[] built = new com.google.firebase.appindexing.e[values.length];
    for (int n = 0; n < values.length; n++) {
      built[n] = values[n].a();
    }
    a(d, key, built);
    return (T) this;
  }

  public com.google.firebase.appindexing.e a() {
    return new com.google.firebase.appindexing.e(e, new HashMap<>(d));
  }
}
