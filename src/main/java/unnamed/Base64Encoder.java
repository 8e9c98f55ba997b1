/*
 * Encodes bytes to base64 as a stream: bytes gather in a three-byte group, and each full group
 * becomes four characters written to output at position. After every nineteenth group a line end
 * follows unless wrapping is off. A call with finish set writes the partial group and ends any
 * unfinished line.
 */
package unnamed;

/**
 * RFC 4648 base64 encoder for Base64: 76-character lines unless NO_WRAP, "=" padding unless
 * NO_PADDING, "-" and "_" for URL_SAFE.
 */
final class Base64Encoder {
    private static final byte[] STANDARD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] URL_SAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();
    // 19 groups of 4 characters make a 76-character line.
    private static final int LINE_GROUPS = 19;

    byte[] output;
    int position;
    final boolean padding;
    final boolean lineWrap;
    final boolean crlf;

    private final byte[] alphabet;
    private final byte[] group = new byte[3];
    private int groupLength;
    private int lineGroups;

    Base64Encoder(final int flags, final byte[] output) {
        this.output = output;
        padding = (flags & Base64.NO_PADDING) == 0;
        lineWrap = (flags & Base64.NO_WRAP) == 0;
        crlf = (flags & Base64.CRLF) != 0;
        alphabet = (flags & Base64.URL_SAFE) == 0 ? STANDARD : URL_SAFE;
    }

    /**
     * Appends the encoding of input to output; finish flushes the last partial group and line.
     */
    boolean process(final byte[] input, final int offset, final int len, final boolean finish) {
        for (int i = offset; i < offset + len; i++) {
            // The group persists across calls, so input split over several calls encodes as if it
            // were joined.
            group[groupLength++] = input[i];
            if (groupLength == 3) {
                writeGroup();
            }
        }
        if (finish) {
            if (groupLength > 0) {
                writeGroup();
            }
            // lineGroups is 0 when the last group just closed a line, so the text never ends in
            // two line ends; empty input writes nothing.
            if (lineWrap && lineGroups > 0) {
                writeLineEnd();
            }
        }
        return true;
    }

    private void writeGroup() {
        // Masking with 0xff stops sign extension of negative bytes, and bytes past groupLength are
        // left over from the previous group, so they are skipped. For example, a lone byte of
        // value 1 gives bits 65536 and indices 0 and 16, then two '=' signs.
        final int bits = ((group[0] & 0xff) << 16)
                | (groupLength > 1 ? (group[1] & 0xff) << 8 : 0)
                | (groupLength > 2 ? group[2] & 0xff : 0);
        output[position++] = alphabet[(bits >> 18) & 63];
        output[position++] = alphabet[(bits >> 12) & 63];
        if (groupLength > 1) {
            output[position++] = alphabet[(bits >> 6) & 63];
        } else if (padding) {
            output[position++] = '=';
        }
        if (groupLength > 2) {
            output[position++] = alphabet[bits & 63];
        } else if (padding) {
            output[position++] = '=';
        }
        groupLength = 0;
        if (lineWrap && ++lineGroups == LINE_GROUPS) {
            writeLineEnd();
        }
    }

    private void writeLineEnd() {
        if (crlf) {
            output[position++] = '\r';
        }
        output[position++] = '\n';
        lineGroups = 0;
    }
}
