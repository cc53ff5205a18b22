// Stand-in for the Firebase Auth SDK's holder of the loaded auth API (not served).
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.Api;

final class j<T extends Api.ApiOptions> {
    final m<T> a;

    j(m<T> api) {
        a = api;
    }
}
