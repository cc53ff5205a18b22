// Stand-in for the Firebase Auth SDK's feature list (not served): the auth API feature the
// operations ask the client for.
package com.google.android.gms.internal.firebase_auth;

import com.google.android.gms.common.Feature;

public final class bq {
    public static final Feature a = new Feature("firebase_auth_api", 1L);
}
