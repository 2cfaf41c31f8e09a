/*
 * Contract for one way of answering the ringing call; returns whether it acted.
 */
package com.eltaria.callmodule.call;

import android.content.Context;

public interface CallAcceptStrategy {

    boolean acceptCall(Context context);

}
