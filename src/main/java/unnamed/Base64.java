/*
 * Encodes bytes to Base64 and decodes them back through static helpers. Each helper sizes an
 * output array, hands the work to a Base64Encoder or Base64Decoder, and returns that object's
 * filled buffer. The int flags combine the bit constants below.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

class Base64 {

	public static final int DEFAULT = 0;
	public static final int NO_PADDING = 1;
	public static final int NO_WRAP = 2;
	public static final int CRLF = 4;
	public static final int URL_SAFE = 8;
	public static final int NO_CLOSE = 16;

	private Base64() {
	}

	public static byte[] decode(String str, int flags) {
		// getBytes() with no argument uses the platform default charset.
		return decode(str.getBytes(), flags);
	}

	public static byte[] decode(byte[] input, int flags) {
		return decode(input, 0, input.length, flags);
	}

	public static byte[] decode(byte[] input, int offset,
			int len, int flags) {
		// len * 3 / 4 is an upper bound on the decoded size: 8 input characters give 6 bytes.
		// Padding or skipped characters leave position smaller, so the result is then trimmed into
		// a shorter copy.
		Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);
		if (!decoder.process(input, offset, len, true)) {
			throw new IllegalArgumentException("bad base-64");
		}
		if (decoder.position == decoder.buffer.length)
			return decoder.buffer;
		byte[] tmp = new byte[decoder.position];
		System.arraycopy(decoder.buffer, 0, tmp, 0, tmp.length);
		return tmp;
	}

	public static String encodeToString(byte[] input, int flags) {
		try {
			// Every Java platform is required to support US-ASCII, so this catch exists only to
			// satisfy the checked exception.
			return new String(encode(input, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static String encodeToString(byte[] input, int offset,
			int len, int flags) {
		try {
			return new String(encode(input, offset, len, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static byte[] encode(byte[] input, int flags) {
		return encode(input, 0, input.length, flags);
	}

	public static byte[] encode(byte[] input, int offset,
			int len, int flags) {
		Base64Encoder encoder = new Base64Encoder(flags, null);

		// Worked size: len 5 gives 4 bytes for the one full group, then 8 in total with padding or
		// 7 without.
		int outputLen = len / 3 * 4;

		if (encoder.padding) {
			if (len % 3 > 0) {
				outputLen += 4;
			}
		} else {
			switch (len % 3) {
			case 0: break;
			case 1: outputLen += 2; break;
			case 2: outputLen += 3; break;
			}
		}

		// one line terminator per 57 input bytes
		if (encoder.lineWrap &&
				len > 0) {
			// Worked count: 58 input bytes give ((57 / 57) + 1) = 2 terminators, which is 4 bytes
			// with CRLF.
			outputLen += (((len-1) / 57) + 1) *
					(encoder.crlf ? 2 : 1);
		}

		encoder.output = new byte[outputLen];
		encoder.process(input, offset, len, true);

		assert encoder.position == outputLen;

		return encoder.output;
	}
}
