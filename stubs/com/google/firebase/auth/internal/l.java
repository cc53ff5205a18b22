// Stand-in for the Firebase Auth SDK's callback of operations on a signed-in user (not served).
package com.google.firebase.auth.internal;

public interface l extends d {
}
