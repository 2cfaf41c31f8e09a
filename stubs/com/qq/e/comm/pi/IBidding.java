// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the bidding result notices of a loaded ad.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
