// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device-id service that is not served:
// told whether the device's ids can be read, and given them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
