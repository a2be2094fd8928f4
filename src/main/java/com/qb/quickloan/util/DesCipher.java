/*
 * Encrypts or decrypts text with DES in ECB mode with PKCS5 padding, carrying the ciphertext as
 * Base64 text, and exposes a built-in default key.
 */
package com.qb.quickloan.util;

import java.nio.charset.Charset;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求报文 DES 加解密（DES/ECB/PKCS5Padding，UTF-8，密文为 Base64 文本）
 * 只用 JDK 类：后台替身也调用它
 */
public class DesCipher {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DEFAULT_KEY = "qLoan@17";

    public static String getDefaultKey() {
        return DEFAULT_KEY;
    }

    /**
     * @param mode "ENCODE" 加密，"DECODE"（其余）解密
     * @param key  取前 8 字节
     */
    public static String transform(String text, String mode, String key) throws Exception {
        boolean encode = "ENCODE".equals(mode);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // Only the first 8 UTF-8 bytes of the key are used; a key shorter than 8 bytes makes
        // SecretKeySpec throw.
        cipher.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), 0, 8, "DES"));
        if (encode) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF8)));
        }
        // Whitespace around the Base64 text is trimmed before decoding; a wrong key or damaged
        // input can make doFinal throw.
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), UTF8);
    }
}
