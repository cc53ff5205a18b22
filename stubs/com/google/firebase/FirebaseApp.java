// Stand-in for FirebaseApp of the Firebase SDK (not served): the auth operations only carry it along.
package com.google.firebase;

/**
 * Empty, unlike FirebaseApp, which holds options and a name.
 */
public class FirebaseApp {
}
