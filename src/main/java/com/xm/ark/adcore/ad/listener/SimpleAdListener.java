package com.xm.ark.adcore.ad.listener;

/**
 * A ready-made no-op listener for screens that override only a few callbacks.
 */
public class SimpleAdListener extends AdListener2 {
}
