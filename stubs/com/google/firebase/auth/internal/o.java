// Stand-in for the Firebase Auth SDK's action-code result (not served): the data of the code.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.a_2;

public final class o implements a_2 {
    private final String a;

    public o(String data) {
        a = data;
    }
}
