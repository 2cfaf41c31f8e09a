package com.eltaria.callmodule

import host.AppHost
import java.time.Duration

/** Runs the main looper until [done], for at most 10 s of real time (the app's work runs on other threads too). */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "waited 10 s for $what" }
        AppHost.settle(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
