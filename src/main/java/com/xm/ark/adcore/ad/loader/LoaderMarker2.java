/*
 * Empty interface that declares no methods and adds no behaviour.
 */
package com.xm.ark.adcore.ad.loader;

public interface LoaderMarker2 {
}
