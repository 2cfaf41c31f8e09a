/*
 * Holds two AdLoader references as public fields, with no behaviour.
 */
package com.xm.ark.adcore.ad.loader;

class LoaderPair {
    public AdLoader first;
    public AdLoader second;
}
