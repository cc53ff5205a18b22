// Stand-in for the Firebase Auth SDK's base of p (not served): it runs an operation's call through
// the loaded API, as a read (a) or a write (b).
package com.google.firebase.auth.a.a;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

abstract class i {
    abstract Future<j<dj>> a();

    final <ResultT> Task<ResultT> a(n<cu, ResultT> operation) {
        try {
            return a().get().a.doRead(operation.b());
        } catch (ExecutionException | InterruptedException e) {
            return Tasks.forException(e);
        }
    }

    final <ResultT> Task<ResultT> b(n<cu, ResultT> operation) {
        try {
            return a().get().a.doWrite(operation.b());
        } catch (ExecutionException | InterruptedException e) {
            return Tasks.forException(e);
        }
    }
}
