package com.xm.ark.adcore.ad.loader.config;

/**
 * Maps a product ad id (what screens ask for) to the SDK ad position id (parsed by fastjson).
 */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
