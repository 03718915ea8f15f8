/*
 * Changes the case of the first letter of each word, where words are split by the given delimiter
 * characters or, when none are given, by whitespace. capitalize title-cases each word start,
 * capitalizeFully lowercases the whole string and then does the same, and uncapitalize lowercases
 * each word start; all three use isDelimiter for word boundaries.
 */
package ca.zalbezo.userapp.legacy.util;

import ca.zalbezo.utils.StringHelper;

@SuppressWarnings("javadoc")
public class WordUtils {

	private static boolean isDelimiter(char ch, char[] delimiters) {
		// A null array means any whitespace character ends a word.
		if (delimiters == null) {
			return Character.isWhitespace(ch);
		}
		for (char delimiter : delimiters) {
			if (ch == delimiter) {
				return true;
			}
		}
		return false;
	}

	public static String capitalize(String str) {
		return capitalize(str, (char[]) null);
	}

	public static String capitalize(String str, char... delimiters) {
		// A null array maps to -1 and falls through to whitespace mode, while an empty array
		// returns the input unchanged.
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if (StringHelper.isEmpty(str) || delimLen == 0) {
			return str;
		}
		char[] buffer = str.toCharArray();
		// Starting true makes the first character a word start: "hello big-world" gives "Hello
		// Big-world" with null delimiters and "Hello Big-World" with ' ' and '-'.
		boolean capitalizeNext = true;
		for (int i = 0; i < buffer.length; i++) {
			char ch = buffer[i];
			if (isDelimiter(ch, delimiters)) {
				capitalizeNext = true;
			} else if (capitalizeNext) {
				buffer[i] = Character.toTitleCase(ch);
				capitalizeNext = false;
			}
		}
		return new String(buffer);
	}

	public static String capitalizeFully(String str) {
		return capitalizeFully(str, null);
	}

	public static String capitalizeFully(String str, char... delimiters) {
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if (StringHelper.isEmpty(str) || delimLen == 0) {
			return str;
		}
		// Lowercasing first in the default locale turns "hELLO wORLD" into "Hello World" rather
		// than "HELLO WORLD".
		str = str.toLowerCase();
		return capitalize(str, delimiters);
	}

	public static String uncapitalize(String str) {
		return uncapitalize(str, (char[]) null);
	}

	public static String uncapitalize(String str, char... delimiters) {
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if (StringHelper.isEmpty(str) || delimLen == 0) {
			return str;
		}
		char[] buffer = str.toCharArray();
		// Mirrors capitalize with lowercasing, so "Hello World" becomes "hello world".
		boolean uncapitalizeNext = true;
		for (int i = 0; i < buffer.length; i++) {
			char ch = buffer[i];
			if (isDelimiter(ch, delimiters)) {
				uncapitalizeNext = true;
			} else if (uncapitalizeNext) {
				buffer[i] = Character.toLowerCase(ch);
				uncapitalizeNext = false;
			}
		}
		return new String(buffer);
	}
}
