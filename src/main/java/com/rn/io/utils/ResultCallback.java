package com.rn.io.utils;

public interface ResultCallback {
    void onResult(boolean result);
}
