// Stand-in for the Firebase Auth SDK's provider filter type (not served), which l implements.
package com.google.firebase.auth.a.a;

interface o {
    boolean a(String providerId);
}
