/*
 * encrypt passes the value to CipherHelper's decrypt with three decrypted parameters. It returns
 * the plaintext, or the input itself when decrypt yields null, and exceptions reach the caller.
 */
package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.telravik.tool.utils.CipherHelper;

/**
 * 服务器下发的加密配置值的处理：解出明文（JSON）后再存入缓存，读取时直接按 JSON 解析。
 * 值不是密文（解不出）时原样返回。
 */
public final class ValueEncryptor {

    private ValueEncryptor() {
    }

    public static String encrypt(String value) throws Exception {
        String plain = CipherHelper.getInstance().decrypt(value, StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return plain != null ? plain : value;
    }
}
