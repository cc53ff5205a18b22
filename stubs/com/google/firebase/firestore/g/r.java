// Stand-in for Firestore's executors: b runs a task at once on the calling thread.
package com.google.firebase.firestore.g;

import java.util.concurrent.Executor;

public final class r {
    public static final Executor b = Runnable::run;
}
