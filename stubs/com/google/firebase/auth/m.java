// Stand-in for a Firebase Auth SDK query result (not served): the providers found for an email.
package com.google.firebase.auth;

import java.util.List;

public class m {
    private final List<String> a;

    public m(List<String> providers) {
        a = providers;
    }
}
