/*
 * Encrypts text with AES in CBC mode and returns it as Base64, and decrypts raw ciphertext bytes
 * back to a String. Both directions build their cipher from the same two static strings, turned
 * into bytes with the platform's default charset. Encryptfile zero-fills the text up to a 16-byte
 * boundary before Encrypt, which then applies PKCS5 padding. Decrypt works without padding.
 * Decryptfile expects bytes that have already been decoded from Base64.
 */
package com.solvilin.english.english_grammar_in_use;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import android.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper
{
    /**
     * Encrypt and Decrypt both use this IV, so any change must be made to both at once; after
     * getBytes() it must be exactly 16 bytes, or cipher.init throws
     * InvalidAlgorithmParameterException.
     */
    private static String iv = "YOUR_AES_IV_16BY";
    /**
     * After getBytes() this must be 16, 24 or 32 bytes for an AES key, or cipher.init throws
     * InvalidKeyException.
     */
    private static String key="YOUR_AES_KEY_16B";

    public static byte[] Encrypt(byte[] plainText) throws NoSuchAlgorithmException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchPaddingException
    {
        // PKCS5Padding always adds padding, so a 32-byte input comes out as 48 bytes of
        // ciphertext.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

        return cipher.doFinal(plainText);
    }

    public static String Encryptfile(String textData) throws IOException, NoSuchAlgorithmException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchPaddingException{
        byte[] text = textData.getBytes();
        int mod = 0;
        mod = text.length % 16;
        // This rounds the byte length up to the next multiple of 16 and always adds a block: 20
        // gives 32, 32 gives 48, and 0 gives 16.
        mod = (text.length - mod) + 16;

        // Arrays.copyOf grows the array to mod bytes and fills the new tail with zeros, so 20
        // bytes of text become 32 bytes ending in 12 zeros.
        byte[] padString = Arrays.copyOf(text, mod);
        for(int i = text.length; i < mod; i++)
        {
            padString[i] = 0x00; //Or other padding
        }
        byte[] b=AESHelper.Encrypt(padString);
        // NO_WRAP keeps the output on one line; 20 bytes of text give 48 bytes of ciphertext,
        // which become 64 Base64 characters.
        return Base64.encodeToString(b, Base64.NO_WRAP);

    }

    public static byte[] Decrypt(byte[] text) throws InvalidAlgorithmParameterException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException
    {
        // With NoPadding the input length must be a multiple of 16, or doFinal throws
        // IllegalBlockSizeException, and the cipher strips no padding bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

        return cipher.doFinal(text);
    }
    /**
     * Takes raw ciphertext, so Base64 text from Encryptfile must be decoded before it is passed
     * in; the bytes become a String in the platform's default charset.
     */
    public static String Decryptfile(byte[] b) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException,
            NoSuchProviderException, NoSuchPaddingException{
        byte[] bs= AESHelper.Decrypt(b);
        return new String(bs);
    }

}
