// Stand-in for the Firebase Auth SDK's EmailAuthCredential (not served): an email with a sign-in
// link, or without one for a password credential (the stand-in back end checks no passwords).
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String a;

    public EmailAuthCredential(String email, String link) {
        super("password", email);
        a = link;
    }

    /** Whether the credential carries a sign-in link. */
    public boolean c() {
        return a != null;
    }
}
