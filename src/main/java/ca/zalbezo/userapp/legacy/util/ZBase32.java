/*
 * Converts bytes to and from z-base-32 text, packing each 5 bytes into 8 five-bit symbols drawn
 * from a 32-character alphabet. encode emits a short final group without padding. decodeToBytes
 * counts symbols to find the byte length, appends '=' so the last group can be read as a full one,
 * unpacks 8 symbols into 5 bytes, and truncates to that length. decode and encode(String) wrap
 * these with the platform default charset, and decode also strips trailing NUL characters.
 */
package ca.zalbezo.userapp.legacy.util;

import java.util.ArrayList;
import java.util.List;

/**
 * z-Base-32 implementation
 */
public class ZBase32 {
  /**
   * Symbol value i is written as ALPHABET[i]; the static block inverts this into DECODE_TABLE.
   */
  private static final char[] ALPHABET = "ybndrfg8ejkmcpqxot1uwisza345h769".toCharArray();
  /**
   * Indexed by character code: characters outside the alphabet, '=' among them, read as 0, and any
   * character at or above 128 throws ArrayIndexOutOfBoundsException.
   */
  private static final byte[] DECODE_TABLE = new byte[128];

  static {
    for (int i = 0; i < ALPHABET.length; i++) {
      DECODE_TABLE[ALPHABET[i]] = (byte) i;
    }
  }

  private static boolean isSkippableChar(char c) {
    // Line breaks, tabs, spaces and hyphens are ignored when counting and reading symbols, so
    // grouped or wrapped text still decodes.
    return c == '\n' || c == '\r' || c == '\t' || c == ' ' || c == '-';
  }

  private static int skipSkippableChars(char[] chars, int start, int end) {
    while (start < end && isSkippableChar(chars[start])) {
      ++start;
    }
    return start;
  }

  /**
   * Keeps only the first len bytes, dropping what was decoded from '=' padding.
   */
  private static byte[] toByteArray(Byte[] Byte, int len) {
    byte[] result = new byte[len];
    for (int i = 0; i < len; i++)
      result[i] = Byte[i];
    return result;
  }

  private static String trimTrailingNuls(String s) {
    char[] chars = s.toCharArray();
    int start = chars.length;

    // Walks back while characters are NUL, so "ab\0\0" becomes "ab"; a NUL followed by other text
    // stays.
    for (int i = chars.length - 1; i >= 0 && chars[i] == '\0'; i--)
      start = i;

    return s.substring(0, start);
  }

  public static String decode(String s) {
    // Trailing zero bytes in the decoded data become NUL characters and are removed here, so such
    // data does not round-trip through this method.
    return trimTrailingNuls(new String(decodeToBytes(s)));
  }

