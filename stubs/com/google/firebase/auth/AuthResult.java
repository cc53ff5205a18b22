// Stand-in for the Firebase Auth SDK's AuthResult (not served): the result of a sign-in.
package com.google.firebase.auth;

/**
 * Declares no members, unlike Firebase's AuthResult, which gives the signed-in user and its
 * credential.
 */
public interface AuthResult {
}
