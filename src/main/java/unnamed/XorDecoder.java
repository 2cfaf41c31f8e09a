package unnamed;

/**
 * Stand-in for the app's string decoder: hands the text back unchanged (the hidden strings are not decoded).
 */
public final class XorDecoder {

    private XorDecoder() {
    }

    public static String decode(String encoded, String key) {
        return encoded;
    }
}
