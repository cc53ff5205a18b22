package com.google.firebase.auth.a.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.UnsupportedApiCallException;

/** Runs the fallback of an {@link n} when its API call is unsupported. */
final class q
    implements com.google.android.gms.tasks.Continuation {

  private final n a;
  private final p b;

  q(
      p owner, n operation) {
    this.a = operation;
    this.b = owner;
  }

  /**
   * Only an UnsupportedApiCallException switches to the operation's fallback; success and every
   * other failure pass on as the same task.
   */
  @Override
  public final Object then(@NonNull com.google.android.gms.tasks.Task task)
      throws Exception {
    // Check if exception caused was due Unsupported
    if (task.getException() instanceof UnsupportedApiCallException) {
      // Run the fallback operation instead.
      return b.a(a.c());
    } else {
      return task;
    }
  }
}
