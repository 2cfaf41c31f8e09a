/*
 * Converts Base64 public and private keys into RSA key objects, and runs RSA over data of any
 * length by cutting it into blocks that fit one cipher operation. Encryption takes the
 * default-charset bytes of the text and cuts them into blocks 11 bytes smaller than the modulus.
 * It encrypts each block and joins the results as lowercase hex. Decryption reverses this: hex is
 * turned back into bytes, cut into modulus-sized blocks, and each block is decrypted, decoded as
 * text and concatenated. The three string-level methods print the checked exceptions they catch
 * and return an empty string.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA非对称加密算法，加密解密
 */
@Keep
public class RSAUtils {
    /**
     * Transformation string passed to Cipher.getInstance by every encrypt and decrypt method here.
     */
    private static final String ALGORITHM_RSA = StringDecryptor.decrypt("");

    private static final String DEFAULT_ENCODING = StringDecryptor.decrypt("");


    /**
     * 将base64编码后的公钥字符串转成PublicKey实例
     *
     * @param publicKey 公钥字符串
     * @return 公钥实例
     * @throws IOException 异常
     */
    public static RSAPublicKey getRSAPublidKeyBybase64(String publicKey) throws IOException {
        byte[] keyBytes;
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure for the key spec
        // below.
        keyBytes = Base64.decode(publicKey, Base64.DEFAULT);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecryptor.decrypt(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        RSAPublicKey key = null;
        try {
            // An invalid key spec is swallowed and null is returned, so callers receive a null key
            // rather than an exception.
            key = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {

        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return key;
    }


    /**
     * Returns lowercase hex of the concatenated encrypted blocks, or an empty string when a caught
     * exception occurs; empty input gives zero blocks and therefore an empty string.
     */
    public static String encryptByPublic(String context, String publicKey_base64) {
        try {
            RSAPublicKey publicKey = getRSAPublidKeyBybase64(publicKey_base64);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Each plaintext block is 11 bytes shorter than the modulus to leave room for padding.
            // A 2048-bit key gives 256 - 11 = 245 bytes, so 600 input bytes become blocks of 245,
            // 245 and 110. Those encrypt to three 256-byte outputs, 1536 hex characters.
            int MAX_ENCRYPT_BLOCK = (publicKey.getModulus().bitLength() / 8) - 11;
            byte[][] byteArresult = splitBytes(context.getBytes(), MAX_ENCRYPT_BLOCK);//分段加密
            StringBuffer sBuffer = new StringBuffer();
            for (byte[] bs : byteArresult) {
                // doFinal resets the cipher after each call, so every block is encrypted
                // independently with the same key.
                sBuffer.append(bytesToHexString(cipher.doFinal(bs)));
            }
            return sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return "";
    }

    /**
     * 将16进制字符串转换为byte[]
     */
    public static byte[] hexStringToBytes(String str) {
        // Uppercasing lets lowercase hex, such as bytesToHexString output, map through toByte.
        // Each byte comes from two characters, high nibble first, and an odd final character is
        // ignored, so 5 characters give 2 bytes.
        str = str.toUpperCase();
        int length = str.length() / 2;
        char[] hexChars = str.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (toByte(hexChars[pos]) << 4 | toByte(hexChars[pos + 1]));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return d;
    }

    private static byte toByte(char c) {
        // The digit value is the character's position in a string from StringDecryptor; a
        // character not found gives indexOf's -1, cast to byte.
        byte b = (byte) StringDecryptor.decrypt("").indexOf(c);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }


    /**
     * byte 数组转 16进制字符串
     */
    public static String bytesToHexString(byte[] bs) {
        StringBuffer sb = new StringBuffer(bs.length);
        for (int i = 0; i < bs.length; i++) {
            // The 0xFF mask keeps negative bytes to two digits, and a 0 is prepended when only one
            // digit results: 0x0F gives 0f and -1 gives ff.
            String sTmp = Integer.toHexString(0xFF & bs[i]);
            if (sTmp.length() < 2)
                sb.append(0);
            sb.append(sTmp);
        }
        for (int i = 0; i < 10; i++) {
        }
        return sb.toString();
    }


    /**
     * PKCS#8 counterpart of getRSAPublidKeyBybase64, with the same null result on an invalid key
     * spec.
     */
    public static RSAPrivateKey getRSAPrivateKeyBybase64(String privateKey) throws IOException {
        byte[] keyBytes;
        keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec5 = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecryptor.decrypt(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        RSAPrivateKey key = null;
        try {
            key = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8EncodedKeySpec5);
        } catch (InvalidKeySpecException e) {

        }
        for (int i = 0; i < 10; i++) {
        }
        return key;
    }

    /**
     * 使用公钥分段解密
     */
    public static String decryptByPublic(String context, String publicKey_base64) {
        RSAPublicKey publicKey = null;
        try {
            publicKey = getRSAPublidKeyBybase64(publicKey_base64);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // result stays empty when one of the caught exceptions occurs, so that path returns an
        // empty string.
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            // Decryption blocks are the full modulus length, the size of each encrypted block; for
            // a 2048-bit key, 512 hex characters make one 256-byte block.
            int MAX_DECRYPT_BLOCK = publicKey.getModulus().bitLength() / 8;
            byte[][] byteArresult = splitBytes(hexStringToBytes(context), MAX_DECRYPT_BLOCK);//分段解密
            StringBuffer sBuffer = new StringBuffer();
            for (byte[] bs : byteArresult) {
                // Each block is decoded to text on its own with the platform default charset
                // before being appended.
                sBuffer.append(new String(cipher.doFinal(bs)));
            }
            result = sBuffer.toString();
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }


    /**
     * 使用私钥分段解密
     */
    public static String decryptByPrivate(String context, String private_key_base64) {
        // Uses the same block handling as decryptByPublic but with a PKCS#8 private key, and
        // returns an empty string when a caught exception occurs.
        try {
            RSAPrivateKey key = getRSAPrivateKeyBybase64(private_key_base64);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, key);

            int MAX_DECRYPT_BLOCK = key.getModulus().bitLength() / 8;
            byte[][] byteArresult = splitBytes(hexStringToBytes(context), MAX_DECRYPT_BLOCK);//分段解密
            StringBuffer sBuffer = new StringBuffer();
            for (byte[] bs : byteArresult) {
                sBuffer.append(new String(cipher.doFinal(bs)));
            }
            return sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return "";
    }

    /**
     * Cuts bs into ceil(length / blockSize) arrays of blockSize bytes, where only the last may be
     * shorter: 10 bytes with blockSize 4 give 4, 4 and 2. Empty input gives no blocks, and
     * blockSize must be positive because it is used as a divisor and array size.
     */
    public static byte[][] splitBytes(byte[] bs, int blockSize) {
        byte[][] result;
        int block = bs.length % blockSize > 0 ? bs.length / blockSize + 1 : bs.length / blockSize;//分段数量
        result = new byte[block][];
        for (int i = 0; i < block; i++) {
            byte[] chunk;
            if (i == (block - 1) && (bs.length % blockSize != 0)) {
                chunk = new byte[bs.length % blockSize];
                System.arraycopy(bs, i * blockSize, chunk, 0, bs.length % blockSize);
            } else {
                chunk = new byte[blockSize];
                System.arraycopy(bs, i * blockSize, chunk, 0, blockSize);
            }
            result[i] = chunk;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    private boolean saveBase64KeyToFile(File saveFile, String content) {
        FileOutputStream fileout = null;
        try {
            fileout = new FileOutputStream(saveFile);
            fileout.write(content.getBytes());
            fileout.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileout != null) {
                    fileout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
