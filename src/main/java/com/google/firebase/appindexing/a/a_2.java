/*
 * Turns an object string and a URL string into a parent-package a_2 through its nested a_3
 * builder, typed "ViewAction".
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * View action builders.
 */
public final class a_2 {

  private static com.google.firebase.appindexing.a_2 a(@NonNull String object, @NonNull String urlString) {
    return new com.google.firebase.appindexing.a_2.a_3("ViewAction")
        .a(object, urlString)
        .a();
  }

}
