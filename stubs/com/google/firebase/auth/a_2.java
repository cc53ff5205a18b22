// Stand-in for the Firebase Auth SDK's action-code result type (not served).
package com.google.firebase.auth;

public interface a_2 {
}
