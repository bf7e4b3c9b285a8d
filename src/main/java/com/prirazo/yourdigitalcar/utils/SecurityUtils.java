/*
 * Encrypts and decrypts strings with AES through the public encrypt and decrypt methods, which
 * exchange ciphertext as Base64 text and both get their key from getSecretKey. getSecretKey
 * records the SDK level in KeyValuePrefs on first use and from then on picks one of three schemes:
 * the device-derived key, an RSA-wrapped AES key kept in preferences, or an AES key held in the
 * Android keystore. If the keystore path throws, getSecretKey uses the device-derived key instead.
 * Keys are created lazily, when a call first needs them. Failures inside encrypt and decrypt are
 * logged and returned as null rather than thrown.
 */
package com.prirazo.yourdigitalcar.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * We're using the symmetric key encryption algorithm AES/ECB/PKCS7Padding to encrypt & decrypt sensitive data in the app.
 * Which secret key is used depends on the SDK level stored in the preferences.
 * For a stored SDK level of 23 and higher (Marshmallow) the secret key is kept inside the device keystore.
 * For a stored SDK level of 19 to 22 we're using a secret symmetric key, that we store in the SharedPreferences,
 * but in an encrypted form. We encrypt it using the RSA asymmetric algorithm, and store the private/public
 * key pair inside the keystore. The public key is used for the encryption.
 * The private key is used for the decryption.
 * For a stored SDK level below 19 (KitKat) the secret key is derived from
 * device-unique data (device id + android id), so it differs between devices.
 *
 * sdk < 19 (KitKat) -> device-unique data encryption
 * 19 <= sdk < 23 (Marshmallow) -> encrypted secret aes key in sharedprefs with the rsa key pair in keystore
 * sdk >= 23 (Marshmallow) -> raw secret aes key in keystore
 * If the keystore approach fails, the device-unique key is used instead.
 */
public class SecurityUtils {
    private final static SecureRandom secureRandom = new SecureRandom();
    // alias of the RSA key pair in the keystore, used to wrap the stored aes key
    private final static String RSA_KEY_ALIAS = "kkCSTmwKYMs5GFo";
    private final static String RSA_ALGO = "RSA/ECB/PKCS1Padding";
    // preferences key of the RSA-encrypted aes key
    private final static String AES_KEY_PREFS_ALIAS = "aes_key";
    // alias of the aes key kept in the keystore; used when the stored sdk level is Marshmallow or newer
    private final static String AES_KEY_ALIAS = "HWCmp0fXarkAzQb";
    private final static String AES_ALGO = "AES/ECB/PKCS7Padding";
    // cached device-derived aes key (Base64); used below KitKat and as the fallback
    private static String deviceKey;

