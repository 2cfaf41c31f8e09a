/*
 * Declares two no-argument notifications, one for a start and one for a stop.
 */
package unnamed;

public interface AdCallback {
    void onStart();

    void onStop();
}
