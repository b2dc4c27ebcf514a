/*
 * Checks AESHelper from outside: string encryption yields Base64 that Decryptfile reads back with
 * its padding, and byte decryption returns the input as its prefix.
 */
package com.solvilin.english.english_grammar_in_use;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;

import java.util.Arrays;

public class AESHelperTest {

    @Test
    public void encryptfileGivesBase64CiphertextOfTheTextAndItsPadding() throws Exception {
        // 14 bytes in UTF-8: zeros pad it to 16, then Encrypt's PKCS5 adds a block of 16s that
        // Decrypt, without padding, leaves in place.
        String text = "Grammar, café";
        char[] pkcs5Block = new char[16];
        Arrays.fill(pkcs5Block, (char) 16);
        byte[] ciphertext = Base64.decode(AESHelper.Encryptfile(text), Base64.DEFAULT);

        assertEquals(text + "\0\0" + new String(pkcs5Block), AESHelper.Decryptfile(ciphertext));
        // Different plaintexts of one length must not give the same ciphertext.
        assertNotEquals(AESHelper.Encryptfile("aaaa"), AESHelper.Encryptfile("bbbb"));
    }

    @Test
    public void decryptStartsWithWhatEncryptTook() throws Exception {
        byte[] bytes = "a grammar note".getBytes();

        byte[] decrypted = AESHelper.Decrypt(AESHelper.Encrypt(bytes));

        // The 14 input bytes are not a multiple of 16, so only that prefix of the longer decrypted
        // array is compared.
        assertArrayEquals(bytes, Arrays.copyOf(decrypted, bytes.length));
    }
}
