// Stand-in for the Firebase Auth SDK's settings of the auth API (not served): the options its calls
// are made with; the stand-in back end needs none of them.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.Api;

final class dj implements Api.ApiOptions.HasOptions {
}
