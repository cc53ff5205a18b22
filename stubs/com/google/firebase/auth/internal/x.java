// Stand-in for the Firebase Auth SDK's mapping (not served) of a back-end error to a status.
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class x {
    public static Status a(String error) {
        return new Status(CommonStatusCodes.ERROR, error);
    }
}
