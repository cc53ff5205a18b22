// Stand-in for the Firebase Auth SDK's callback of a back-end response (not served): the response,
// or the error the back end gave.
package com.google.firebase.auth.a.a;

interface dy {
    void a(String error);

    void a(Object response);
}
