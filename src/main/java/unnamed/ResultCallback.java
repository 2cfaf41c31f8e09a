/*
 * Declares a single callback that receives a boolean result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean result);
}
