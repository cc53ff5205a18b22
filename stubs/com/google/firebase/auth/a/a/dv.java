// Stand-in for the Firebase Auth SDK's result holder of one run of an operation (not served): it
// completes that run's task.
package com.google.firebase.auth.a.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class dv<ResultT, CallbackT> {
    private final TaskCompletionSource<ResultT> a;

    dv(dn<ResultT, CallbackT> operation, TaskCompletionSource<ResultT> source) {
        a = source;
    }

    void a(ResultT result) {
        a.setResult(result);
    }

    void b(Status status) {
        a.setException(cw.a(status));
    }
}
