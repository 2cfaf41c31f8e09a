package com.xm.ark.support.functions.promote;

/**
 * Result of a promotion link request.
 */
public interface IPromoteCallback {
    void getLinkResult(boolean success, String url);
}
