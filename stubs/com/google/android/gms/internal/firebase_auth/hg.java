// Stand-in for the Firebase Auth SDK's action-code email kinds (not served).
package com.google.android.gms.internal.firebase_auth;

public enum hg {
    PASSWORD_RESET, EMAIL_SIGNIN
}
