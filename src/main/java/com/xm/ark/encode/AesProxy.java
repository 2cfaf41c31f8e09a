/*
 * Provides symmetric decryption and encryption of strings with a caller-chosen cipher
 * transformation, key algorithm, secret and IV, carrying ciphertext as Base64 text. Both methods
 * first touch the shared SingletonHolder. They then build the key from the secret's bytes and the
 * IV from the initVector's bytes, and run the cipher once over the whole input. Empty input
 * returns an empty string in both directions. On failure, decrypt catches every Exception, reports
 * it through the scene-ad service when one is registered and returns null, while encrypt lets
 * exceptions reach its caller.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AesProxy {

    /**
     * Returns the UTF-8 text of the decrypted Base64 input, an empty string for null or empty
     * input, and null on any failure, so callers must check for null separately from empty.
     */
    @Keep
    protected static String decrypt(
            String strToDecrypt, String secret,
            String initVector, String cipherName, String keyTypeName) throws Exception {

        // getInstance lazily creates the shared holder and never returns null, so this check never
        // throws.
        Objects.requireNonNull(SingletonHolder.getInstance());
        String jiami = "";
        try {
            if (TextUtils.isEmpty(strToDecrypt)) {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return "";
            }
            // Key bytes use the charset named by a StringDecryptor result, while encrypt uses the
            // platform default, so the secret must encode to the same bytes both ways for a round
            // trip.
            byte[] decode = secret.getBytes(StringDecryptor.decrypt(""));
            SecretKeySpec secretKey = new SecretKeySpec(decode, keyTypeName);
            Cipher cipher = Cipher.getInstance(cipherName);
            // The IV length must suit the chosen cipher or init throws, which lands in the catch
            // below and yields null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(initVector.getBytes()));
            // Base64.DEFAULT decoding also accepts the single-line NO_WRAP output that encrypt
            // produces.
            byte[] original = cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT));
            jiami = new String(original, StandardCharsets.UTF_8.name());
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        } catch (Exception e) {
            //上报解密异常
            IModuleSceneAdService serviceAd = ModuleService.getService(IModuleSceneAdService.class);
            if (serviceAd != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The report carries the exception message and the rejected input under two
                    // keys from StringDecryptor; a JSONException while building it is dropped, so
                    // null is still returned.
                    jsonObject.put(StringDecryptor.decrypt(""), e.getMessage());
                    jsonObject.put(StringDecryptor.decrypt(""), strToDecrypt);
                    serviceAd.trackError(jsonObject);
                } catch (JSONException e1) {
                    //ignore
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jiami;
    }

    /**
     * Encrypts the UTF-8 bytes of the input and returns them as one line of Base64; exceptions
     * from cipher lookup, init or doFinal reach the caller.
     */
    @Keep
    protected static String encrypt(
            String strToEncrypt, String secret,
            String initVector, String cipherName, String keyTypeName) throws Exception {
        Objects.requireNonNull(SingletonHolder.getInstance());
        String result = "";
        if (TextUtils.isEmpty(strToEncrypt)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(cipherName);
        byte[] bytes = secret.getBytes();
        SecretKeySpec secretKey = new SecretKeySpec(bytes, keyTypeName);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(initVector.getBytes()));
        String charsetName = StandardCharsets.UTF_8.name();
        byte[] bytes1 = strToEncrypt.getBytes(charsetName);
        byte[] doFinal = cipher.doFinal(bytes1);
        // NO_WRAP adds no line breaks, so the trim that follows has no line breaks to strip.
        byte[] encode = Base64.encode(doFinal, Base64.NO_WRAP);
        result = new String(encode, charsetName);
        result = result.trim();
        for (int i = 0; i < 10; i++) {
        }
        for (int i = 0; i < 10; i++) {

        }

        return result;
    }


}
