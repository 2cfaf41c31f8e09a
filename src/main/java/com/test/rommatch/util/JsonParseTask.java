/*
 * Parses a JSON string into the given model class with a new Gson, wraps the BaseModel result in a
 * ResultWrapper and passes it to the callback, on whichever thread runs the task.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;
import com.xm.ark.base.net.BaseModel;

import unnamed.Callback3;
import unnamed.ResultWrapper;

public final class JsonParseTask implements Runnable {
    @Override
    public final void run() {
        Callback3 callback = this.callback;
        String json = this.json;
        Class modelClass = this.modelClass;
        // A Gson parse error or a failed cast is thrown out of run, and then the callback is not
        // called.
        BaseModel model = (BaseModel) new Gson().fromJson(json, modelClass);
        ResultWrapper result = ResultWrapper.of(model);
        callback.accept(result);
    }

    public JsonParseTask(Callback3 callback, String json, Class modelClass) {
        this.callback = callback;
        this.json = json;
        this.modelClass = modelClass;
    }

    public final Callback3 callback;
    public final String json;
    public final Class modelClass;
}
