// Stand-in for a Getui push SDK internal log sink (com.igexin.c.a.c.a.c), which is not served: logs through android.util.Log.
package com.igexin.c.a.c.a;

import android.util.Log;

public class c {
    private static final String TAG = "GetuiLog";

    public void a(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