  public static byte[] decodeToBytes(String s) {

    int symbols = 0;
    for (char c : s.toCharArray())
      if (!isSkippableChar(c))
        symbols++;
    // Each symbol carries 5 bits, so symbols/1.6 is symbols*5/8 rounded down: 2 symbols give 1
    // byte, 4 give 2, 5 give 3, 7 give 4 and 8 give 5, matching what encode produces.
    int paddedEncLen = (int) Math.floor(symbols / 1.6); // length of the decoded byte[]
    int blocks = Math.max(1, (int) Math.ceil(paddedEncLen / 5d));
    // At least 8 '=' are appended, so limit stays non-negative and a short last group in the loop
    // reads into padding, which decodes as zero bits.
    int padding = blocks * 8;
    StringBuilder ss = new StringBuilder(s);
    for (int i = 0; i < padding; i++)
      ss.append("=");
    
    // Lowercasing lets uppercase input decode, since the table is built from the lowercase
    // alphabet.
    char[] chars = ss.toString().toLowerCase().toCharArray();
    int end = chars.length;
    while (end > 0 && isSkippableChar(chars[end - 1])) {
      --end;
    }
    int p = 0;

    List<Byte> buffer = new ArrayList<Byte>();
    // The loop reads 8-symbol groups that start before the final 8 characters; the tail section
    // below reads those last positions.
    final int limit = end - 8;

    p = ZBase32.skipSkippableChars(chars, p, limit);
    // Each pass takes 8 symbols, skipping ignored characters between them but not past limit. For
    // "yy" the buffer is "yy" plus 8 '=', end is 10 and limit 2, so one pass reads two real
    // symbols and six '=' and adds 5 bytes.
    while (p < limit) {

      // Any number of '=' padding characters may be omitted from the end of the encoded data
      byte b0 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);
      byte b1 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);
      byte b2 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);
      byte b3 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);
      byte b4 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);
      byte b5 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);
      byte b6 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);
      byte b7 = ZBase32.DECODE_TABLE[chars[p]];
      p = skipSkippableChars(chars, p + 1, limit);

      // Bytes straddle symbols: the first gets all of b0 and the top 3 bits of b1, the second the
      // low 2 bits of b1, all of b2 and the top bit of b3, and so on; the (byte) cast drops bits
      // shifted above 8.
      buffer.add(Byte.valueOf((byte) ((b0 << 3) | (b1 >> 2))));
      buffer.add(Byte.valueOf((byte) ((b1 << 6) | (b2 << 1) | (b3 >> 4))));
      buffer.add(Byte.valueOf((byte) ((b3 << 4) | (b4 >> 1))));
      buffer.add(Byte.valueOf((byte) ((b4 << 7) | (b5 << 2) | (b6 >> 3))));
      buffer.add(Byte.valueOf((byte) ((b6 << 5) | (b7))));
    }

    // The position of the first '=' among the last 8 characters decides whether the tail yields 1,
    // 2, 3, 4 or 5 bytes; for "yy", chars[4] is '=', so the first branch adds one byte.
    if (chars[end - 6] == '=') {
      byte b0 = DECODE_TABLE[chars[limit]];
      byte b1 = DECODE_TABLE[chars[end - 7]];
      buffer.add(Byte.valueOf((byte) ((b0 << 3) | (b1 >> 2))));
    } else if (chars[end - 4] == '=') {
      byte b0 = DECODE_TABLE[chars[limit]];
      byte b1 = DECODE_TABLE[chars[end - 7]];
      byte b2 = DECODE_TABLE[chars[end - 6]];
      byte b3 = DECODE_TABLE[chars[end - 5]];
      buffer.add(Byte.valueOf((byte) ((b0 << 3) | (b1 >> 2))));
      buffer.add(Byte.valueOf((byte) ((b1 << 6) | (b2 << 1) | (b3 >> 4))));
    } else if (chars[end - 3] == '=') {
      byte b0 = DECODE_TABLE[chars[limit]];
      byte b1 = DECODE_TABLE[chars[end - 7]];
      byte b2 = DECODE_TABLE[chars[end - 6]];
      byte b3 = DECODE_TABLE[chars[end - 5]];
      byte b4 = DECODE_TABLE[chars[end - 4]];
      buffer.add(Byte.valueOf((byte) ((b0 << 3) | (b1 >> 2))));
      buffer.add(Byte.valueOf((byte) ((b1 << 6) | (b2 << 1) | (b3 >> 4))));
      buffer.add(Byte.valueOf((byte) ((b3 << 4) | (b4 >> 1))));
    } else if (chars[end - 1] == '=') {
      byte b0 = DECODE_TABLE[chars[limit]];
      byte b1 = DECODE_TABLE[chars[end - 7]];
      byte b2 = DECODE_TABLE[chars[end - 6]];
      byte b3 = DECODE_TABLE[chars[end - 5]];
      byte b4 = DECODE_TABLE[chars[end - 4]];
      byte b5 = DECODE_TABLE[chars[end - 3]];
      byte b6 = DECODE_TABLE[chars[end - 2]];
      buffer.add(Byte.valueOf((byte) ((b0 << 3) | (b1 >> 2))));
      buffer.add(Byte.valueOf((byte) ((b1 << 6) | (b2 << 1) | (b3 >> 4))));
      buffer.add(Byte.valueOf((byte) ((b3 << 4) | (b4 >> 1))));
      buffer.add(Byte.valueOf((byte) ((b4 << 7) | (b5 << 2) | (b6 >> 3))));
    } else {
      byte b0 = DECODE_TABLE[chars[limit]];
      byte b1 = DECODE_TABLE[chars[end - 7]];
      byte b2 = DECODE_TABLE[chars[end - 6]];
      byte b3 = DECODE_TABLE[chars[end - 5]];
      byte b4 = DECODE_TABLE[chars[end - 4]];
      byte b5 = DECODE_TABLE[chars[end - 3]];
      byte b6 = DECODE_TABLE[chars[end - 2]];
      byte b7 = DECODE_TABLE[chars[end - 1]];
      
      buffer.add(Byte.valueOf((byte) ((b0 << 3) | (b1 >> 2))));
      buffer.add(Byte.valueOf((byte) ((b1 << 6) | (b2 << 1) | (b3 >> 4))));
      buffer.add(Byte.valueOf((byte) ((b3 << 4) | (b4 >> 1))));
      buffer.add(Byte.valueOf((byte) ((b4 << 7) | (b5 << 2) | (b6 >> 3))));
      buffer.add(Byte.valueOf((byte) ((b6 << 5) | (b7))));
    }
    
    // Truncating to paddedEncLen removes bytes decoded from padding: for "yy" the buffer holds 6
    // bytes and 1 is returned.
    return toByteArray(buffer.toArray(new Byte[0]),paddedEncLen);
  }

  public static String encode(String s) {
    // Uses the platform default charset.
    return encode(s.getBytes());
  }

  public static String encode(byte[] p) {
    StringBuilder s = new StringBuilder();
    // Counts the bytes left over after the whole 5-byte groups.
    int limit = p.length % 5;
    int target = p.length - limit;
    for (int n = 0; n < target; n += 5) {
      // & 0xff undoes sign extension so negative bytes give the right high bits, and & 0x1f keeps
      // each index within 0..31.
      s.append(ALPHABET[((int) p[n] & 0xff) >> 3 & 0x1f]);
      s.append(ALPHABET[(((int) p[n] & 0xff) << 2 | ((int) p[n + 1] & 0xff) >> 6) & 0x1f]);
      s.append(ALPHABET[((int) p[n + 1] & 0xff) >> 1 & 0x1f]);
      s.append(ALPHABET[(((int) p[n + 1] & 0xff) << 4 | ((int) p[n + 2] & 0xff) >> 4) & 0x1f]);
      s.append(ALPHABET[(((int) p[n + 2] & 0xff) << 1 | ((int) p[n + 3] & 0xff) >> 7) & 0x1f]);
      s.append(ALPHABET[((int) p[n + 3] & 0xff) >> 2 & 0x1f]);
      s.append(ALPHABET[(((int) p[n + 3] & 0xff) << 3 | ((int) p[n + 4] & 0xff) >> 5) & 0x1f]);
      s.append(ALPHABET[(int) p[n + 4] & 0x1f]);
    }

    // A short group emits only the symbols its bits need: 1 byte gives 2, 2 give 4, 3 give 5 and 4
    // give 7, with the unused low bits of the last symbol set to zero and no '=' added. A lone
    // byte 0xFF yields indexes 31 and 28.
    switch (limit) {
      case 1:
        s.append(ALPHABET[((int) p[target] & 0xff) >> 3 & 0x1f]);
        s.append(ALPHABET[((int) p[target] & 0xff) << 2 & 0x1f]);
        break;
      case 2:
        s.append(ALPHABET[((int) p[target] & 0xff) >> 3 & 0x1f]);
        s.append(ALPHABET[(((int) p[target] & 0xff) << 2 | ((int) p[target + 1] & 0xff) >> 6) & 0x1f]);
        s.append(ALPHABET[((int) p[target + 1] & 0xff) >> 1 & 0x1f]);
        s.append(ALPHABET[((int) p[target + 1] & 0xff) << 4 & 0x1f]);
        break;
      case 3:
        s.append(ALPHABET[((int) p[target] & 0xff) >> 3 & 0x1f]);
        s.append(ALPHABET[(((int) p[target] & 0xff) << 2 | ((int) p[target + 1] & 0xff) >> 6) & 0x1f]);
        s.append(ALPHABET[((int) p[target + 1] & 0xff) >> 1 & 0x1f]);
        s.append(ALPHABET[(((int) p[target + 1] & 0xff) << 4 | ((int) p[target + 2] & 0xff) >> 4) & 0x1f]);
        s.append(ALPHABET[((int) p[target + 2] & 0xff) << 1 & 0x1f]);
        break;
      case 4:
        s.append(ALPHABET[((int) p[target] & 0xff) >> 3 & 0x1f]);
        s.append(ALPHABET[(((int) p[target] & 0xff) << 2 | ((int) p[target + 1] & 0xff) >> 6) & 0x1f]);
        s.append(ALPHABET[((int) p[target + 1] & 0xff) >> 1 & 0x1f]);
        s.append(ALPHABET[(((int) p[target + 1] & 0xff) << 4 | ((int) p[target + 2] & 0xff) >> 4) & 0x1f]);
        s.append(ALPHABET[(((int) p[target + 2] & 0xff) << 1 | ((int) p[target + 3] & 0xff) >> 7) & 0x1f]);
        s.append(ALPHABET[((int) p[target + 3] & 0xff) >> 2 & 0x1f]);
        s.append(ALPHABET[((int) p[target + 3] & 0xff) << 3 & 0x1f]);
        break;
    }

    return s.toString();
  }
}
