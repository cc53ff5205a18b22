// Stand-in for the Firebase Auth SDK's UserProfileChangeRequest (not served): the operations only
// hand it on.
package com.google.firebase.auth;

/**
 * Carries no fields, unlike Firebase's class, which holds a display name and a photo URI.
 */
public class UserProfileChangeRequest {
}
