// Stand-in for a shrunk logging library (com.a.a.j): writes to android.util.Log.
package com.a.a;

import android.util.Log;

public final class j {
    public static void a(Object message) {
        Log.d("j", String.valueOf(message));
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
