package com.xm.ark.adcore.logout;

/**
 * The app's work before the logout page shows (SceneAdParams.Builder.setBeforeLogoutHint); created
 * by its no-argument constructor.
 */
public interface IBeforeLogoutHint {
    void run();
}
