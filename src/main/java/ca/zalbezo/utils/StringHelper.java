/*
 * Static string helpers shared across the app: blank checks and null-tolerant comparisons,
 * Canadian postal code and phone formatting, number, currency, percent and date formatting,
 * parsing of server dates and ranges, SHA hashing to hex, body-type label mapping between English
 * and French, and JSON list conversion. Locale-aware methods pick Locale.CANADA_FRENCH when
 * AndroidUtils.isFrench() returns true and Locale.CANADA otherwise. Several formatters swallow
 * exceptions and return null or 0, so callers must handle those results. The only other state is
 * two private province lookup tables, filled once in static initializers.
 */
package ca.zalbezo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import ca.zalbezo.utils.android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringHelper {
	public static final String EMPTY = "";
	public static final String UNDEFINED = "undefined";
	/**
	 * Read by parseDotNetDate through an English, UTC formatter, so the a field must hold AM or
	 * PM.
	 */
	public static final String DOT_NET_DATE_FORMAT = "dd/MM/yyy h:mm:ss a";
	public static final String DAY_FULL_MONTH_YEAR_FORMAT = "dd MMMM yyyy";
	public static final String FULL_MONTH_DAY_YEAR_FORMAT = "MMMM dd, yyyy";
	public static final String YEAR_MONTH_DAY_FORMAT = "yyyy-MM-dd";
	public static final String CHARSET_UTF_8 = "UTF-8";
	public static final String DAY_SLASH_MONTH_SLASH_YEAR_TWO_DIGIT = "dd/MM/yy";
	public static final String DAY_SLASH_MONTH_SLASH_YEAR = "dd/MM/yyyy";
	public static final String LOCAL_AD_INFO_FORMAT = "yyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
	public static final String HOUR_MINUTE_FORMAT = "hh:mm aaa";
	public static final String NEWSFEED_TYPE = "NewsfeedView";
	public static final String DATE_PATTERN_YYYY_MM_DD_HH_MM_SS_AAA = "yyyy-MM-dd hh:mm:ss aaa";

	public static final String DATE_PATTERN_UTC = "yyyy-MM-dd'T'HH:mm:ss";

	/**
	 * Returns true if the given String is null or an empty string, after trimming the whitespace.
	 * 
	 * 
	 * @param string The String to test
	 * @return true if string is null or is an empty string after trimming the whitespace
	 */
	public static boolean isEmpty(String string) {
		if (string == null) {
			return true;
		} else if (TextUtils.isEmpty(string)) {
			return true;
		} else if (TextUtils.isEmpty(string.trim())) {
			return true;
		}
		return false;
	}

	public static boolean isNotEmpty(String string) {
		return !isEmpty(string);
	}

	/**
	 * Never returns null: null or whitespace-only input becomes EMPTY.
	 */
	public static String trim(String string) {
		if (isEmpty(string)) {
			return EMPTY;
		} else {
			return string.trim();
		}
	}

	/**
	 * Both null gives true; exactly one null gives false, because String.equals(null) is false.
	 */
	public static boolean equals(String first, String second) {
		if (first == null && second == null) {
			return true;
		}
		if (first != null) {
			return first.equals(second);
		}
		// Reached only when first is null and second is not, so this always yields false.
		return second.equals(first);
	}

	/**
	 * Like {@link #equals(String, String)}, but two blank strings are considered equal.
	 */
	public static boolean equalsIgnoreBlankString(String first, String second) {
		// null, "" and "  " all count as blank here, so equalsIgnoreBlankString(null, " ") is true
		// while equals would return false.
		if (isEmpty(first) && isEmpty(second)) {
			return true;
		}
		return equals(first, second);
	}

	public static boolean equalsIgnoreCase(String first, String second) {
		if (first == null && second == null) {
			return true;
		}
		if (first != null) {
			return first.equalsIgnoreCase(second);
		}
		return second.equalsIgnoreCase(first);
	}

	/**
	 * Strips everything but letters and digits, upper-cases, then splits after three characters,
	 * e.g. "k1a-0b1" becomes "K1A 0B1". Three or fewer characters get no space, and null or blank
	 * input returns "".
	 */
	public static String formatPostalCode(String postalCode) {
		String formatedPostal = trim(postalCode);
		if (!isEmpty(formatedPostal)) {
			// Non-alphanumeric removal.
			formatedPostal = formatedPostal.replaceAll("[^A-Za-z0-9]", "").toUpperCase();

			// Add a space after the first three characters.
			if (formatedPostal.length() > 3)
				formatedPostal = formatedPostal.substring(0, 3) + " " + formatedPostal.substring(3);
		}
		return formatedPostal;
	}

	public static String formatPhoneNumber(String number) {
		String num = trim(number);
		if (isNotEmpty(num)) {
			Editable e = Editable.Factory.getInstance().newEditable(num);
			// Formats the Editable in place, which is why the text is read back from e afterwards.
			PhoneNumberUtils.formatNanpNumber(e);
			num = e.toString();
		}
		return num;
	}

	public static String formatPhoneNumberWithPrefixIfNecessary(String phoneNumber) {
		String formatted = phoneNumber;
		// Only a length of exactly 10 gets the leading "1", e.g. "4165550123" becomes
		// "14165550123". Other lengths, including 11, pass through unchanged. A null argument
		// throws NullPointerException.
		if (formatted.length() == 10) {
			formatted = "1" + phoneNumber;
		}
		return formatted;
	}

	/**
	 * fraction caps the fraction digits, e.g. 1234.5 with fraction 2 gives "$1,234.50" in the
	 * English locale. Returns null if formatting throws.
	 */
	public static String formatCurrency(double amount, int fraction) {
		String formatted = null;
		try {
			NumberFormat nf = NumberFormat.getCurrencyInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
			nf.setMaximumFractionDigits(fraction);
			formatted = nf.format(amount);
		} catch (Exception e) {
		}
		return formatted;
	}

	public static String formatCurrency(double amount) {
		return formatCurrency(amount, 2);
	}

	public static String formatNumberWithCommaSeparator(int number) {
		// The pattern takes the default locale's grouping symbol, e.g. 1234567 gives "1,234,567"
		// in an English locale.
		DecimalFormat formatter = new DecimalFormat("#,###,###");
		return formatter.format(number);
	}

	/**
	 * percent is a fraction, not a whole percentage: 0.25 with fraction 0 gives "25%".
	 */
	public static String formatPercentage(double percent, int fraction) {
		String formatted = null;
		try {
			NumberFormat nf = NumberFormat.getPercentInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
			nf.setMaximumFractionDigits(fraction);
			formatted = nf.format(percent);
		} catch (Exception e) {
		}
		return formatted;
	}

	public static String formatPercentage(double percent) {
		return formatPercentage(percent, 0);
	}

	/**
	 * amount must already be in the locale's currency form, e.g. "$1,234" in English, for parse to
	 * succeed. intValue drops any fraction. Null or unparseable input yields 0.
	 */
	public static int formatCurrencyToInt(String amount) {
		int formattedInt = 0;

		try {
			NumberFormat nf = NumberFormat.getCurrencyInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
			nf.setMaximumFractionDigits(0);

			formattedInt = (nf.parse(amount)).intValue();
		} catch (Exception e) {
		}
		return formattedInt;
	}

	public static String formatCurrency(String amount) {
		String formatted = null;

		try {
			NumberFormat nf = NumberFormat.getCurrencyInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
			nf.setMaximumFractionDigits(0);

			// Amounts with a dot go through Double, others through Integer; both print with no
			// fraction digits. DecimalFormat rounds HALF_EVEN, so "2.5" shows as "$2" and "1500"
			// as "$1,500". Null or non-numeric input returns null.
			if (amount.contains(".")) {
				formatted = nf.format(Double.parseDouble(amount));
			} else {
				formatted = nf.format(Integer.parseInt(amount));
			}
		} catch (Exception e) {
		}
		return formatted;
	}

	public static String formatInteger(int number) {
		String formatted = null;

		try {
			NumberFormat nf = NumberFormat.getNumberInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
			nf.setMaximumFractionDigits(0);
			formatted = nf.format(number);
		} catch (Exception e) {
		}
		return formatted;
	}

	public static int parseLocalizedKM(String km) {
		// "12 345 km" becomes "12345", then 12345. The cast truncates any fraction. If no digits
		// remain, parseDouble throws NumberFormatException, and nothing catches it here.
		String digitsString = km.replaceAll("[^\\d.]", ""); // Get rid of everything
		// but digits and periods

		return (int) Double.parseDouble(digitsString);
	}

	public static String formatKM(String km, String units) {
		String kmString = null;

		try {
			NumberFormat nf = NumberFormat.getNumberInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
			nf.setMaximumFractionDigits(0);

			// km must be a plain integer string, e.g. "12345" with "km" gives "12,345 km" in
			// English. Anything else returns null.
			int kmInt = Integer.parseInt(km);
			kmString = nf.format(kmInt) + " " + units;
		} catch (Exception e) {
		}
		return kmString;
	}

	/**
	 * Parses a decimal number from a possibly localized string, returning the default value when nothing can be parsed.
	 */
	public static double getDecimalFromString(String value, double defaultValue) {
		if (isEmpty(value)) {
			return defaultValue;
		}
		// French uses a comma as decimal separator.
		final String normalized = AndroidUtils.isFrench() ? value.replace(",", ".") : value;
		final String digits = normalized.trim().replaceAll("[^\\d|\\.]", "");
		// A lone "." would make parseDouble throw, so it falls back to defaultValue like an
		// all-stripped string does.
		return isNotEmpty(digits) && !".".equals(digits) ? Double.parseDouble(digits) : defaultValue;
	}

	public static String getFormattedDecimalNumberString(double value, int decimalPlaces) {
		return String.format(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA,
				"%." + String.valueOf(Math.abs(decimalPlaces)) + "f", Double.valueOf(value));
	}

	/**
	 * Returns a formatted number string that is rounded to the given number of decimal places and reflects the locale set by the end user (ex. "12450.67", "12 454,98").
	 * 
	 * @param doubleValue double that needs to be formatted
	 * @param decimalPlaces number of decimal places to round the double
	 * @return formatted double String
	 */
	public static String getlocalizedRoundedDoubleString(final double doubleValue, final int decimalPlaces) {
		final double roundedDouble = NumberHelper.roundDouble(doubleValue, decimalPlaces);
		// The number instance keeps its default cap of three fraction digits, so output is limited
		// to three places even when decimalPlaces is larger.
		final NumberFormat numberFormat = NumberFormat.getNumberInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
		return numberFormat.format(roundedDouble);
	}

	public static String UTCMillisToLocalTimeString(final DateTimeFormatter formatter, final long millis) {

		// Example: millis 0 in a default zone of UTC-5 formats as 19:00 on the previous day.
		final ZonedDateTime inUTC = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.of("UTC"));

		final ZonedDateTime local = inUTC.withZoneSameInstant(ZoneId.systemDefault());

		return formatter.format(local);
	}

	/**
	 * Returns the BodyType screen filter value from a mapper bodyType value
	 * @param bodyType value to be mapped
	 * @param context application context to retrieve resource value from
	 * @return
	 */
	public static String convertBodyType(String bodyType, Context context) {
		// Direction follows the UI language: when French, an English value is turned into French;
		// otherwise a French value is turned into English.
		return AndroidUtils.isFrench() ? convertBodyTypeToFrench(bodyType, context) : convertBodyTypeToEnglish(bodyType);
	}

	/**
	 * Returns the BodyType filter value from a mapper bodyType english value
	 * @param bodyType value to be mapped
	 */
	public static String convertBodyTypeToEnglish(String bodyType) {
		// Accents are stripped first, so "Décapotable ou cabriolet" matches the plain-ASCII key.
		// Unknown values come back accent-stripped, not as given, and null comes back as "". Both
		// van spellings below map to "Minivan".
		final String input = RemoveAllAcents(bodyType);
		if ("Decapotable ou cabriolet".equalsIgnoreCase(input)) {
			return "Convertible";
		}
		if ("Coupe".equalsIgnoreCase(input)) {
			return "Coupe";
		}
		if ("Hatchback".equalsIgnoreCase(input)) {
			return "Hatchback";
		}
		if ("Minifourgonnette ou fourgonnette".equalsIgnoreCase(input)) {
			return "Minivan";
		}
		if ("Fourgonettes".equalsIgnoreCase(input)) {
			return "Minivan";
		}
		if ("Berline".equalsIgnoreCase(input)) {
			return "Sedan";
		}
		if ("VUS".equalsIgnoreCase(input)) {
			return "SUV";
		}
		if ("Camion".equalsIgnoreCase(input)) {
			return "Truck";
		}
		if ("Familiale".equalsIgnoreCase(input)) {
			return "Wagon";
		}
		if ("Autre / Je ne sais pas".equalsIgnoreCase(input)) {
			return "Other/Don't Know";
		}

		return input;
	}

	/**
	 * Returns the BodyType screen filter value from a mapper bodyType french value
	 * @param bodyType value to be mapped
	 */
	public static String convertBodyTypeToFrench(String bodyType, Context context) {
		// Only convertible and coupe come from string resources; the other labels are fixed French
		// strings. Unmatched input, including null, is returned unchanged.
		if ("Convertible".equalsIgnoreCase(bodyType)) {
			return context.getString(R.string.convertible);
		}
		if ("Coupe".equalsIgnoreCase(bodyType)) {
			return context.getString(R.string.coupe);
		}
		if ("Hatchback".equalsIgnoreCase(bodyType)) {
			return "Hatchback"; // No french
		}
		if ("Minivan".equalsIgnoreCase(bodyType)) {
			return "Minifourgonnette ou fourgonnette";
		}
		if ("Sedan".equalsIgnoreCase(bodyType)) {
			return "Berline";
		}
		if ("SUV".equalsIgnoreCase(bodyType)) {
			return "VUS";
		}
		if ("Truck".equalsIgnoreCase(bodyType)) {
			return "Camion";
		}
		if ("Wagon".equalsIgnoreCase(bodyType)) {
			return "Familiale";
		}
		if ("Other/Don't Know".equalsIgnoreCase(bodyType)) {
			return "Autre / Je ne sais pas";
		}

		return bodyType;
	}

	@SuppressLint("NewApi")
	public static Pair<String, String> parseRange(String range) {
		final String logTag = "at_data";

		if (!isEmpty(range) && range.contains(",")) {
			// Checked on the untrimmed input; " ," instead reaches the trimmed branch below, where
			// substring(1) also yields ("", "").
			if ((range.indexOf(",") == 0) && (range.length() == 1)) {
				// case of ","
				return new Pair<String, String>("", "");
			} else {
				final String rangeNoBlank = range.trim();
				if (rangeNoBlank.indexOf(",") == 0) {
					// case of ",100" where "100" is the max here.
					final String max = rangeNoBlank.substring(1);
					return new Pair<String, String>("", max);
				} else if (rangeNoBlank.indexOf(",") == rangeNoBlank.length() - 1) {
					// case of "100," where "100" is the min here.
					final String min = rangeNoBlank.substring(0, rangeNoBlank.length() - 1);
					return new Pair<String, String>(min, "");
				} else {
					// split drops trailing empty parts, and "1,2,3" gives three parts, so that
					// input is logged and turned into ("", "").
					final String[] minAndMax = rangeNoBlank.split(",");
					if (minAndMax.length == 2) {
						return new Pair<String, String>(minAndMax[0], minAndMax[1]);
					} else {
						ATLog.e(logTag, "Invalid range string " + rangeNoBlank);
						return new Pair<String, String>("", "");
					}
				}
			}
		} else {
			// case of "100" where "100" is the max here.
			final Pair<String, String> resultPair = new Pair<String, String>("", range);
			ATLog.e(logTag, "Invalid range string " + range);
			return resultPair;
		}
	}

	/**
	 * 
	 * @param timeInMillis
	 * @param pattern the date pattern to format with
	 * @return time formatted with the given pattern
	 */
	public static String getStringDate(long timeInMillis, String pattern) {
		// Month and weekday names follow the chosen locale; the time is shown in the device's
		// default time zone.
		SimpleDateFormat f = new SimpleDateFormat(pattern, AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
		Date d = new Date(timeInMillis);
		return f.format(d);
	}

	/**
	 * 
	 * @param dateString the string obtained from the server
	 * @return an epoch time in milliseconds
	 */

	public static long convertServerDateToMillis(String dateString) {
		// Takes the text between the first "(" and the first ")", e.g. "/Date(123456)/" gives
		// "123456". With no parentheses, endIndex is -1 and substring throws
		// StringIndexOutOfBoundsException.
		final int startIndex = (dateString.indexOf("(")) + 1;
		final int endIndex = (dateString.indexOf(")"));
		final String subString = dateString.substring(startIndex, endIndex);

		return bestEffortToParseMillis(subString);
	}

	/**
	 * Parses a milliseconds string safely.
	 *
	 * @param millisAsString
	 * @return 0 if unparseable
	 * */
	public static long bestEffortToParseMillis(String millisAsString) {

		try {
			// A leading sign is accepted here, so "-5" parses directly; only the fallback below is
			// limited to digits.
			return Long.parseLong(millisAsString);
		} catch (NumberFormatException e) {

			// Best effort: fall back to the leading digits.

			if (isEmpty(millisAsString)) {
				ATLog.e("bestEffortToParseMillis blank input ");
				return 0;
			}

			// Stop counting at the first character that is not a digit
			int digitsCount = 0;
			// Example: "123456+0500" fails the first parse, counts 6 leading digits, and the
			// second attempt returns 123456.
			for (char c : millisAsString.toCharArray()) {
				if (c >= '0' && c <= '9') {
					digitsCount++;
				} else {
					break;
				}
			}
			if (digitsCount == 0) {
				// No digit found in this content. No luck :(
				ATLog.e("bestEffortToParseMillis invalid input " + millisAsString);
				return 0;
			}

			// Keep only the leading digits as a second attempt.
			String digitsCountString = millisAsString.substring(0, digitsCount);
			try {
				// Can still fail when the digits overflow a long, e.g. a run of 20 digits, hence
				// the second catch.
				return Long.parseLong(digitsCountString);
			} catch (NumberFormatException e1) {
				ATLog.e("bestEffortToParseMillis 2 invalid input " + digitsCountString);
				return 0;
			}
		}
	}

	public static String loadFileToString(Context c, String filename) {
		try (final InputStream stream = c.getResources().getAssets().open(filename)) {
			// Reads the whole asset in 64 KiB chunks into memory; the try-with-resources closes
			// the stream even on failure. An IOException returns null.
			byte[] buffer = new byte[65536];
			ByteArrayOutputStream baos = new ByteArrayOutputStream(65536);
			int len = stream.read(buffer);
			while (len > 0) {
				baos.write(buffer, 0, len);
				len = stream.read(buffer);
			}
			byte[] bytes = baos.toByteArray();
			// Decodes with the platform default charset.
			return new String(bytes);
		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 
	 * @param source the number to format
	 * @param isFrench
	 * @return
	 */

	public static String localizeInt(int source, boolean isFrench) {
		// Same formatting as formatInteger, but the locale comes from the argument rather than
		// AndroidUtils.isFrench().
		NumberFormat nf = NumberFormat.getNumberInstance(isFrench ? Locale.CANADA_FRENCH : Locale.CANADA);
		return nf.format(source);
	}

	/**
	 * Two passes: the first sums lengths to size the result, the second copies each array in
	 * argument order, e.g. {"a"}, {"b","c"} gives {"a","b","c"}. A null array throws
	 * NullPointerException.
	 */
	public static String[] concatAll(final String[]... arrays) {
		int count = 0;
		for (final String[] array : arrays) {
			count += array.length;
		}
		final String[] concatArray = new String[count];
		count = 0;
		for (final String[] array : arrays) {
			System.arraycopy(array, 0, concatArray, count, array.length);
			count += array.length;
		}
		return concatArray;
	}

	@SuppressLint("NewApi")
	public static String RemoveAllAcents(String s) {
		if (StringHelper.isEmpty(s)) {
			return EMPTY;
		} else {
			// NFD splits "é" into "e" plus a combining accent; removing non-ASCII drops the accent
			// and keeps "e". Other non-ASCII characters, such as "œ", vanish entirely. Blank input
			// returns "".
			return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
		}
	}

	public static String convertToHex(final byte[] data) {
		final StringBuilder buf = new StringBuilder();
		for (final byte aData : data) {
			// The byte is sign-extended before the shift, but masking with 0x0F keeps only the
			// high nibble, so (byte) 0xA5 still yields 0xA.
			int halfbyte = (aData >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				if ((0 <= halfbyte) && (halfbyte <= 9)) {
					buf.append((char) ('0' + halfbyte));
				}
				else {
					buf.append((char) ('a' + (halfbyte - 10)));
				}
				halfbyte = aData & 0x0F;
			} while (two_halfs++ < 1);
		}

		return buf.toString();
	}

	public static String SHA1(final String text) {
		try {
			// Produces lowercase hex via convertToHex; returns null if the algorithm or charset is
			// unavailable.
			final MessageDigest md = MessageDigest.getInstance("SHA-1");
			final byte[] sha1hash;
			md.update(text.getBytes("iso-8859-1"), 0, text.length());
			sha1hash = md.digest();
			return convertToHex(sha1hash);
		} catch (final NoSuchAlgorithmException e) {
			ATLog.e(e.toString());
			return null;
		} catch (UnsupportedEncodingException e) {
			ATLog.e(e.toString());
			return null;
		}
	}

	public static DateTimeFormatter createDateTimeFormatter(final String patternStr, final boolean utc, final boolean english) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(patternStr);
		if (utc) {
			// An override zone lets parsed text without a zone field still resolve to a
			// ZonedDateTime, and formats instants in UTC.
			formatter = formatter.withZone(ZoneId.of("UTC"));
		}
		if (english) {
			// Locale.ENGLISH makes text fields such as AM/PM and month names parse and print in
			// English, whatever the UI language.
			formatter = formatter.withLocale(Locale.ENGLISH);
		} else {
			formatter = formatter.withLocale(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
		}
		return formatter;
	}

	public static ZonedDateTime parseDotNetDate(final String dotNetDate) {
		String copy = dotNetDate;
		if (isNotEmpty(dotNetDate)) {
			// Normalize French AM/PM markers for the English formatter:
			copy = copy.replace("a.m.", "AM").replace("p.m.", "PM");
		}

		// Null input skips the replacement and reaches formatter.parse, which throws; text not
		// matching the pattern throws DateTimeParseException.
		final DateTimeFormatter formatter = createDateTimeFormatter(DOT_NET_DATE_FORMAT, true /* utc */, true /* english */);
		final TemporalAccessor accessor = formatter.parse(copy);
		return ZonedDateTime.from(accessor);
	}

	public static String toSHA256InHexString(final String str) {
		// Blank input returns "" without hashing, the same result as a hashing failure below.
		if (StringHelper.isEmpty(str)) {
			return "";
		}

		try {
			final String hexArray = "0123456789abcdef";
			final char[] hexChars = hexArray.toCharArray();

			final MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(str.getBytes(CHARSET_UTF_8));
			final byte[] bytes = digest.digest();
			final StringBuilder hexEncodedString = new StringBuilder(2 * bytes.length);
			for (int i = 0; i < bytes.length; i++) {
				// Masking to 0..255 keeps v >> 4 within the 16-entry table, giving 64 lowercase
				// hex characters for the 32-byte digest.
				int v = bytes[i] & 0xFF;
				hexEncodedString.append(hexChars[v >> 4]).append(hexChars[v & 0x0F]);
			}
			return hexEncodedString.toString();
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Builds every combination that takes one entry from each row in row order, appending each to
	 * resultArray. Start with row 0, column 0 and prefix "": {{"a","b"},{"1","2"}} yields "a1",
	 * "a2", "b1", "b2". Any empty row yields no results at all.
	 */
	public static void makeStrings(final String[][] inputArray, final ArrayList<String> resultArray, final String prefix, final int row, final int column) {
		if (row >= inputArray.length) {
			resultArray.add(prefix);
			return;
		}
		if (column >= inputArray[row].length) {
			return;
		}
		// Takes the current entry and moves to the next row; the following call tries the next
		// entry in the same row instead.
		makeStrings(inputArray, resultArray, prefix + inputArray[row][column], row + 1, 0);
		makeStrings(inputArray, resultArray, prefix, row, column + 1);
	}

	/**
	 * 
	 * @param arraylist
	 * @return jsonarray from arraylist<String>
	 */
	public static JSONArray fromArrayListStringToJSONArray(ArrayList<String> arraylist) {
		JSONArray array = new JSONArray();
		// A null list gives an empty JSONArray rather than null.
		if (arraylist != null) {
			for (String el : arraylist) {
				array.put(el);
			}
		}
		return array;
	}

	/**
	 * 
	 * @param array
	 * @return arraylist<String> from jsonarray
	 */
	public static ArrayList<String> getArrayListStringFromJSONArray(JSONArray array) {
		final ArrayList<String> result = new ArrayList<>();
		if (array != null) {
			for (int idx = 0; idx < array.length(); idx++) {
				// JSON null entries are skipped, so the result can be shorter than the array;
				// other values are turned into text by optString, e.g. 5 becomes "5".
				if (!array.isNull(idx)) {
					result.add(array.optString(idx));
				}
			}
		}

		return result;
	}

	/**
	 * @param json JSONObject from which we get the value
	 * @param key String as a key of the JSONObject
	 * @return String
	 */
	public static String getStringFromJSON(final JSONObject json, final String key) {
		// A missing key or a JSON null both return null; a null json argument throws
		// NullPointerException.
		if (!json.isNull(key)) {
			return json.optString(key);
		}
		return null;
	}

	/**
	 * Holds the thirteen two-letter province and territory codes.
	 */
	private static final HashSet<String> provinceCodes = new HashSet<>();

	static {
		provinceCodes.add("AB");
		provinceCodes.add("BC");
		provinceCodes.add("MB");
		provinceCodes.add("NB");
		provinceCodes.add("NL");
		provinceCodes.add("NS");
		provinceCodes.add("NT");
		provinceCodes.add("NU");
		provinceCodes.add("ON");
		provinceCodes.add("PE");
		provinceCodes.add("QC");
		provinceCodes.add("SK");
		provinceCodes.add("YT");
	}

	// Hard coded English and French provinces names.
	private static final HashMap<String, String> provinceNameToCode = new HashMap<>();

	static {
		// Keys are upper-cased, so lookups must upper-case their input the same way. French keys
		// keep accents, e.g. "QUÉBEC", while English "QUEBEC" also maps to QC; repeated names such
		// as "ALBERTA" overwrite with the same code.
		provinceNameToCode.put("Alberta".toUpperCase(Locale.ENGLISH), "AB");
		provinceNameToCode.put("British Columbia".toUpperCase(Locale.ENGLISH), "BC");
		provinceNameToCode.put("Manitoba".toUpperCase(Locale.ENGLISH), "MB");
		provinceNameToCode.put("New Brunswick".toUpperCase(Locale.ENGLISH), "NB");
		provinceNameToCode.put("Newfoundland and Labrador".toUpperCase(Locale.ENGLISH), "NL");
		provinceNameToCode.put("Newfoundland & Labrador".toUpperCase(Locale.ENGLISH), "NL");
		provinceNameToCode.put("Nova Scotia".toUpperCase(Locale.ENGLISH), "NS");
		provinceNameToCode.put("Northwest Territories".toUpperCase(Locale.ENGLISH), "NT");
		provinceNameToCode.put("Nunavut".toUpperCase(Locale.ENGLISH), "NU");
		provinceNameToCode.put("Ontario".toUpperCase(Locale.ENGLISH), "ON");
		provinceNameToCode.put("Prince Edward Island".toUpperCase(Locale.ENGLISH), "PE");
		provinceNameToCode.put("Quebec".toUpperCase(Locale.ENGLISH), "QC");
		provinceNameToCode.put("Saskatchewan".toUpperCase(Locale.ENGLISH), "SK");
		provinceNameToCode.put("Yukon".toUpperCase(Locale.ENGLISH), "YT");
		provinceNameToCode.put("Alta.".toUpperCase(Locale.ENGLISH), "AB");
		provinceNameToCode.put("B.C.".toUpperCase(Locale.ENGLISH), "BC");
		provinceNameToCode.put("Man.".toUpperCase(Locale.ENGLISH), "MB");
		provinceNameToCode.put("N.B.".toUpperCase(Locale.ENGLISH), "NB");
		provinceNameToCode.put("N.L.".toUpperCase(Locale.ENGLISH), "NL");
		provinceNameToCode.put("N.S.".toUpperCase(Locale.ENGLISH), "NS");
		provinceNameToCode.put("N.W.T.".toUpperCase(Locale.ENGLISH), "NT");
		provinceNameToCode.put("Ont.".toUpperCase(Locale.ENGLISH), "ON");
		provinceNameToCode.put("P.E.I.".toUpperCase(Locale.ENGLISH), "PE");
		provinceNameToCode.put("Que.".toUpperCase(Locale.ENGLISH), "QC");
		provinceNameToCode.put("Sask.".toUpperCase(Locale.ENGLISH), "SK");
		provinceNameToCode.put("Y.T.".toUpperCase(Locale.ENGLISH), "YT");

		provinceNameToCode.put("Alberta".toUpperCase(Locale.FRANCE), "AB");
		provinceNameToCode.put("Colombie-Britannique".toUpperCase(Locale.FRANCE), "BC");
		provinceNameToCode.put("Manitoba".toUpperCase(Locale.FRANCE), "MB");
		provinceNameToCode.put("Nouveau-Brunswick".toUpperCase(Locale.FRANCE), "NB");
		provinceNameToCode.put("Terre-Neuve-et-Labrador".toUpperCase(Locale.FRANCE), "NL");
		provinceNameToCode.put("Territoires du Nord-Ouest".toUpperCase(Locale.FRANCE), "NT");
		provinceNameToCode.put("Nouvelle-Écosse".toUpperCase(Locale.FRANCE), "NS");
		provinceNameToCode.put("Nunavut".toUpperCase(Locale.FRANCE), "NU");
		provinceNameToCode.put("Ontario".toUpperCase(Locale.FRANCE), "ON");
		provinceNameToCode.put("Île-du-Prince-Édouard".toUpperCase(Locale.FRANCE), "PE");
		provinceNameToCode.put("Québec".toUpperCase(Locale.FRANCE), "QC");
		provinceNameToCode.put("Saskatchewan".toUpperCase(Locale.FRANCE), "SK");
		provinceNameToCode.put("Yukon".toUpperCase(Locale.FRANCE), "YT");
	}

	/**
	 *
	 * @param postcode the postcode to be validated.
	 */
	public static boolean validatePostcode(final String postcode) {
		// The first letter is limited to a fixed set, while the third and fifth positions take any
		// A to Z.
		final String regex = "^[ABCEGHJKLMNPRSTVXY]{1}\\d{1}[A-Z]{1} *\\d{1}[A-Z]{1}\\d{1}$";
		Pattern p = Pattern.compile(regex);
		String cleanCanadianPostalCode = postcode != null ? postcode.toUpperCase() : "";
		// Spaces are removed before matching, so "k1a 0b1" and "K1A0B1" both pass after
		// upper-casing; null becomes "" and fails.
		cleanCanadianPostalCode = cleanCanadianPostalCode.replace(" ", "");
		return p.matcher(cleanCanadianPostalCode).matches();
	}
}
