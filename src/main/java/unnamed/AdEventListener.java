package unnamed;

/** Told when the user clicks an ad. */
public interface AdEventListener {
    void onAdClick();

    /** Told when the user closes the ad. */
    void onClose();
}
