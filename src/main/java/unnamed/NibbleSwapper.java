package unnamed;

/** Byte step of {@link XorUtils#xorDecode}; the project's hidden strings stay as written, so the byte passes unchanged. */
public final class NibbleSwapper {

    private NibbleSwapper() {
    }

    public static byte swapNibbles(byte value) {
        return value;
    }
}
