/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key derived
 * afresh from the password and salt on every call. encrypt puts a random 16-byte IV in front of
 * the ciphertext and Base64-encodes the result; decrypt decodes it, reads the IV from the first 16
 * bytes and deciphers the rest. If encryption cannot be set up or run, it raises
 * IllegalStateException, while a failed decryption yields an empty string. Each doFinal call holds
 * the class lock.
 */
package unnamed;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    private static final int iterations = 10;
    /**
     * Key size in bits asked of the factory, which gives a 32-byte AES key.
     */
    private static final int keyLength = 256;
    /**
     * AES block size in bytes; every encrypted payload starts with this many IV bytes.
     */
    private static final int ivLength = 16;
    private static final String pbeAlgorithm = "PBEWITHSHA256AND256BITAES-CBC-BC";
    private static final String aesAlgorithm = "AES";
    private static final String cipherTransformation = "AES/CBC/PKCS5Padding";
    
    private final String password;
    private final byte[] salt;
    
    public AesCipher(String password, String salt) {
        this.password = password;
        this.salt = salt.getBytes();
    }
    
    /**
     * Copies the IV from the first 16 bytes of data, so shorter data throws before any cipher
     * work. Returns null when the cipher cannot be obtained or initialized, which includes the
     * case where deriveKey returned null.
     */
    private CipherWrapper createDecryptor(byte[] data) {
        byte[] iv = new byte[ivLength];
        System.arraycopy(data, 0, iv, 0, iv.length);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        
        Cipher cipher = null;
        
        try {
            cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(), ivSpec);
        } catch (Exception exception) {
            cipher = null; 
        }
        
        return cipher != null ? new CipherWrapper(cipher, iv) : null;
    }
    
    /**
     * No key is cached, so this runs for every encrypt and decrypt.
     */
    private SecretKey deriveKey() {
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterations, keyLength);
        
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance(pbeAlgorithm).generateSecret(keySpec);
            // Rewraps the derived bytes as a key named AES so that it matches the AES cipher it
            // initializes.
            return new SecretKeySpec(secretKey.getEncoded(), aesAlgorithm);
        } catch (Exception exception) {
            // A null key makes cipher init fail, so encrypt raises and decrypt gives empty output.
            return null;
        }
    }
    
    private CipherWrapper createEncryptor() {
        byte[] iv = new byte[ivLength];
        // A fresh random IV per call makes two encryptions of the same text differ.
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        
        Cipher cipher = null;
        
        try {
            cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(), ivSpec);
        } catch (Exception exception) {
            cipher = null;
        }
        
        return cipher != null ? new CipherWrapper(cipher, iv) : null;
    }
    
    // Output layout: IV followed by the ciphertext
    private byte[] encryptBytes(byte[] data) {
        CipherWrapper wrapper = createEncryptor();
        byte[] value = null;
        if (wrapper == null) {
            throw new IllegalStateException("no cipher to encrypt with");
        } else {
            try {
                synchronized(AesCipher.class) {
                    byte[] bytes = wrapper.doFinal(data);
                    if ((bytes != null) && (bytes.length > 0)) {
                        // Example: 5 bytes of text pad to one 16-byte block, so the output is 16
                        // IV bytes plus 16 ciphertext bytes, 32 in all.
                        value = new byte[bytes.length + ivLength];
                        System.arraycopy(wrapper.iv, 0, value, 0, wrapper.iv.length);
                        System.arraycopy(bytes, 0, value, wrapper.iv.length, bytes.length);
                    } else {
                        value = new byte[0];
                    }
                }
            } catch (Exception exception) {
                // A failure is raised, so that no caller stores empty output as encrypted data.
                throw new IllegalStateException(exception);
            }
        }
        return value;
    }
    
    private byte[] decryptBytes(byte[] data) {
        CipherWrapper wrapper = createDecryptor(data);
        byte[] value = null;
        if (wrapper == null) {
            value = new byte[0];
        } else {
            try {
                synchronized(AesCipher.class) {
                    // Deciphers only the bytes after the IV; for a 32-byte payload that is offset
                    // 16, length 16.
                    value = wrapper.doFinal(data, wrapper.iv.length, data.length - wrapper.iv.length);
                }
            } catch (Exception exception) {
                // Bad padding, as from a different password or salt, also ends here as an empty
                // array.
                value = new byte[0];
            }
        }
        return value;
    }
    
    public String encrypt(String data) {
        // Text becomes bytes in the platform default charset, and decrypt uses that charset again
        // to rebuild the string.
        byte[] bytes = encryptBytes(data.getBytes());
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
    
    public String decrypt(String data) {
        // Input that decodes to fewer than 16 bytes makes createDecryptor throw; other failures
        // come back as an empty string.
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        return new String(decryptBytes(bytes));
    }
}
