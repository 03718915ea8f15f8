/*
 * Static helpers for the dealer page. They decide whether a vehicle's or a dealer's dealer page is
 * enabled, build the default search parameters and the result-count text for a dealer inventory
 * search, map a contact-form subject to a lead source, show debug and error dialogs, and start
 * DealerPageActivity with the vehicle in a bundle. The class keeps no state. The subject index
 * constants must follow the order of the email subject resource array that
 * getDealerPageEmailSubjects reads. isPaidDealerPage and the vehicle overload of
 * isDealerPageEnabled both rely on the dealer overload for the permission check.
 */
package ca.zalbezo.userapp.legacy.ui.controller.dealerpage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.models.search.PriceRange;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.search.YearRange;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.utils.UIAdapterHelper;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.phone.dealerpage.DealerPageActivity;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.LeadInfo;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.Calendar;

public class DealerPageHelper {
	/**
	 * Positions in the email subject resource array that getLeadSource maps to lead sources;
	 * reordering that array changes which lead source each subject gets.
	 */
	private static final int indexNewSubject = 0;
	private static final int indexUsedSubject = 1;
	private static final int indexServiceSubject = 2;
	private static final int indexGeneralSubject = 3;

	/**
	 * Used to toggle views that display debugging information via an overflow menu
	 * @return null if the build is not debuggable, otherwise returns the onClickListener
	 */
	public static @Nullable
	View.OnClickListener createDebugOnClickListener(@Nullable final Activity activity, final @Nullable ATVehicle vehicle, final @Nullable Dealer dealer) {
		// Stays null unless the manifest is debuggable and both the activity and the vehicle are
		// given, so callers must handle a null listener.
		View.OnClickListener ret = null;
		if (ATApp.isManifestDebuggable() && activity != null && vehicle != null) {
			ret = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The message is rebuilt on each click, so it shows the vehicle's and the
					// dealer's state at the time of the tap.
					String message = "";
					// The ad section is always evaluated as a regular search result, whatever
					// location the vehicle was actually shown in.
					message += "DealerInfoFromAd:\n" + getAdDealerPageDebugString(vehicle, AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT) + "\n\n";
					message += "DealerInfoFromDealerDetail:\n" + dealer.getDebugString() + "\n\n";
					message += "TextConnect:\n" + vehicle.getTextConnectDebugString() + "\n\n";
					AlertDialogHelper.showDialog(activity, R.string.details, message, true, ca.zalbezo.utils.android.R.string.close);
				}
			};
		}
		return ret;
	}

	/**
	 * The dealer page is enabled for non-private vehicles with an enabled dealer page, except in
	 * dealer page, similar vehicle and unspecified ad locations.
	 */
	public static boolean isDealerPageEnabled(final ATVehicle vehicle, final AdLocationHelper.AdLocation adLocation) {
		boolean ret = false;
		if (vehicle == null) {
			// A null vehicle is reported and the method answers false.
			TMGLog.eLogErrorAndCrashInDev("at_data", "isDealerPageEnabled vehicle is null", true);
		} else {
			// Java's equals on the enum constants returns false for a null adLocation, so a null
			// location passes the location test and only the vehicle and dealer checks decide.
			ret = !AdLocationHelper.AdLocation.DEALER_PAGE_RESULT.equals(adLocation) && !AdLocationHelper.AdLocation.SIMILAR_VEHICLE_RESULT.equals(adLocation) && !AdLocationHelper.AdLocation.NOT_SPECIFIED.equals(adLocation)
					&& !vehicle.isPrivate() && isDealerPageEnabled(vehicle.getDealerInfo());
		}
		return ret;
	}

	public static boolean isDealerPageEnabled(final Dealer dealer) {
		// False when the dealer or its permissions are null; otherwise the dealer page permission
		// flag decides.
		boolean ret = false;
		if (dealer == null) {
		} else if (dealer.getDealerPermissions() == null) {
		} else {
			ret = dealer.getDealerPermissions().isEnableDealerPage();
		}
		return ret;
	}

	public static boolean isPaidDealerPage(final Dealer dealer) {
		// The short-circuit ensures that getDealerPermissions is non-null before isPaidDealerPage
		// is read, because the dealer check fails on a null dealer or null permissions.
		boolean ret = isDealerPageEnabled(dealer) && dealer.getDealerPermissions().isPaidDealerPage();
		return ret;
	}

	public static String getAdDealerPageDebugString(ATVehicle vehicle, AdLocationHelper.AdLocation adLocation) {
		boolean isDealerPageEnabled = isDealerPageEnabled(vehicle, adLocation);
		// Each condition is listed separately so the debug text shows which one turned the page
		// off. The mobile setting line reads MobileClientSettings, which isDealerPageEnabled does
		// not consult. The vehicle must be non-null here, since getDealerInfo is called on it.
		String usedAdLocation = "" +
				"Dealer Page Should Display: " + isDealerPageEnabled +
				"\nCorrectAdLocation:" + (!AdLocationHelper.AdLocation.DEALER_PAGE_RESULT.equals(adLocation) && !AdLocationHelper.AdLocation.SIMILAR_VEHICLE_RESULT.equals(adLocation) && !AdLocationHelper.AdLocation.NOT_SPECIFIED.equals(adLocation)) +
				"\nMobileSetting:" + MobileClientSettings.isDealerPageEnabled() +
				"\n" + (vehicle.getDealerInfo() == null ? "" : vehicle.getDealerInfo().getDebugString());
		return usedAdLocation;
	}

	public static void showDealerInventoryUnavailableDialogToFinishActivity(final Fragment fragment) {
		// The fragment's state is checked first, because the dialog needs its activity and its
		// string resources.
		if (!AndroidUtils.isFragmentInGoodStatus(fragment)) {
			TMGLog.eLogErrorAndCrashInDev("at_data", "DealerPageHelper showErrorDialogToFinishActivity fragment in bad state.", true);
			return;
		}
		AlertDialogHelper.showDialog(fragment.getActivity(), fragment.getString(ca.zalbezo.utils.android.R.string.warning),
				fragment.getString(R.string.dealer_inventory_unavailable), false, fragment.getString(ca.zalbezo.utils.android.R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming the dialog finishes the host activity, so the user leaves the
						// dealer page that has no inventory.
						fragment.getActivity().finish();
					}
				}, null, null, null, null);
	}

	@NonNull
	public static SearchParameters getDefaultDealerPageSearchParameters(Context context, final String companyID, final String makeName, final String typeName, final String searchKeyword) {
		SearchParameters searchParams = new SearchParameters();

		RefinementParameters refinementParameters = new RefinementParameters(VehicleCategory.Unknown);
		RefinementParameters.RefinementParamItem refinementParamItem;

		// body type
		ArrayAdapter<String> adapter = UIAdapterHelper.getSpinnerArrayAdapter(context);
		// Body type and make share this adapter. Body type selects index 0, the "any" entry. When
		// a make is given, it is appended at index 1 and the make item selects it; with makeName
		// "Ford" the adapter holds ["any", "Ford"] and the make index is 1. With an empty make,
		// both items select "any".
		adapter.add(context.getString(ca.zalbezo.utils.android.R.string.any_f));
		refinementParamItem = new RefinementParameters.RefinementParamItem(adapter, 0);
		refinementParameters.setBodyTypeParam(refinementParamItem);

		// make
		final int indexBase;
		if (!StringHelper.isNotEmpty(makeName)) {
			indexBase = 0;
		} else {
			adapter.add(makeName);
			indexBase = 1;
		}
		refinementParamItem = new RefinementParameters.RefinementParamItem(adapter, indexBase);
		refinementParameters.setMakeParam(refinementParamItem);

		// type
		adapter = UIAdapterHelper.getSpinnerArrayAdapter(context);
		// Type and model share a second adapter in the same way: the type item selects "any" at
		// index 0, and a non-empty typeName is appended at index 1 for the model item.
		adapter.add(context.getString(ca.zalbezo.utils.android.R.string.any_m));
		refinementParamItem = new RefinementParameters.RefinementParamItem(adapter, 0);
		refinementParameters.setTypeParam(refinementParamItem);

		// model
		final int typeIndexBase;
		if (!StringHelper.isNotEmpty(typeName)) {
			typeIndexBase = 0;
		} else {
			adapter.add(typeName);
			typeIndexBase = 1;
		}
		refinementParamItem = new RefinementParameters.RefinementParamItem(adapter, typeIndexBase);
		refinementParameters.setModelParam(refinementParamItem);

		searchParams.setRefinementParams(refinementParameters);

		// The year range runs from 1900 to the current year plus one.
		searchParams.setYearRange(new YearRange(1900, Calendar.getInstance().get(Calendar.YEAR) + 1, context));
		int[] prices = context.getResources().getIntArray(ca.zalbezo.utils.android.R.array.prices);
		// The price range covers the whole resource array; for a 10-entry array the indices are 0
		// to 9.
		searchParams.setPriceRange(new PriceRange(prices, 0, (prices.length - 1)));

		searchParams.setLocation(new SearchLocation());
		searchParams.setHideZero(false);
		searchParams.setShowAdsWithPhoto(false);
		searchParams.setSearchNew(true);
		searchParams.setSearchUsed(true);
		searchParams.setAdvanced(true);
		searchParams.setCompanyId(companyID);
		searchParams.setKeywords(searchKeyword);
		searchParams.setSellerType(SearchParameterKeys.SellerType.DEALER);
		searchParams.setSearchType(SearchParameters.SearchType.DEALER_PAGE);
		if (ATLog.DEBUG_D_ON) {
			ATLog.d("at_data", "DealerPageHelper getDefaultDealerPageSearchParameters: id:" + searchParams.getSearchId() + " json:" + searchParams.toJson().toString());
		}
		return searchParams;
	}

	/**
	 * For a count of 0, searchText stays empty and the plain result string is returned. For a
	 * count of 1234 with both make and type, the count is formatted by
	 * formatNumberWithCommaSeparator and results_info gets that count followed by "make type".
	 * Without both names, the result string is used, with "s" appended when the count is above 1.
	 */
	public static String getDealerPageResultCountText(final int totalAdSize, final String makeName, final String typeName, final Resources resources) {
		final String adCountString;
		String adSizeString = StringHelper.formatNumberWithCommaSeparator(totalAdSize);

		adCountString = resources.getString(R.string.result, adSizeString);

		String searchText = "";
		if (totalAdSize > 0) {
			if (StringHelper.isNotEmpty(makeName) && StringHelper.isNotEmpty(typeName)) {
				searchText = makeName + " " + typeName;
				searchText = resources.getString(R.string.results_info, adSizeString + " " + searchText);
			} else {
				searchText = resources.getString(R.string.result, adSizeString);
				searchText += (totalAdSize > 1) ? "s" : "";
			}
		}

		if (!StringHelper.isNotEmpty(searchText)) {
			searchText = adCountString;
		}
		return searchText;
	}

	/**
	 * Get a LeadSource for a dealer page contact form. The source is different depending on what
	 * subject the user chose in the subject spinner.
	 *
	 * <br>
	 * @param subject the subject that the user chose in the subject spinner.
	 * @return the {@link LeadInfo.LeadSource} for a dealer page contact form based on the subject.
	 */
	public static LeadInfo.LeadSource getLeadSource(String subject) {
		// The subject is compared case-insensitively to each entry of the array, and the matching
		// position picks the lead source. The subject must be non-null, because equalsIgnoreCase
		// is called on it.
		CharSequence[] subjectArray = getDealerPageEmailSubjects();
		for (int i = 0; i < subjectArray.length; i++) {
			if (subject.equalsIgnoreCase(subjectArray[i].toString())) {
				switch (i) {
					case DealerPageHelper.indexNewSubject:
						return LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_NEW;

					case DealerPageHelper.indexUsedSubject:
						return LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_USED;

					case DealerPageHelper.indexServiceSubject:
						return LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_SERVICE;

					case DealerPageHelper.indexGeneralSubject:
						return LeadInfo.LeadSource.DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_GENERAL;

					// An array entry at position 4 or later matches here and yields UNKNOWN.
					default:
						TMGLog.eLogErrorAndCrashInDev("at_data", "DealerPageHelper getLeadSource unknown lead source", true);
						return LeadInfo.LeadSource.UNKNOWN;
				}
			}
		}

		// A subject that matches no array entry is reported and yields UNKNOWN.
		TMGLog.eLogErrorAndCrashInDev("at_data", "DealerPageHelper getLeadSource unknown lead source", true);
		return LeadInfo.LeadSource.UNKNOWN;
	}

	/**
	 * Get an array of strings of what possible subjects the user can choose from when messaging the
	 * dealer from the dealer page.
	 *
	 * <br>
	 * Note: what subject the user chose is used for {@link DealerPageHelper#getLeadSource}
	 *
	 * @return the array of strings of what possible subjects the user can choose from when
	 * messaging the dealer from the dealer page.
	 */
	public static CharSequence[] getDealerPageEmailSubjects() {
		// The array is read from the application's resources, so the subjects follow the app's
		// current locale.
		return ATApp.getApp().getResources().getTextArray(ca.zalbezo.email_forms.R.array.email_seller_subject);
	}

	public static void startDealerPageActivity(Activity activity, ATVehicle vehicle, ATAdTrackingInfo trackingInfo, String searchKeyword) {
		Intent intent = new Intent(activity, DealerPageActivity.class);

		// The vehicle, the tracking info and the keywords are packed into one bundle under the
		// "IsOnTheLotBundle" extra; the receiving activity must read the same keys.
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra_vehicle", vehicle);
		bundle.putSerializable("ATAdTrackingInfo", trackingInfo);
		bundle.putString("Keywords", searchKeyword);
		intent.putExtra("IsOnTheLotBundle", bundle);

		// The activity is started through SessionTracker rather than by calling startActivity
		// directly on the activity.
		SessionTracker.startActivity(activity, intent);
	}
}
