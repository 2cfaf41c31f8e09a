/*
 * Contract for one way of ending the current call; returns whether it acted.
 */
package com.eltaria.callmodule.call;

import android.content.Context;

public interface CallEndStrategy {

    boolean endCall(Context context);

}
