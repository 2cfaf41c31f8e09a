package com.xm.ark.adcore.ad.loader;

/**
 * 标记接口
 */
interface LoaderMarker {
}
