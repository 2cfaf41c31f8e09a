/*
 * Callback for the request from MainActivity.fetchTimestamp: a() receives a response and b() an
 * IOException, and each passes its arguments to e.q.b.g_2.d.
 */
package com.quadabex.aver.activity;

import f.e0;
import f.f_2;
import f.g_2;

import java.io.IOException;

public final class ResponseCallback implements g_2 {

    @Override
    public void a(f_2 call, e0 response) {
        e.q.b.g_2.d(call, "call");
        e.q.b.g_2.d(response, "response");
    }

    @Override
    public void b(f_2 call, IOException exception) {
        e.q.b.g_2.d(call, "call");
        e.q.b.g_2.d(exception, "e");
    }
}
