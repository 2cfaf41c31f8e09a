// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device-id service that is not served:
// the ids the SDK read from the device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
