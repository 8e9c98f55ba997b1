/*
 * Decodes base64 as a stream: every four alphabet characters become three bytes in buffer at
 * position. The bits, count and pads fields carry a partial group across calls until a call with
 * finish set checks the tail and writes its one or two bytes.
 */
package unnamed;

/**
 * RFC 4648 base64 decoder for Base64. Whitespace is skipped, padding is optional, and URL_SAFE
 * reads "-" and "_" in place of "+" and "/".
 */
final class Base64Decoder {

    byte[] buffer;
    int position;

    private final boolean urlSafe;
    private int bits;
    private int count;
    private int pads;

    Base64Decoder(final int flags, final byte[] output) {
        buffer = output;
        urlSafe = (flags & Base64.URL_SAFE) != 0;
    }

    /**
     * Decodes input into buffer; false means a bad character or misplaced padding.
     */
    boolean process(final byte[] input, final int offset, final int len, final boolean finish) {
        for (int i = offset; i < offset + len; i++) {
            final int c = input[i];
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f') {
                continue;
            }
            if (c == '=') {
                // "xx==" or "xxx=": padding only ends a group of two or three characters.
                if (count < 2 || count + pads == 4) {
                    // Here count + pads == 4 means the group is already full, so a further '=' is
                    // one too many.
                    return false;
                }
                pads++;
                continue;
            }
            final int value = valueOf(c);
            // Any other byte outside the alphabet fails, including negative ones from sign
            // extension. So does a character after padding, since pads is never reset.
            if (value < 0 || pads > 0) {
                return false;
            }
            bits = (bits << 6) | value;
            if (++count == 4) {
                buffer[position++] = (byte) (bits >> 16);
                buffer[position++] = (byte) (bits >> 8);
                buffer[position++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        if (!finish) {
            return true;
        }
        // One leftover character holds only 6 bits, too few for a byte. Padding, once present,
        // must fill the group exactly, so two characters and one '=' fail.
        if (count == 1 || (pads > 0 && count + pads != 4)) {
            return false;
        }
        if (count == 2) {
            // Two characters give 12 bits, and the top 8 form the byte; for example, values 16 and
            // 16 make bits 1040 and the byte 65.
            buffer[position++] = (byte) (bits >> 4);
        } else if (count == 3) {
            buffer[position++] = (byte) (bits >> 10);
            buffer[position++] = (byte) (bits >> 2);
        }
        return true;
    }

    private int valueOf(final int c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        }
        if (c == (urlSafe ? '-' : '+')) {
            return 62;
        }
        if (c == (urlSafe ? '_' : '/')) {
            return 63;
        }
        return -1;
    }
}
