package unnamed;

/** Host-supplied handling of an attribution result, used instead of the SDK's own when set. */
public interface CustomAttributionController {

    /** Handed to the host together with the result; the host answers through it when it has decided. */
    interface Callback {
        /** @param innerAttributed the host's inner-attribution flag, null to keep the server's */
        default void onResult(Boolean innerAttributed) {
        }
    }

    void onAttribution(AdInfo2 result, Callback callback);

    /** The activation result, to be attributed by the host before the SDK applies it. */
    void requestAttribution(AdFullConfig config, Callback callback);
}
