// Stand-in for a Firebase Auth SDK callback (not served) that one operation on a user is given.
package com.google.firebase.auth.internal;

public interface ac {
}
