/*
 * Declares a callback that receives an AdInfo2 result.
 */
package unnamed;

public interface AdResultCallback {
    void onResult(AdInfo2 adInfo);
}
