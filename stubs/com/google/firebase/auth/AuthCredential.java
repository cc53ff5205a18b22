// Stand-in for the Firebase Auth SDK's AuthCredential (not served): a provider id and the subject
// the provider vouches for (an email, a phone number, an identity provider's token).
package com.google.firebase.auth;

public class AuthCredential {
    private final String a;
    private final String b;

    public AuthCredential(String providerId, String subject) {
        a = providerId;
        b = subject;
    }

    /** The provider id. */
    public String a() {
        return a;
    }

    /** The subject the provider vouches for. */
    public String b() {
        return b;
    }
}
