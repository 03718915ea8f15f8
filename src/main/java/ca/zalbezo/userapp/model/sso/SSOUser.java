/*
 * Models an app user's sign-in identity (anonymous, Google, Facebook or email-based) and saves it
 * as JSON. Each factory method calls the private constructor, which fixes the account type and
 * email and starts the user with an empty social media id, a default profile and an empty
 * linked-account list. toLocalStorageJson and fromLocalStorageJson form a round trip keyed by the
 * public string constants. When reading, Facebook or Google records without a token and email
 * records without a gender are rejected. The nested enum translates between its constants,
 * provider API names and display strings.
 */
package ca.zalbezo.userapp.model.sso;

import ca.zalbezo.userapp.legacy.util.SSOHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSOUser implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * JSON keys shared by toLocalStorageJson and fromLocalStorageJson; getUserInfoObject also uses
	 * USERNAME.
	 */
	public static final String	ACCESS_TOKEN	= "accessToken";
	public static final String	LINKED_ACCOUNTS	= "IdentityProviders";
	public static final String	USERNAME		= "Username";
	public static final String	EMAIL			= "email";
	public static final String	ACCOUNT_TYPE	= "accountType";
	public static final String	SOCIAL_MEDIA_ID	= "socialMediaId";
	public static final String	ACCOUNT_PROFILE	= "accountProfile";
	public static final String	GENDER			= "gender";

	/**
	 * The constant name (e.g. GOOGLE) is what gets stored, while toString returns the display form
	 * (e.g. Google), so only the name works when reading back with valueOf.
	 */
	public static enum SSOAccountType {
		NONE_SSO, GOOGLE, FACEBOOK, ORGANIC;

		public static final String	API_VALUE_YAHOO		= "YahooOAuth1";
		public static final String	API_VALUE_FACEBOOK	= "FacebookOAuth2";
		public static final String	API_VALUE_GOOGLE	= "GoogleOAuth2";

		public static final String	EMAIL				= "Email";
		public static final String	INTERNAL			= "Internal";
		public static final String	ANONYMOUS			= "Anonymous";

		/**
		 * Maps a provider API name to the display string, not the enum name: GoogleOAuth2 gives
		 * Google, while YahooOAuth1, null or any unknown value gives an empty string.
		 */
		public static String apiValueToString(String strSSO) {
			if (API_VALUE_GOOGLE.equals(strSSO)) {
				return SSOAccountType.GOOGLE.toString();
			}
			else if (API_VALUE_FACEBOOK.equals(strSSO)) {
				return SSOAccountType.FACEBOOK.toString();
			}
			else {
				return "";
			}
		}

		/**
		 * The reverse of apiValueToString for Google and Facebook only; ORGANIC and NONE_SSO have
		 * no provider name and return an empty string, which getLinkedAccounts then passes to
		 * remove.
		 */
		public String toAPIValue() {
			switch (this) {
			case GOOGLE:
				return API_VALUE_GOOGLE;

			case FACEBOOK:
				return API_VALUE_FACEBOOK;

			default:
				return "";
			}
		}

		public String toFAString() {
			switch (this) {
			case GOOGLE:
				return "sso_google";

			case FACEBOOK:
				return "sso_facebook";

			case ORGANIC:
				return "sso_email";

			case NONE_SSO:
				return "non_sso";

			default:
				return "";
			}
		}

		@Override
		public String toString() {
			switch (this) {
			case GOOGLE:
				return "Google";

			case FACEBOOK:
				return "Facebook";

			case ORGANIC:
				return EMAIL;

			case NONE_SSO:
				return ANONYMOUS;

			default:
				return "";
			}
		}
	};

	public final SSOAccountType	accountType;
	public final String			email;

	/**
	 * "email" for non SSO user should be "null"
	 * 
	 * @param strAccountType
	 * @param strEmail
	 */
	private SSOUser(SSOAccountType strAccountType, String strEmail) {
		// A null type is the only fatal input here; an empty email on a signed-in type is just
		// logged, and the user is still built.
		if (strAccountType == null) {
			throw new RuntimeException("Account type should not be null");
		}

		if (false == strAccountType.equals(SSOAccountType.NONE_SSO)) {
			if (StringHelper.isEmpty(strEmail)) {
				TMGLog.eLogErrorAndReportToCrashlytics("at_sso", "Silent error log (no crash): " + strAccountType.name() + " needs email", null);
			}
		}

		accountType = strAccountType;
		email = strEmail;
		// Every user starts with an empty id, a fresh profile and an empty list, so these fields
		// are non-null until a setter replaces them.
		socialMediaId = "";

		accountProfile = new SSOAccountProfile();

		linkedAccounts = new ArrayList<String>();
	}

	// ----- the social meida unique identifier ---------
	private String	socialMediaId;

	/**
	 * @return the socialMediaId
	 */
	public String getSocialMediaId() {
		return socialMediaId;
	}

	/**
	 * @param socialMediaId
	 *            the socialMediaId to set
	 */
	public void setSocialMediaId(String socialMediaId) {
		this.socialMediaId = socialMediaId;
	}

	// ----- social media accessToken -------
	private String	accessToken;

	/**
	 * @return the accessToken
	 */
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * @param accessToken
	 *            the accessToken to set
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	// --- Account Profile ----
	private SSOAccountProfile	accountProfile;

	/**
	 * @return the accountProfile
	 */
	public SSOAccountProfile getAccountProfile() {
		return accountProfile;
	}

	/**
	 * @param accountProfile
	 *            the accountProfile to set
	 */
	public void setAccountProfile(SSOAccountProfile accountProfile) {
		this.accountProfile = accountProfile;
	}

	// --- linkedAccounts ----
	private ArrayList<String>	linkedAccounts;

	/**
	 * @return the linkedAccounts
	 */
	public ArrayList<String> getLinkedAccounts() {
		// Each call strips the user's own provider name and the Yahoo name from the stored list
		// itself, so the caller sees only the other providers. For example, a GOOGLE user holding
		// [GoogleOAuth2, FacebookOAuth2] gets [FacebookOAuth2]. Each remove drops only the first
		// matching entry.
		if (linkedAccounts != null) {
			linkedAccounts.remove(accountType.toAPIValue());
			linkedAccounts.remove(SSOAccountType.API_VALUE_YAHOO);
		}
		else {
			// If a null list was set, it is replaced with an empty one here, so this getter never
			// returns null.
			linkedAccounts = new ArrayList<String>();
		}
		return linkedAccounts;
	}

	/**
	 * @param linkedAccounts
	 *            the linkedAccounts to set
	 */
	public void setLinkedAccounts(ArrayList<String> linkedAccounts) {
		this.linkedAccounts = linkedAccounts;
	}

	// --- for Organic SSO ---

	private String	gender;

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	// ---------------

	public boolean isSignedIn() {
		// True for every type except NONE_SSO, so email-based ORGANIC users count as signed in.
		return false == SSOAccountType.NONE_SSO.equals(accountType);
	}

	// ------- member functions ---

	public String getEmail() {
		return email;
	}

	/**
	 * Builds a two-key object that pairs the given key and value with this user's email under
	 * Username.
	 */
	public JSONObject getUserInfoObject(String strKey, String strValue) throws JSONException {
		JSONObject userInfo = new JSONObject();
		userInfo.put(strKey, strValue);
		userInfo.put(USERNAME, getEmail());
		return userInfo;
	}

	// ----- local storage ----------

	public JSONObject toLocalStorageJson() throws JSONException {
		JSONObject json = new JSONObject();

		// Stores the constant name, which fromLocalStorageJson passes back to valueOf.
		json.put(ACCOUNT_TYPE, accountType.name());
		json.put(EMAIL, email);
		json.put(SOCIAL_MEDIA_ID, socialMediaId);
		json.put(ACCESS_TOKEN, accessToken);

		if (accountType.equals(SSOAccountType.ORGANIC)) {
			// Gender is written only for ORGANIC users and goes through SSOHelper.getString;
			// fromLocalStorageJson reverses this with getRevertString.
			json.put(GENDER, SSOHelper.getString(gender));
		}

		if (accountProfile != null) {
			json.put(ACCOUNT_PROFILE, accountProfile.toLocalStorageJson());
		}

		// A null or empty list writes no key at all.
		if ((linkedAccounts != null) && (!linkedAccounts.isEmpty())) {
			JSONArray linkedAccountsJArray = new JSONArray(linkedAccounts);
			json.put(LINKED_ACCOUNTS, linkedAccountsJArray);
		}

		return json;
	}

	public static SSOUser fromLocalStorageJson(JSONObject json) {
		String str_accountType = StringHelper.getStringFromJSON(json, ACCOUNT_TYPE);
		String str_email = StringHelper.getStringFromJSON(json, EMAIL);
		String str_socialMediaId = StringHelper.getStringFromJSON(json, SOCIAL_MEDIA_ID);
		String str_accessToken = StringHelper.getStringFromJSON(json, ACCESS_TOKEN);

		// valueOf throws if the stored type is missing or matches no constant, so a corrupt record
		// fails here before any other field is checked.
		SSOUser currentSSOUser = new SSOUser(SSOAccountType.valueOf(str_accountType), str_email);
		currentSSOUser.setSocialMediaId(str_socialMediaId);
		currentSSOUser.setAccessToken(str_accessToken);

		// A provider account without a token, or an ORGANIC account without a gender, raises
		// RuntimeException instead of returning a partial user; NONE_SSO needs neither.
		if (currentSSOUser.accountType.equals(SSOAccountType.FACEBOOK) || currentSSOUser.accountType.equals(SSOAccountType.GOOGLE)) {
			if (currentSSOUser.getAccessToken() == null) {
				throw new RuntimeException(currentSSOUser.accountType.name() + " has null accessToken.");
			}
		}
		else if (currentSSOUser.accountType.equals(SSOAccountType.ORGANIC)) {
			String genderJ = StringHelper.getStringFromJSON(json, GENDER);
			String genderJS = SSOHelper.getRevertString(genderJ);

			if (StringHelper.isEmpty(genderJS)) {
				throw new RuntimeException(currentSSOUser.accountType.name() + " has null gender.");
			}

			currentSSOUser.setGender(genderJS);
		}

		// A missing profile, or one that parses to null, leaves the default profile the
		// constructor created.
		JSONObject accountProfileJson = json.optJSONObject(ACCOUNT_PROFILE);

		if (accountProfileJson != null) {
			SSOAccountProfile sooAccountProfileJ = SSOAccountProfile.fromLocalStorageJson(accountProfileJson);

			if (sooAccountProfileJ != null) {
				currentSSOUser.setAccountProfile(sooAccountProfileJ);
			} else if(ATLog.DEBUG_D_ON){
				ATLog.d("at_sso", "SSOUser fromLocalStorageJson - accountProfile is null.");
			}
		}

		JSONArray accountsJArray = json.optJSONArray(LINKED_ACCOUNTS);
		ArrayList<String> linkedAccountsJS = StringHelper.getArrayListStringFromJSONArray(accountsJArray);
		// When the key is absent, the helper receives a null array; if it returns null,
		// getLinkedAccounts later turns that into an empty list.
		currentSSOUser.setLinkedAccounts(linkedAccountsJS);

		return currentSSOUser;
	}

	// ----- to string -----------

	public String toString() {
		// Lists only the fields that are set; a NONE_SSO user with no email or token prints just
		// its type line.
		String strParam = "";

		if (accountType != null)
			strParam += "accountType: " + accountType.toString() + "\n";

		if (StringHelper.isEmpty(email) == false)
			strParam += "email: " + email + "\n";

		if (StringHelper.isEmpty(accessToken) == false)
			strParam += "token: " + accessToken + "\n";

		return strParam;
	}

	// ----- factory --------------

	public static SSOUser createNoneSSOUser() {
		// Anonymous user with a null email; NONE_SSO skips the constructor's email check.
		return new SSOUser(SSOAccountType.NONE_SSO, null);
	}

	/**
	 * The token is set after construction; nothing here rejects a null token, but
	 * fromLocalStorageJson does when it reads a saved record.
	 */
	public static SSOUser createFacebookSSOUser(String strEmail, String strAccessToken) {
		SSOUser user = new SSOUser(SSOAccountType.FACEBOOK, strEmail);
		user.setAccessToken(strAccessToken);
		return user;
	}

	public static SSOUser createGoogleSSOUser(String strEmail, String strAccessToken) {
		SSOUser user = new SSOUser(SSOAccountType.GOOGLE, strEmail);
		user.setAccessToken(strAccessToken);
		return user;
	}

	public static SSOUser createOrganicSSOUser(String strEmail, String strGender) {
		SSOUser user = new SSOUser(SSOAccountType.ORGANIC, strEmail);
		user.setGender(strGender);
		return user;
	}
}
