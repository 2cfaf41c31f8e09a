// Stand-in for the Getui push SDK's internal logger (com.igexin.c.a.c.a_2), which is not served: logs through android.util.Log.
package com.igexin.c.a.c;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
