// Stand-in for the Firebase Auth SDK's mapping of a failed status to the exception a task fails
// with (not served).
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

final class cw {
    static Exception a(Status status) {
        // Always a plain ApiException, whereas Firebase Auth maps statuses to its
        // FirebaseAuthException subclasses.
        return new ApiException(status);
    }
}
