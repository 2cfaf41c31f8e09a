/*
 * Decodes a byte array in place by XORing each byte with the key, repeated cyclically, then
 * swapping its nibbles, and reads the result as UTF-8.
 */
package unnamed;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public class XorUtils {
    /**
     * The data array is overwritten with the decoded bytes. An empty key with non-empty data makes
     * key[0] throw ArrayIndexOutOfBoundsException.
     */
    public static String xorDecode(byte[] data, byte[] key) {
        int dataLen = data.length;
        int keyLen = key.length;
        int k = 0;
        for (int i = 0; i < dataLen; i++) {
            // k wraps to 0 after the last key byte; with a 3-byte key, data[3] uses key[0] again.
            if (k >= keyLen) {
                k = 0;
            }
            data[i] = (byte) (data[i] ^ key[k]);
            data[i] = NibbleSwapper.swapNibbles(data[i]);
            k++;
        }
        String result = new String(data, StandardCharsets.UTF_8);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
