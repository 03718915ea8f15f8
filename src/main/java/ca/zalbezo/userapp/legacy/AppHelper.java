/*
 * Static helpers that build Intents and open screens: email lead forms, web views, the dialer,
 * SMS, mail, the Play Store, maps and calculators. There are also form-field checks and a
 * background cleanup of cached vehicle data. Every email-seller entry point ends in
 * buildEmailFormIntent, which packs the vehicle, last search, upsell info, topic id and a
 * price-drop/saved-search type into one serialized EmailFormConfig. Whether the search is saved is
 * found by comparing a built SRP query string with each saved search read from the database. Most
 * launches go through SessionTracker, and the two validate methods report failures through
 * showValidationErrorMessage.
 */
package ca.zalbezo.userapp.legacy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType;
import ca.zalbezo.ico.model.IcoTappedData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.user_feedback.model.FeedbackFormConfig;
import ca.zalbezo.user_feedback.model.FeedbackFormType;
import ca.zalbezo.userapp.emailform.EmailFormConfig;
import ca.zalbezo.userapp.emailform.EmailFormLeadActivity;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.provider.VehicleColumns;
import ca.zalbezo.userapp.legacy.ui.phone.AdMapActivity;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.ui.phone.CompareVehicleActivity;
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity;
import ca.zalbezo.userapp.legacy.ui.phone.PlaceAdWebViewActivity;
import ca.zalbezo.userapp.legacy.ui.phone.TextViewActivity;
import ca.zalbezo.userapp.legacy.ui.phone.ValuationFormActivity;
import ca.zalbezo.userapp.legacy.ui.phone.ValuationSummaryActivity;
import ca.zalbezo.userapp.legacy.ui.phone.WebViewActivity;
import ca.zalbezo.userapp.legacy.ui.phone.ico.ICOLandingPageActivity;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.navigation.VehicleDetailsNavigationKt;
import ca.zalbezo.userapp.navigation.VehicleDetailsParams;
import ca.zalbezo.userapp.legacy.util.SearchQueryHelper;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.search.SearchQuery;
import ca.zalbezo.userapp.model.sso.SavedSearches;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.modules.chatwebview.ChatWebViewActivity;
import ca.zalbezo.userapp.modules.maintabs.TabType;
import ca.zalbezo.userapp.modules.paymentcalculator.PaymentCalculatorActivity;
import ca.zalbezo.userapp.modules.submitfeedback.FeedbackFormActivity;
import ca.zalbezo.userapp.modules.whatsmycarworth.WMCWWebViewActivity;
import ca.zalbezo.userapp.valuation.summary.ValuationSummaryFragment;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;
import ca.zalbezo.utils.constants.UserAppConstants;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AppHelper {

	/**
	 * Tag for the null-vehicle-title report in buildEmailFormIntent; the other logs in this class
	 * pass fixed tags instead.
	 */
	static String logTag = AppHelper.class.getName();

	/**
	 * Email-form Intent whose saved-search flag comes from an exact match of the caller's own
	 * searchParam (isSearchSaved), with the non-modal topic always, since false is passed.
	 */
	@NonNull
	private static Intent createSearchEmailIntent(
			@NonNull Context context,
			@NonNull ATVehicle vehicle,
			@Nullable ATAdTrackingInfo atAdTrackingInfo,
			SearchParameters searchParam
	){
		return buildEmailFormIntent(
				context,
				vehicle,
				atAdTrackingInfo,
				isSearchSaved(searchParam),
				false);
	}

	/**
	 * Shared builder for every email form Intent: the topic comes from the modal flag, the
	 * save-search type from the vehicle's PDN flag plus isSearchSaved, and the search from the
	 * last or default SRP search.
	 */
	@NonNull
	private static Intent buildEmailFormIntent(@NonNull Context context, @NonNull ATVehicle vehicle, @Nullable ATAdTrackingInfo atAdTrackingInfo, boolean isSearchSaved, boolean isEmailLeadFromVDPModal) {
		// French users get the MMTY form and everyone else the YMMT form.
		String vehNameString = AndroidUtils.isFrench() ? vehicle.toMMTYString() : vehicle.toYMMTString();
		// A null title is only reported; building carries on and the Intent is still returned.
		if (vehNameString == null) {
			TMGLog.eLogErrorAndCrashInDev(logTag, "Attempting to start email forms with null vehicle string", true);
		}
		boolean isPdnAd = vehicle.isPdnEnabled();
		// Upsell info is null whenever no tracking info is given.
		UpSellInfo upSellInfo = atAdTrackingInfo != null ? atAdTrackingInfo.getUpSellInfo() : null;
		int emailTopicId = getEmailTopicId(isEmailLeadFromVDPModal);
		PriceDropSaveSearchType saveSearchType = getPriceDropSaveSearchType(isPdnAd, isSearchSaved);
		// Example: a PDN-enabled vehicle whose search is not saved, opened from the full VDP, gets
		// PD_ON_SS_OFF and the Inquiry_Android topic id.
		EmailFormConfig emailFormConfig = new EmailFormConfig(vehicle, getLastOrDefaultSearchParams(context), upSellInfo, emailTopicId, saveSearchType);
		Bundle bundle = new Bundle();
		// The whole config travels as one Serializable under the key "EmailFormValues".
		bundle.putSerializable("EmailFormValues", emailFormConfig);

		Intent emailIntent = new Intent(context, EmailFormLeadActivity.class);
		emailIntent.putExtras(bundle);
		return emailIntent;
	}


	/**
	 * Email-form Intent whose saved-search flag comes from hasMatchingSavedSearch, which uses the
	 * last or default search and ignores a year filter; the modal flag picks the topic.
	 */
	@NonNull
	private static Intent createEmailFormIntentFromContext(
			@NonNull Context context,
			boolean isEmailLeadFromVdpModal,
			@NonNull ATVehicle vehicle,
			@Nullable ATAdTrackingInfo atAdTrackingInfo
	) {
		return buildEmailFormIntent(
				context,
				vehicle,
				atAdTrackingInfo,
				hasMatchingSavedSearch(context),
				isEmailLeadFromVdpModal);
	}

    /**
     * When the saved query already holds a year segment ("&yr=", digits, '%', word characters),
     * the search is left whole so both compare with the year. Otherwise the first such segment is
     * cut from the search. Example: saved "make=Ford" and search "make=Ford&yr=2015%2C2020"; the
     * saved query has no year, so the search becomes "make=Ford" and matches.
     */
    private static String removeYearParam(@NonNull String searchQuery, @NonNull String savedQuery) {
        return savedQuery.matches(".*&yr=\\d+%\\w+.*")
                ? searchQuery
                : searchQuery.replaceFirst("&yr=\\d+%\\w+", "");
    }

	/**
	 * Maps the price drop and saved search flags to a PriceDropSaveSearchType.
	 */
	private static PriceDropSaveSearchType getPriceDropSaveSearchType(boolean isPriceDropEnabled, boolean isSearchSaved){
		// Both flags on gives PD_ON_SS_ON, and a saved search without price drop gives
		// PD_OFF_SS_ON.
		if(isPriceDropEnabled && isSearchSaved){
			return PriceDropSaveSearchType.PD_ON_SS_ON;
		}else if(!isPriceDropEnabled && isSearchSaved){
			return PriceDropSaveSearchType.PD_OFF_SS_ON;
		}else if(isPriceDropEnabled){
			return PriceDropSaveSearchType.PD_ON_SS_OFF;
		}else{
			return PriceDropSaveSearchType.PD_OFF_SS_OFF;
		}
	}

	/**
	 * Returns the last search parameters, or the default SRP search if there are none.
	 */
	private static SearchParameters getLastOrDefaultSearchParams(Context context){
		// A null last search falls back to the default SRP search built from the context.
		SearchParameters lastSearchParams = SearchParameters.getLastSearchParams();
		return lastSearchParams == null ? SearchParameters.getDefaultSrpSearch(context) : lastSearchParams;
	}


	/**
	 * Depending on if the email was send via VDP modal, or VDP full screen, return appropriate email topic id
	 */
	private static int getEmailTopicId(boolean fromVDPModal){
		// The modal topic is chosen only through the Fragment overload of
		// startEmailSellerActivityForResult; the other two email entry points pass false.
		return fromVDPModal ? UserAppConstants.EmailTopic.Inquiry_VdpModal_Mobile_Android.id() : UserAppConstants.EmailTopic.Inquiry_Android.id();
	}

	/**
	 * Checks whether the last (or default) search matches a saved search from the DB,
	 * comparing after the year query param has been removed from the current search.
	 */
	private static boolean hasMatchingSavedSearch(Context context) {
		// Stays false on no match, an empty list, or any exception caught below.
		boolean saved = false;
		SearchParameters searchParam = getLastOrDefaultSearchParams(context);
		// If this list or a saved query is null, the loop or comparison throws
		// NullPointerException, which is caught below and leaves the result false.
		ArrayList<SavedSearches> savedSearchesList = SavedSearches.getSavedSearchesFromDB();
		try {
			// The SRP query for the current search is turned into one encoded string, the step
			// that can throw UnsupportedEncodingException.
			String searchParamString = AbstractHttpAdapter.buildQueryString(SearchQueryHelper.getQueryString(searchParam, SearchQuery.SRP_QUERY));
			for (SavedSearches savedSearch : savedSearchesList) {
                // Each saved query is compared with the current search, year-stripped unless that
                // saved query itself has a year; the first hit ends the loop.
                if (removeYearParam(searchParamString, savedSearch.getQuery()).equals(savedSearch.getQuery())) {
					saved = true;
					break;
				}
			}
		} catch (UnsupportedEncodingException e) {
            // Encoding failure is logged and the method reports the search as not saved.
            TMGLog.eLogErrorAndCrashInDev("at_data", "AppHelper get saved search from DB exception", true);
		} catch (NullPointerException ex) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_data", "AppHelper ", ex);
		}
		return saved;

	}

	/**
	 * Unlike hasMatchingSavedSearch, this compares the caller's parameters with each saved query
	 * by exact string equality and never strips the year.
	 */
	private static boolean isSearchSaved(SearchParameters searchParam) {
		boolean saved = false;
		ArrayList<SavedSearches> savedSearchesList = SavedSearches.getSavedSearchesFromDB();
		try {
			String searchParamString = AbstractHttpAdapter.buildQueryString(SearchQueryHelper.getQueryString(searchParam, SearchQuery.SRP_QUERY));
			for (SavedSearches savedSearch : savedSearchesList) {
				if (searchParamString.equals(savedSearch.getQuery())) {
					saved = true;
					break;
				}
			}
		} catch (UnsupportedEncodingException e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "AppHelper get saved search from DB exception", true);
		} catch (NullPointerException ex) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_data", "AppHelper ", ex);
		}
		return saved;

	}

	/**
	 * MATCH_DEFAULT_ONLY limits the query to activities taking CATEGORY_DEFAULT, the ones an
	 * implicit startActivity can reach. The mail and SMS helpers check here first so a missing
	 * handler doesn't throw.
	 */
	public static boolean isActivityAvailable(Intent intent) {
		List<ResolveInfo> list = ATApp.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return (list.size() > 0);
	}

	public static void sendFeedbackToSupport(Activity activity) {
		// Does nothing at all when the remote-config feature is off; otherwise the form language
		// follows the app language.
		if (RemoteConfigFeature.FeedbackForm.INSTANCE.isLorroviaActive()) {
			FeedbackFormType formType = AndroidUtils.isFrench() ? FeedbackFormType.AppFeedbackFormFrench : FeedbackFormType.AppFeedbackFormEnglish;
			Intent intent = new Intent(activity, FeedbackFormActivity.class);
			intent.putExtra("FeedbackFormConfig", new FeedbackFormConfig(formType));
			SessionTracker.startActivity(activity, intent);
		}
	}

	public static void setMaterialRippleBackground(View view, int rippleRes) {
		// The drawable is resolved from the application context, not from the view's own context.
		view.setBackground(ATApp.getApp().getDrawable(rippleRes));
	}

	/**
	 * Show a validation warning message to user
	 */
	public static void showValidationErrorMessage(Activity activity, EditText userInputControl, final int errorCopy, final int firstFieldName, final int secondFieldNameOptional) {
		// Field names and the message are resolved through the application's resources.
		String firstfield = ATApp.getApp().getString(firstFieldName);
		// A second field name id above 0 gives a warning dialog with both names put into
		// errorCopy. An id of 0 gives a short centered toast with "" as the second format
		// argument.
		if (secondFieldNameOptional > 0) {
			String secondField = ATApp.getApp().getString(secondFieldNameOptional);
			String errorMessage = ATApp.getApp().getString(errorCopy, firstfield, secondField);
			AlertDialogHelper.showDialog(activity,
					R.string.warning,
					errorMessage,
					true,
					R.string.ok);
		} else
			AndroidUtils.showToastInCenter(activity, ATApp.getApp().getString(errorCopy, firstfield, ""), Toast.LENGTH_SHORT);
		// Focus and the keyboard return to the field in both cases so the user can correct it.
		userInputControl.requestFocus();
		AndroidUtils.showKeyboard(activity, userInputControl);
	}

	/**
	 * Opens the Play Store app for the given package, falling back to the Play Store web page.
	 */
	public static void startActivityToPlayStore(Context context, String packageName) {
		try {
			// The market: scheme needs a store app; if none handles it, ActivityNotFoundException
			// sends the user to the web page instead. The fallback call is not wrapped, so its own
			// failure reaches the caller.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	/**
	 * Opens the vehicle's details screen; a positive request code asks for a result.
	 */
	public static void startAdDetailsActivity(Activity activity, AdLocationHelper.AdLocation adLocation, ATVehicle vehicle, int requestCode) {
		// The request code is handed on to fromDefaultWithResult unchanged.
		VehicleDetailsNavigationKt.startVehicleDetails(activity, VehicleDetailsParams.Companion.fromDefaultWithResult(vehicle, adLocation, requestCode));
	}

	public static void startAdMapActivity(Fragment fragment, ATVehicle atVehicle, ATAdTrackingInfo atAdTrackingInfo, Dealer dealerInfo, final AdLocationHelper.AdLocation mAdLocation, int requestCode) {
		// Any exception while bundling or launching is logged and shown as a failed_to_load toast,
		// so the caller never sees it.
		try {
			Bundle bundle = new Bundle();
			bundle.putSerializable("extra_vehicle", atVehicle);
			bundle.putSerializable("ATAdTrackingInfo", atAdTrackingInfo);
			bundle.putSerializable("ExtraDealerInfo", dealerInfo);
			bundle.putSerializable("ATAdLocation", mAdLocation);

			final Intent mapViewIntent = new Intent(fragment.getActivity(), AdMapActivity.class);
			mapViewIntent.putExtras(bundle);
			// The result comes back to the fragment under the caller's requestCode.
			SessionTracker.startActivityForResult(fragment, mapViewIntent, requestCode);
		} catch (Exception e) {
            ATLog.e("at_location", e);

			AndroidUtils.showToastInCenter(fragment.getActivity(), ca.zalbezo.userapp.R.string.failed_to_load, Toast.LENGTH_SHORT);
		}
	}

	public static void startChatWebView(@NonNull Activity activity, @NonNull String chatUrl) {
		Intent intent = new Intent(activity, ChatWebViewActivity.class);
		intent.putExtra("ChatUrlKey", chatUrl);
		SessionTracker.startActivity(activity, intent);
	}

	/**
	 * Opens the side-by-side comparison of the category's compare vehicles.
	 */
	public static void startCompareVehicleActivityForResult(Activity activity, VehicleCategory category, int requestCode) {
		Intent intent = new Intent(activity, CompareVehicleActivity.class);
		intent.putExtra("VehicleCategory", category);
		// The result returns to the activity under the caller's requestCode.
		SessionTracker.startActivityForResult(activity, intent, requestCode);
	}

	public static void startDealerReviewWebViewActivity(final Context context, final String weburl) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("WEBURL", weburl);
		// The context is cast to Activity here, so a non-Activity context throws
		// ClassCastException; the same cast is used by the ICO, place-ad, text-view, WMCW and
		// web-view helpers.
		SessionTracker.startActivity((Activity) context, intent);
	}

	/**
	 * Starts a new unnamed thread on each call and returns at once; callers don't wait for the
	 * deletes to finish.
	 */
	public static void startDeleteUnwantedVehicleThread() {
		Thread t = new Thread() {

			@Override
			public void run() {
				// Deletes vehicle rows matching the DELETE_NOT_SAVED_NOT_SELL where clause; the
				// count is only logged when verbose logging is on.
				int rowsAffected = TraderApplication.getTraderDB().deleteVehicle(VehicleColumns.getDELETE_NOT_SAVED_NOT_SELL_VEHICLE_WHERE(), null);
				if (ATLog.DEBUG_V_ON)
                    ATLog.v("at_data", "---- start search the first page, deleted unsaved vehicles count = " + rowsAffected);

				// A where clause of "1" is true for every row in SQL, so all OEM rows are deleted.
				int oemRowsAffected = TraderApplication.getTraderDB().deleteOemData("1", null);
				if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "----oem deleted all oem data = " + oemRowsAffected);
			}
		};

		t.start();
	}

	public static void startEmailSellerActivityForResult(@NonNull Activity activity, @NonNull ATVehicle vehicle, @Nullable ATAdTrackingInfo atAdTrackingInfo, int requestCode) {
		// Activity overload: uses the last-or-default search with year-lenient matching and always
		// the non-modal topic.
		Intent intent = AppHelper.createEmailFormIntentFromContext(activity, false, vehicle, atAdTrackingInfo);

		SessionTracker.startActivityForResult(activity, intent, requestCode);
	}

	public static void startEmailSellerActivityForResultSearchParam(@NonNull Fragment fragment, @NonNull ATVehicle vehicle, @Nullable ATAdTrackingInfo atAdTrackingInfo, int requestCode, SearchParameters searchParam) {
		// The caller's search parameters decide the saved-search flag by exact match.
		Intent intent = AppHelper.createSearchEmailIntent(fragment.requireActivity(), vehicle, atAdTrackingInfo, searchParam);
		SessionTracker.startActivityForResult(fragment, intent, requestCode);
	}

	public static void startEmailSellerActivityForResult(@NonNull Fragment fragment, @NonNull ATVehicle vehicle, @Nullable ATAdTrackingInfo atAdTrackingInfo, boolean isEmailLeadFromVdpModal, int requestCode) {

		// The modal flag is passed through and picks the VDP-modal topic when true.
		Intent intent = AppHelper.createEmailFormIntentFromContext(fragment.requireActivity(), isEmailLeadFromVdpModal, vehicle, atAdTrackingInfo);

		SessionTracker.startActivityForResult(fragment, intent, requestCode);
	}

	public static void startFinanceCalculatorActivity(Fragment fragment, FinanceCalculatorData.FinanceCalculatorType financeCalculatorType, ATVehicle atVehicle, ATAdTrackingInfo atAdTrackingInfo) {

		Intent financeCalculatorIntent = new Intent(fragment.getActivity(), PaymentCalculatorActivity.class);
		financeCalculatorIntent.putExtra("extra_vehicle", atVehicle);
		financeCalculatorIntent.putExtra("ATAdTrackingInfo", atAdTrackingInfo);
		financeCalculatorIntent.putExtra("IntentFinanceCalculatorType", financeCalculatorType);
		// Results come back to the fragment under the fixed request code 2028.
		SessionTracker.startActivityForResult(fragment, financeCalculatorIntent, 2028);
	}

	public static void startICOLandingPageActivity(Activity activity, boolean openPrivateCatWebView) {
		Intent intent = new Intent(activity, ICOLandingPageActivity.class);
		// The extra is only added when true, so the receiver sees it as absent rather than false
		// otherwise.
		if (openPrivateCatWebView) {
			intent.putExtra("open_ico_webview", true);
		}
		SessionTracker.startActivity(activity, intent);
	}

	public static void startIcoWebViewActivity(
			final Context context,
			@Nullable final ATVehicle atVehicle,
			@Nullable final IcoTappedData icoTappedData

	){
		// May be null when there is no private cat id; the extra is then left out.
		String catId = UserAccountStoreKt.getPrivateCatId();
		Intent intent = new Intent(context, PlaceAdWebViewActivity.class);
		// Always flags the shared PlaceAdWebViewActivity as an ICO session; the nullable extras
		// below are added only when non-null.
		intent.putExtra("IsForIco",true);
		if(atVehicle != null){
			intent.putExtra("extra_vehicle",atVehicle);
		}
		if(catId != null){
			intent.putExtra("extra_cat_id", catId);
		}
		if(icoTappedData != null){
			intent.putExtra("ico_tapped_data",icoTappedData);
		}
		SessionTracker.startActivity((Activity) context, intent);
	}

	public static void startMainActivityForMyGarage(@NonNull final Activity activity){
		Intent intent = new Intent(activity, MainTabsActivity.class);
		// Opens the main tabs on the My Garage tab by its id.
		intent.putExtra("LoadTab", TabType.MyGarage.getId());
		SessionTracker.startActivity(activity, intent);
	}


	/**
	 * Returns true only when the dial Intent was started. An empty number gives a toast, and a
	 * device without telephony gets a dialog showing the number. A missing dialer gives a toast;
	 * each of these returns false.
	 */
	public static boolean startPhoneSellerIntent(final Activity activity, final String strPhoneNumber) {
		boolean phoneCallPossible = false;
		if ((StringHelper.isEmpty(strPhoneNumber))) {
			AndroidUtils.showToast(activity, ca.zalbezo.userapp.R.string.ad_phone_number_unavailable, Toast.LENGTH_SHORT);
		} else {
			if (AndroidUtils.isTelephoneServiceAvailable(activity.getApplicationContext())) {
				try {
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call.
					Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strPhoneNumber));
					SessionTracker.startActivity(activity, dialIntent);
					phoneCallPossible = true;
				} catch (ActivityNotFoundException anfe) {
                    ATLog.e("at_sell", anfe);
					AndroidUtils.showToast(activity, ca.zalbezo.ui.R.string.phone_dialer_unavailable, Toast.LENGTH_SHORT);
				}
			} else {
				AlertDialogHelper.showDialog(activity,
						ca.zalbezo.userapp.R.string.viewing_seller_phone_number,
						strPhoneNumber,
						true,
						R.string.close);
			}
		}

		return phoneCallPossible;
	}

	public static void startPlaceAdWebViewActivity(
			final Context context,
			final String title,
			final String weburl,
			boolean showUrlTextView,
			boolean showPlaceAd
	) {
		String catId = UserAccountStoreKt.getPrivateCatId();
		Intent intent = new Intent(context, PlaceAdWebViewActivity.class);
		intent.putExtra("actionBarTitle", title);
		intent.putExtra("WEBURL", weburl);
		intent.putExtra("showUrlTextView", showUrlTextView);
		// SSL errors are never bypassed from this entry point.
		intent.putExtra("shouldByPassSslError", false);

		intent.putExtra("shouldShowPlaceAd", showPlaceAd);
		if(catId != null){
			intent.putExtra("extra_cat_id", catId);
		}

		SessionTracker.startActivity((Activity) context, intent);
	}

	public static void startPrivacyPolicyWebViewActivity(final Context context) {
		// Opens the privacy policy through startWebViewActivity with the URL from Config and the
		// URL bar hidden.
		startWebViewActivity(context,
				ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.privacy_policy),
				Config.INSTANCE.getPrivacyPolicyUrl(),
				false);
	}

	/** Opens the mail app on a message to the support address. */
	public static void sendFeedbackEmailToSupport(Activity activity) {
		// Empty subject and body; only the recipient comes from resources.
		startSendEmailIntent(activity, activity.getString(ca.zalbezo.userapp.R.string.support_email_address), "", "");
	}

	public static void startSendEmailIntent(Activity activity, String sendTo, String subject, String emailText) {
		// Uri.fromParts encodes the address as the mailto scheme-specific part, so only mail apps
		// match ACTION_SENDTO.
		Intent send = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( "mailto", sendTo, null));
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		send.putExtra(Intent.EXTRA_TEXT, emailText);
		// Without a mail handler the user gets a long error_email_not_setup toast instead of a
		// crash.
		if (isActivityAvailable(send)) {
			SessionTracker.startActivity(activity, send);
		} else {
            ATLog.e("at_service", "No Activity found to handle Intent { act=andorid.intent.action.SEND }");
			AndroidUtils.showToast(activity, ca.zalbezo.userapp.R.string.error_email_not_setup, Toast.LENGTH_LONG);
		}
	}

	public static void startSendTextActivity(
			Context context,
			String dialerNumber,
			String emailText
	) {
		// ACTION_SENDTO with smsto: aims the Intent at messaging apps; the body goes in the
		// "sms_body" extra.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(Uri.parse("smsto:" + dialerNumber));
		sendIntent.putExtra("sms_body", emailText);
		// With no handler nothing happens and no message is shown. The DealerLead feedback event
		// is only sent when a handler exists, and the launch bypasses SessionTracker.
		if (isActivityAvailable(sendIntent)) {
			UserFeedbackCore.INSTANCE.sendEvent(context, UserFeedbackEvent.DealerLead);
			context.startActivity(sendIntent);
		}
	}

	public static void startTermsOfUseWebViewActivity(final Context context) {
		// Same path as the privacy policy, with the terms-of-use title and URL.
		startWebViewActivity(context,
				ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.terms_of_use),
				Config.INSTANCE.getTermsOfUseUrl(),
				false);
	}

	public static void startTextViewActivity(final Context context, final String title, final String textToView) {
		Intent intent = new Intent(context, TextViewActivity.class);
		intent.putExtra("actionBarTitle", title);
		intent.putExtra("textViewText", textToView);
		SessionTracker.startActivity((Activity) context, intent);
	}

	public static void startValuationFormActivity(Activity activity) {
		Intent intent = new Intent(activity, ValuationFormActivity.class);
		// Launched straight through the activity rather than SessionTracker, like the valuation
		// summary below.
		AndroidUtils.reportLargeBundleIfNeeded(intent.getExtras());
		activity.startActivity(intent);
	}

	public static void startValuationSummaryActivity(Activity activity, Bundle body) {
		// The body is size-checked before it is nested under ARG_KEY.
		AndroidUtils.reportLargeBundleIfNeeded(body);
		Intent intent = new Intent(activity, ValuationSummaryActivity.class);
		intent.putExtra(ValuationSummaryFragment.ARG_KEY, body);
		activity.startActivity(intent);
	}

	public static void startWMCW(final Context context) {
		// A null context returns silently without opening anything.
		if (context == null) {
			return;
		}
		Intent intent = WMCWWebViewActivity.Companion.newInstance(context);
		SessionTracker.startActivity((Activity) context, intent);
	}

	public static void startWebViewActivity(
			Context context,
			String title,
			String weburl,
			boolean showUrlTextView
	) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("actionBarTitle", title);
		intent.putExtra("WEBURL", weburl);
		intent.putExtra("showUrlTextView", showUrlTextView);
		// Title, URL and the URL-bar flag are the extras WebViewActivity gets here.
		SessionTracker.startActivity((Activity) context, intent);
	}

	/**
	 * Empty text passes, since only a non-empty value is checked against the pattern. Example: ""
	 * returns true with no message; a non-matching value returns false and shows
	 * error_invalid_format, as a dialog when nameResIdExternal is above 0 and as a toast
	 * otherwise.
	 */
	public static boolean validateFormat(Activity activity, EditText userInputControl, StringValidator.FieldFormat pattern, final int nameResId, final int nameResIdExternal) {
		boolean formatOk = true;

		String strValue = userInputControl.getText().toString();
		if (StringHelper.isNotEmpty(strValue)) {
			formatOk = StringValidator.isValidPattern(strValue, pattern);
			if (!formatOk) {
				AppHelper.showValidationErrorMessage(activity, userInputControl, ca.zalbezo.userapp.R.string.error_invalid_format, nameResId, nameResIdExternal);
			}
		}

		return formatOk;
	}

	public static boolean validateFormat(Activity activity, EditText userInputControl, StringValidator.FieldFormat pattern, final int nameResId) {
		// Passing 0 as the second name sends any error down the toast path.
		return validateFormat(activity, userInputControl, pattern, nameResId, 0);
	}

	/**
	 * Empty text returns false and shows the error_is_required toast, since the second name id is
	 * 0; any other text passes.
	 */
	public static boolean validateRequired(Activity activity, EditText userInputControl, int nameResId) {
		boolean okPass = true;
		String strValue = userInputControl.getText().toString();
		if (StringHelper.isEmpty(strValue)) {
			okPass = false;
			AppHelper.showValidationErrorMessage(activity, userInputControl, ca.zalbezo.userapp.R.string.error_is_required, nameResId, 0);
		}

		return okPass;

	}


}
