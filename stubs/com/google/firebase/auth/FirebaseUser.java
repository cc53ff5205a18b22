// Stand-in for the Firebase Auth SDK's FirebaseUser (not served), with the members the operations call.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {
    /** The ids of the providers linked to the user. */
    public abstract List<String> d();

    /** Whether the user is anonymous (no provider linked). */
    public abstract boolean c();

    /** The user's id token. */
    public abstract String n();
}
