// Stand-in for the Firebase Auth SDK's token result (not served): the id token obtained.
package com.google.firebase.auth;

public class f {
    private final String a;

    public f(String token) {
        a = token;
    }
}
