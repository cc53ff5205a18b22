// Stands in for Firebase App Indexing's Action (not served): an action of a type on an object at a URL.
package com.google.firebase.appindexing;

public final class a_2 {
  public final String type;
  public final String object;
  public final String url;

  a_2(String type, String object, String url) {
    this.type = type;
    this.object = object;
    this.url = url;
  }

  public static final class a_3 {
    private final String type;
    private String object;
    private String url;

    public a_3(String type) {
      this.type = type;
    }

    public a_3 a(String object, String url) {
      this.object = object;
      this.url = url;
      return this;
    }

    public a_2 a() {
      return new a_2(type, object, url);
    }
  }
}
