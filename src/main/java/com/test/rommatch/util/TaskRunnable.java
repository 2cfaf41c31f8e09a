/*
 * Wraps a callback, tag and class so that each run builds a fresh JsonParseTask from them and
 * executes it, printing any exception instead of letting it escape.
 */
package com.test.rommatch.util;

import unnamed.Callback3;

public final class TaskRunnable implements Runnable {

    public final Callback3 target;
    public final String tag;
    public final Class targetClass;

    @Override
    public final void run() {
        JsonParseTask task = new JsonParseTask(this.target, this.tag, this.targetClass);
        try {
            task.run();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public TaskRunnable(Callback3 target, String tag, Class clazz) {
        this.target = target;
        this.tag = tag;
        this.targetClass = clazz;
    }
}
