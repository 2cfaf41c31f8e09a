/*
 * Makes threads whose names are formed by TextHelper.appendNextId from a fixed prefix and a
 * counter that starts at 1. The AtomicInteger lets threads that call the same factory at once draw
 * counter values without a lock.
 */
package com.telravik.tool.utils;

import com.eltaria.callshow.StringDecryptor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TextHelper;

class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable task) {
        String name = TextHelper.appendNextId(threadNumber, new StringBuilder().append(StringDecryptor.decrypt("")));
        return new Thread(task, name);
    }
}
