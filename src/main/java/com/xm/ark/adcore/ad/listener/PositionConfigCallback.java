package com.xm.ark.adcore.ad.listener;

/**
 * The ad worker's receiver of its position config.
 */
public interface PositionConfigCallback extends AdListener {
}