    /**
     * Generates an RSA pair under RSA_KEY_ALIAS inside AndroidKeyStore, with a certificate whose
     * subject is CN plus the alias, serial number 1, and validity from now for 100 years. The
     * provider stores the pair, so nothing is returned. Failures become a RuntimeException, which
     * getSecretKey catches before falling back to the device-derived key.
     */
    @TargetApi(18)
    private static void createRsaKey(Context context) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, 100);
            generator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(RSA_KEY_ALIAS)
                    .setSubject(new X500Principal("CN=" + RSA_KEY_ALIAS))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build());
            generator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            Logger.d(e);
            throw new RuntimeException("Failed to create an asymmetric key", e);
        }
    }

    /**
     * Encrypts with the public key from the keystore certificate, so only the keystore-held
     * private key can reverse it. Returns Base64 text, or null after logging one of the listed
     * exceptions.
     */
    private static String rsaEncrypt(String toEncrypt) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(RSA_KEY_ALIAS, null);
            Cipher inputCipher = Cipher.getInstance(RSA_ALGO);
            inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    outputStream, inputCipher);
            cipherOutputStream.write(toEncrypt.getBytes("UTF-8"));
            // close() finishes the cipher and writes the RSA block, so outputStream must be read
            // only after it.
            cipherOutputStream.close();

            byte [] vals = outputStream.toByteArray();
            return Base64.encodeToString(vals, Base64.DEFAULT);
        } catch (KeyStoreException | CertificateException | IOException
                | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException
                | UnrecoverableEntryException e) {
            Logger.d(e);
        }
        return null;
    }

    /**
     * Builds an RSA decrypting cipher from the private key under RSA_KEY_ALIAS. Any exception is
     * logged and gives null.
     */
    private static Cipher getRsaDecryptCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(RSA_KEY_ALIAS, null);
            Cipher output = Cipher.getInstance(RSA_ALGO);
            output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            return output;
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    /**
     * 0 is the default for a missing entry, and getSecretKey reads it as "no level recorded yet".
     */
    private static int getStoredSdkInt() {
        return KeyValuePrefs.getInt("sdk_int", 0);
    }

    /**
     * The key is chosen by the recorded level, not the running one. For example, if 21 was
     * recorded on first use, the device keeps using the wrapped preferences key even after it runs
     * 23, so data encrypted earlier can still be decrypted. The level is saved only when it is
     * missing.
     */
    private static Key getSecretKey(Context context) {
        int oldSdkInt = getStoredSdkInt();
        // no stored sdk level yet: record the current level
        if (oldSdkInt == 0) {
            oldSdkInt = Build.VERSION.SDK_INT;
            saveSdkInt(oldSdkInt);
        }
        // stored sdk level below KitKat: use the device-derived key
        if (oldSdkInt < Build.VERSION_CODES.KITKAT) {
            return deriveKeyFromDevice(context);
        }
        try {
            // For 19 to 22, load or create the wrapped key, unwrap it to its Base64 text, and
            // decode that back to the 16 raw key bytes.
            if (oldSdkInt < Build.VERSION_CODES.M) {
                String secretKeyEncrypted = getOrCreateAesKey(context);
                String rsaDecrypted = rsaDecrypt(secretKeyEncrypted);
                Key key = new SecretKeySpec(Base64.decode(rsaDecrypted, Base64.DEFAULT), "AES");
                return key;
            } else {
                // For 23 and up, the key material stays in the keystore, and getKey returns a
                // handle to it; the key is created the first time its alias is missing.
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (!keyStore.containsAlias(AES_KEY_ALIAS)) {
                    createAesKey();
                }
                return keyStore.getKey(AES_KEY_ALIAS, null);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        // in case of an error, it's a fallback
        return deriveKeyFromDevice(context);
    }

    /**
     * Reuses the stored wrapped key only while the RSA pair that can unwrap it still exists. If
     * nothing is stored or the pair is gone, it generates a fresh random 128-bit key, wraps it and
     * overwrites the preference, so data encrypted under the previous key can no longer be
     * decrypted.
     */
    private static String getOrCreateAesKey(Context context) {
        String storedEncryptedAesKey = KeyValuePrefs.getString(AES_KEY_PREFS_ALIAS, (String)null);
        if (storedEncryptedAesKey != null && hasRsaKey()) {
            return storedEncryptedAesKey;
        }

        byte[] key = new byte[16];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(key);
        // The raw bytes are Base64-encoded before wrapping because rsaEncrypt works on text;
        // getSecretKey decodes rsaDecrypt's output back to bytes.
        String encryptedKeyB64 = wrapAesKey(Base64.encodeToString(key, Base64.DEFAULT), context);
        KeyValuePrefs.putString(AES_KEY_PREFS_ALIAS, encryptedKeyB64);
        return encryptedKeyB64;
    }

    /**
     * Block mode and padding match AES_ALGO, and randomized encryption is turned off, because the
     * keystore enforces these key properties whenever the key is used with that transformation. No
     * user authentication is needed to use the key.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void createAesKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(AES_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setUserAuthenticationRequired(false)
                    .setRandomizedEncryptionRequired(false)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build();
            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            Logger.d(e);
            throw new RuntimeException("Failed to create a symmetric key", e);
        }
    }

    /**
     * Ensures the RSA pair exists, then encrypts the Base64 key text with its public key. Keystore
     * loading failures become a RuntimeException, while a failure inside rsaEncrypt shows up as a
     * null return.
     */
    private static String wrapAesKey(String key, Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(RSA_KEY_ALIAS)) {
                createRsaKey(context);
            }
            return rsaEncrypt(key);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            Logger.d(e);
            throw new RuntimeException("Failed to create an RSA key", e);
        }
    }

    /**
     * Reverses rsaEncrypt: it Base64-decodes the input, reads it byte by byte through the
     * private-key cipher, and rebuilds the UTF-8 text. A null input is returned as null.
     */
    private static String rsaDecrypt(String encryptedData) throws Exception {
        if (encryptedData == null) return null;
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(encryptedData, Base64.DEFAULT));
        CipherInputStream cipherInputStream = new CipherInputStream(bais, getRsaDecryptCipher());
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte)nextByte);
        }

        cipherInputStream.close();

        // Unboxes the collected bytes into a plain array for the String constructor.
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }

        String finalText = new String(bytes, 0, bytes.length, "UTF-8");
        return finalText;
    }

    /**
     * Encrypts the string's bytes with the key chosen by getSecretKey and returns the result as
     * Base64. Null input gives null, and so does any exception, including init failing on a null
     * key from deriveKeyFromDevice.
     */
    public static String encrypt(Context context, String data) {
        if (data == null) return null;

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(AES_ALGO);
            Key key = getSecretKey(context);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // getBytes() uses the platform default charset, which is UTF-8 on Android; this
            // matches the UTF-8 decoding in decrypt.
            byte[] encryptedBytes = cipher.doFinal(data.getBytes());
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    /**
     * Feeds the reversed Android ID, plus the telephony device id when one is obtained, into a
     * single SHA-256 digest many times. The 32-byte result is a 256-bit AES key and is cached in
     * deviceKey as Base64, so later calls skip the hashing. On failure it returns null and leaves
     * the cache empty, so the next call tries again.
     */
    private static Key deriveKeyFromDevice(Context context) {
        if (deviceKey == null) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");

                TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String uniqueDeviceId = AndroidUtils.getAndroidId(context);
                uniqueDeviceId = new StringBuilder(uniqueDeviceId).reverse().toString();
                String uniqueAndroidId = null;
                // getDeviceId can throw, for example a SecurityException without the phone-state
                // permission. The id then stays null and only the Android ID feeds the digest.
                try {
                    uniqueAndroidId = tManager.getDeviceId();
                } catch (Exception e) {
                    Logger.d(e);
                }

                // The number of rounds is 15 times the byte length of the reversed ID. For
                // example, a 16-byte ID gives 240 rounds, each adding the ID and, if present, the
                // device id to the same digest.
                for (int i = 0; i < uniqueDeviceId.getBytes().length * 15; i++) {
                    md.update(uniqueDeviceId.getBytes());
                    if (uniqueAndroidId != null) {
                        md.update(uniqueAndroidId.getBytes());
                    }
                }

                deviceKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            } catch (Exception e) {
                Logger.d(e);
                return null;
            }
        }
        Key key = new SecretKeySpec(Base64.decode(deviceKey, Base64.DEFAULT), "AES");
        return key;
    }

    /**
     * Reports whether a private-key entry exists under RSA_KEY_ALIAS. Keystore errors are
     * swallowed and read as false, which makes getOrCreateAesKey create a new key.
     */
    private static boolean hasRsaKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(RSA_KEY_ALIAS, null);
            return (privateKeyEntry != null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | UnrecoverableEntryException | IOException e) {
        }
        return false;
    }

    private static void saveSdkInt(int sdk) {
        KeyValuePrefs.putInt("sdk_int", sdk);
    }

    /**
     * Reverses encrypt: it uses the same key selection, Base64-decodes the input and reads the
     * plaintext through the cipher. Null input or any exception gives null.
     */
    public static String decrypt(Context context, String encryptedData) {
        if (encryptedData == null) return null;
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(AES_ALGO);
            Key key = getSecretKey(context);
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(encryptedData, Base64.DEFAULT));
            CipherInputStream cipherInputStream = new CipherInputStream(bais, cipher);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            // read() returns -1 only after the cipher has been finished at the end of input, so
            // the final padded block is already included when the loop exits.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte)nextByte);
            }

            cipherInputStream.close();

            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            String finalText = new String(bytes, 0, bytes.length, "UTF-8");
            return finalText;
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }
}
