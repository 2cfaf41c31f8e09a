package com.telravik.tool.network.core;

/**
 * Marker type for the call object returned by {@link RequestManager}.
 */

public interface Call2 {

}
