/*
 * Encrypts text with AES/CBC/PKCS5Padding and Base64-encodes the result, using a key and IV kept
 * in static fields. loadSettings fills those fields from hex strings in an asset properties file
 * and must run before encrypt. A failed load is only logged, and the fields keep their earlier
 * values.
 */
package app.playlist;

import android.content.Context;
import android.os.Build;

import java.io.InputStream;
import java.util.Properties;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    public static byte[] iv={};
    /**
     * The key must be 16, 24 or 32 bytes and the IV 16 bytes, or cipher init throws.
     */
    public static byte[] key={};

    /**
     * Reads the key and iv (hex) from the assets/backend.properties setting; called once at start.
     */
    public static void loadSettings(Context context) {
        try (InputStream in = context.getAssets().open("backend.properties")) {
            Properties settings = new Properties();
            settings.load(in);
            key = fromHex(settings.getProperty("aes.key", ""));
            iv = fromHex(settings.getProperty("aes.iv", ""));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Each pair of characters becomes one byte, so "0aff" gives {10, -1}. An odd trailing
     * character is dropped, and a non-hex pair throws NumberFormatException.
     */
    static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
    public static String encrypt(String plainText)
        throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        SecretKeySpec newKey = new SecretKeySpec(key, "AES");
        Cipher cipher = null;
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);

        // Both branches emit Base64 without line breaks. The text is encoded with the platform
        // charset, so a 5-byte input pads to one 16-byte block and gives 24 characters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes()));
        } else {
            return new String(
                android.util.Base64.encode(cipher.doFinal(plainText.getBytes()), android.util.Base64.NO_WRAP));
        }
    }
}
