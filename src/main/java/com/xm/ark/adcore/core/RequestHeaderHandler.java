package com.xm.ark.adcore.core;

/**
 * The app's hook for the SDK's request headers (SceneAdParams.Builder.setRequestHeaderHandler).
 */
public interface RequestHeaderHandler {
}
