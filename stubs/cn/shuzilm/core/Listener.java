// Stand-in for the Shumeng device-id SDK (cn.shuzilm.core), a device-id / anti-fraud service that is not served:
// given the id the SDK asked its service for.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
