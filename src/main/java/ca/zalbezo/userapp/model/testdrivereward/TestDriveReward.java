/*
 * Holds one reward choice (gift type id, name, photo URL, language and URL-encoded terms) and
 * converts it to and from the JSON object shape used inside the stored rewards list. fromJson
 * reads all five keys and fills a new instance through the setters, and toJson writes the same
 * five keys back, so a stored list can be parsed again. The terms are kept encoded in memory and
 * are decoded only when they are read.
 */
package ca.zalbezo.userapp.model.testdrivereward;

import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class TestDriveReward implements Serializable {

	private static final String KEY_GIFT_TYPE_ID = "GiftTypeId";
	private static final String KEY_NAME = "Name";
	private static final String KEY_PHOTO_URL = "PhotoUrl";
	private static final String KEY_TERMS_CONDITIONS = "TermsConditions";
	private static final String KEY_LANGUAGE = "Language";

	private static final long serialVersionUID = 1L;
	/***
	 * An ID for each unique gift type.
	 */
	private int giftTypeId;
	/***
	 * Reward's name from API Json.
	 */
	private String name;
	/***
	 * Reward's photo url.
	 */
	private String photoUrl;
	/***
	 * Store the url encoded terms and conditions.
	 */
	private String urlEncodedTermsConditions;
	/***
	 * Reward "language" code.
	 */
	private String language;

	public static TestDriveReward fromJson(final JSONObject jsonObject) throws JSONException {
		// Each key is read with getInt or getString, which throw JSONException when the key is
		// missing, so one incomplete reward makes the whole parse fail.
		final int giftTypeId = jsonObject.getInt(KEY_GIFT_TYPE_ID);
		final String name = jsonObject.getString(KEY_NAME);
		final String photoUrl = jsonObject.getString(KEY_PHOTO_URL);
		final String language = jsonObject.getString(KEY_LANGUAGE);
		final String urlEncodedTermsConditions = jsonObject.getString(KEY_TERMS_CONDITIONS);

		final TestDriveReward reward = new TestDriveReward();
		reward.setGiftTypedId(giftTypeId);
		reward.setName(name);
		reward.setPhotoUrl(photoUrl);
		reward.setLanguage(language);
		reward.setUrlEncodeTermsConditions(urlEncodedTermsConditions);

		return reward;
	}

	public int getGiftTypedId() {
		return giftTypeId;
	}

	public String getLanguage() {
		return language;
	}

	public String getName() {
		return name;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getUrlDecodedTermsConditions() {
		try {
			// Decodes with the platform default charset; percent escapes and plus signs both
			// become characters, so "Free%20oil+change" reads as "Free oil change".
			return URLDecoder.decode(urlEncodedTermsConditions, Charset.defaultCharset().name());
		} catch (final UnsupportedEncodingException e) {
			// If the charset name is rejected, the error is logged and the still-encoded text is
			// returned, so the caller gets the raw text instead of an exception.
			TMGLog.eLogErrorAndCrashInDev("at_data", e.getMessage(), true);
			return urlEncodedTermsConditions;
		}
	}

	public void setGiftTypedId(final int giftTypeId) {
		this.giftTypeId = giftTypeId;
	}

	public void setLanguage(final String language) {
		this.language = language;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setPhotoUrl(final String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setUrlEncodeTermsConditions(final String urlEncodedTermsConditions) {
		this.urlEncodedTermsConditions = urlEncodedTermsConditions;
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject jsonObject = new JSONObject();
		jsonObject.put(KEY_GIFT_TYPE_ID, giftTypeId);
		jsonObject.put(KEY_LANGUAGE, language);
		jsonObject.put(KEY_TERMS_CONDITIONS, urlEncodedTermsConditions);
		jsonObject.put(KEY_PHOTO_URL, photoUrl);
		jsonObject.put(KEY_NAME, name);

		return jsonObject;
	}
}
