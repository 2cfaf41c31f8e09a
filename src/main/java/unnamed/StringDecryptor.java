/*
 * Turns an encoded string back into text. SdkState.toBytes converts the input with mode 2, and
 * ByteCipher.decipher transforms the bytes with a fixed key. The bytes are then read as UTF-8.
 */
package unnamed;

import android.os.Build;

import java.io.UnsupportedEncodingException;

public final class StringDecryptor {

    public static String decrypt(final String input) {
        String result;
        byte[] buffer;
        try {
            buffer = SdkState.toBytes(input, 2);
            ByteCipher.decipher(buffer, "1480040552");
            result = new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            buffer = SdkState.toBytes(input, 2);
            ByteCipher.decipher(buffer, "1480040552");
            result = new String(buffer);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
