// Stand-in for the Firebase Auth SDK's PhoneAuthProvider (not served): only its verification
// callbacks type a_2 is named by the operations.
package com.google.firebase.auth;

public class PhoneAuthProvider {
    public abstract static class a_2 {
    }
}
