/*
 * Pairs a Cipher with an IV byte array kept in a package-visible field; both doFinal overloads
 * forward straight to the cipher, so its padding and block-size exceptions reach the caller
 * unchanged.
 */
package unnamed;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

final class CipherWrapper {
    
    private final Cipher cipher;
    final byte[] iv;
    
    public CipherWrapper(final Cipher cipher, final byte[] iv) {
        
        this.cipher = cipher;
        this.iv = iv;
    }
    
    public byte[] doFinal(byte[] plain) throws BadPaddingException,
            IllegalBlockSizeException {
        
        return cipher.doFinal(plain);
    }
    
    public byte[] doFinal(byte[] input, int inputOffset, int inputLen)
            throws BadPaddingException, IllegalBlockSizeException {
        
        return cipher.doFinal(input, inputOffset, inputLen);
    }
}
