/*
 * Volley error callback for the config reload started by LogoutConfirmClickListener. It shows a
 * long toast and does not finish the hint activity, so the prompt stays usable.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

class LogoutErrorListener implements Response.ErrorListener {

    final LogoutHintActivity activity;

    LogoutErrorListener(LogoutHintActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, StringDecryptor.decrypt(""), 1).show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
