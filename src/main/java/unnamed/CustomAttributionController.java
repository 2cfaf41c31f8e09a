package unnamed;

/** Host-supplied handling of an attribution result, used instead of the SDK's own when set. */
public interface CustomAttributionController {

    /** Handed to the host together with the result. */
    interface Callback {
    }

    void onAttribution(AdInfo2 result, Callback callback);
}
