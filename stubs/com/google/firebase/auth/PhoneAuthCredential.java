// Stand-in for the Firebase Auth SDK's PhoneAuthCredential (not served): the verified phone number.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    public PhoneAuthCredential(String phoneNumber) {
        // Holds only the number, whereas Firebase's PhoneAuthCredential carries a verification id
        // and an SMS code.
        super("phone", phoneNumber);
    }
}
