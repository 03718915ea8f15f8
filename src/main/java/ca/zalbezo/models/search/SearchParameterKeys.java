/*
 * Gathers the search feature's string keys in three interfaces: CollectionKey, SearchParamJKey and
 * DeepLinkSearchParamKey. It also holds the English and French API spellings of the new and used
 * filter values and two pre-owned codes. Static helpers turn resource arrays into distance, year,
 * price and per-category mileage lists. Each list is built on first request and the same cached
 * object is handed back afterwards. SortSearchKey pairs every sort order with two integer codes
 * and finds one by its first code. SellerType converts between English or French seller strings,
 * localized labels and the enum.
 */
package ca.zalbezo.models.search;

import android.content.Context;
import android.content.res.Resources;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchParameterKeys {

	/**
	 * Several strings match DeepLinkSearchParamKey (loc, make, mdl, prx, trim), but some differ
	 * for the same name: seating capacity is sc here and scpty there, and drive train is drv
	 * versus dtn.
	 */
	public interface CollectionKey {

		String LOCATION = "loc";

		String PRICE_RANGE = "pRng";

		String YEAR_RANGE = "yRng";

		String PAYMENT_RANGE = "pmtrng";

		String PAYMENT_CASHDOWN = "pmtcd";

		String PAYMENT_TRADE_IN = "pmtti";

		String PAYMENT_TERM = "pmttrm";

		String PAYMENT_FREQUENCY = "pmtfrq";

		String ODOMETER_RANGE = "oRng";

		String HOURS_RANGE = "nohRng";

		String MAKE = "make";

		String MODEL = "mdl";

		String TRIM = "trim";

		String BODY_TYPE = "body";

		String KEYWORDS = "kwd";

		String EXT_COLOR = "clr";

		String DISTANCE = "prx";

		String TRANSMISSION = "trans";

		String FUEL = "fuel";

		String DOORS = "nod";

		String SEATING_CAPACITY = "sc";

		String SELLER_TYPE = "adtype";

		String ENGINE = "eng";

		String DRIVE_TRAIN = "drv";

		String SEARCH_NEW_USED = "sts";

		/**
		 * WITH_PHOTO is pcRng here, while wcp belongs to WITH_CUSTOM_PHOTO. DeepLinkSearchParamKey
		 * uses wcp for its WITH_PHOTO, so a key cannot be carried across by name alone.
		 */
		String WITH_PHOTO = "pcRng";

		String WITH_CUSTOM_PHOTO = "wcp";

		String CARPROOF = "fcp";

		String SEARCH_SHOW_CPO = "showcpo";

		String HIDE_ZERO_PRICE = "hprc";

		String AD_SOURCE_ID = "srcID";

		String AD_FOREIGN_ID = "frnID";

		String LATITUDE = "lat";

		String LONGITUDE = "lon";

		String COMPANY_SOURCE_ID = "cosid";

		String COMPANY_FOREIGN_ID = "cofid";

		String HORSE_POWER_RANGE = "hpRng";

		String LENGTH_RANGE = "lfRng";

	}

	/**
	 * Interface fields are implicitly public static final, so every entry here is a constant,
	 * including the two int values.
	 */
	public interface SearchParamJKey {
		String ADVANCED = "advanced";

		String AD_SOURCE_ID = "adSourceId";

		String AD_FOREIGN_ID = "adForeignId";

		String COMPANY_SOURCE_ID = "companySourceId";

		String COMPANY_FOREIGN_ID = "companyForeignId";

		String CATEGORY = "category";

		String COMPANY_ID = "companyId";

		String SEARCH_USED = "searchUsed";

		String SEARCH_NEW = "searchNew";

		String SEARCH_PREOWNED = "searchPreOwned";

		/**
		 * trans and fuel are spelled the same in all three interfaces.
		 */
		String TRANSMISSION = "trans";

		String MILEAGE = "mileage";

		String HOURS = "hours";

		String EXT_COLOR = "extcolor";

		String LOCATION = "location";

		String PRICE_RANGE = "priceRange";

		String YEAR_RANGE = "yearRange";

		String DOORS = "doors";

		String SEATINGCAPACITY = "seatingCapacity";

		String SHOW_ADS_WITH_PHOTOS_ONLY = "showAdsWithPhotosOnly";

		String SHOW_ADS_WITH_CUSTOM_PHOTOS_ONLY = "showAdsWithCustomPhotosOnly";

		String CARPROOF = "carproof";

		String SEARCH_BY_PAYMENT = "searchByPayment";

		String DISTANCE = "distance";

		String SELLER = "seller";

		String FUEL = "fuel";

		String ENGINE = "engine";

		String DRIVETRAIN = "driveTrain";

		String SHOULD_RELOAD_DATA = "shouldReloadData";

		String KEY_WORDS = "keywords";

		/*
		 * Designate the preferred distance across Canada
		 * -1 for national, -2 for pan-provincial
		 */
		public int DISTANCE_PARAM_NATIONAL = -1;

		public int DISTANCE_PARAM_PROVINCIAL = -2;

		// Index on values in distances string array
		String DISTANCE_IDX = "distIdx";

		String SORT_STRING = "sortString";

		String REFINEMENT_PARAM = "refinementParams";

		String HORSE_POWER = "horsePower";

		String LENGTH = "length";

		String DIGITAL_RETAIL = "digitalRetail";

		String TRY_BEFORE_YOU_BUY = "tryBeforeYouBuy";

		String VIRTUAL_APPRAISAL = "virtualAppraisal";

		String LIVE_CHAT = "liveChat";

		String MONEY_BACK_GUARANTEE = "moneyBackGuarantee";

		String ONLINE_RESERVATION = "onlineReservation";

		String CONTACTLESS_SERIVICES = "contactlessServices";

		String HOME_TEST_DRIVE = "homeTestDrive";

		String HOME_DELIVERY = "homeDelivery";

		String HIDE_ZERO_DOLLAR = "hideZeroDollar";

		String DISTANCE_NATIONAL = "National";

		String DISTANCE_PROVINCIAL = "Provincial";
	}

	/**
	 * SAVED_SEARCH_ID, CITY, PROVINCE, PROVINCE_ABBREVIATION and the weight, engine size and
	 * wheelbase ranges have no CollectionKey counterpart.
	 */
	public interface DeepLinkSearchParamKey {

		String SORT_ORDER = "srt";

		String CATEGORY = "cat";

		String MAKE = "make";

		String MODEL = "mdl";

		String YEAR = "year";

		String TRIM = "trim";

		String PV_BODY_TYPE = "body";

		String NPV_TYPE = "c3t";

		String BOAT_SUBTYPE = "c4t";

		String KEYWORD = "kwd";

		String EXT_COLOR = "clr";

		String DISTANCE = "prx";

		String LOCATION = "loc";

		String CITY = "cty";

		String PROVINCE = "prv";

		String PROVINCE_ABBREVIATION = "prbr";

		String TRANSMISSION = "trans";

		String FUEL = "fuel";

		String DOORS = "nod";

		String ENGINE = "eng";

		String SEATING_CAPACITY = "scpty";

		String SELLER_TYPE = "adtype";

		String DRIVE_TRAIN = "dtn";

		String SEARCH_NEW_USED = "sts";

		String WITH_PHOTO = "wcp";

		String CARPROOF = "fcp";

		String PRICE_RANGE = "pRng";

		String YEAR_RANGE = "yRng";

		String ODOMETER_RANGE = "oRng";

		String HOURS_RANGE = "nohRng";

		String SEARCH_BY_PAYMENT_RANGE = "pmtrng";

		String SEARCH_BY_PAYMENT_CASH_DOWN = "pmtcd";

		String SEARCH_BY_PAYMENT_TRADE_IN = "pmtti";

		String SEARCH_BY_PAYMENT_TERM = "pmttrm";

		String SEARCH_BY_PAYMENT_FREQUENCY = "pmtfrq";

		String SEARCH_SHOW_CPO = "showcpo";

		String HIDE_ZERO_PRICE = "hprc";

		String WEIGHT = "wRng";

		String ENGINE_SIZE = "sesRng";

		String WHEELBASE = "swbRng";

		String HORSE_POWER_RANGE = "hpRng";

		String LENGTH_RANGE = "lfRng";

		String SAVED_SEARCH_ID = "savedSearchId";

		String DIGITAL_RETAIL = "hdr";

		String TRY_BEFORE_YOU_BUY = "htbyb";

		String VIRTUAL_APPRAISAL = "hva";

		String LIVE_CHAT = "hlc";

		String MONEY_BACK_GUARANTEE = "hmbg";

		String ONLINE_RESERVATION = "hor";

		String HOME_TEST_DRIVE = "hhtd";

		String HOME_DELIVERY = "hhd";
	}

	public static final String API_SEARCH_PARAM_NEW = "New";

	public static final String API_SEARCH_PARAM_NEW_FR = "Neuf";

	public static final String API_SEARCH_PARAM_USED = "Used";

	public static final String API_SEARCH_PARAM_USED_FR = "Occasion";

	public static final String API_SEARCH_PARAM_PRE_OWNED_OMITTED = "1";

	public static final String API_SEARCH_PARAM_PRE_OWNED_ONLY = "2";

	/**
	 * Process-wide caches filled on first request from the Context or Resources of that caller.
	 * The check-then-fill steps take no lock, and later locale or configuration changes do not
	 * refresh them.
	 */
	private static int[] oldYearArray = null;

	private static int[] distanceArray = null;

	private static ArrayList<Integer> priceList = null;

	private static final Map<VehicleCategory, ArrayList<Integer>> mileageListCache = new HashMap<>();

	/**
	 * Converts the kilometers string array to an int array, leaving out the last two entries.
	 *
	 * @param context the current Context
	 * @return int array of distances in kilometers
	 */

	public static int[] getDistanceArray(Context context) {

		// Example: a resource array of seven strings yields five ints, parsed from the first five
		// with StringHelper.parseLocalizedKM. Fewer than two strings makes the size negative, and
		// the allocation throws NegativeArraySizeException.
		if (distanceArray == null) {
			// Convert to integers
			final String distanceStringArray[] = context.getResources().getStringArray(R.array.distances);
			distanceArray = new int[distanceStringArray.length - 2];

			for (int i = 0; i < distanceArray.length; i++) {
				distanceArray[i] = StringHelper.parseLocalizedKM(distanceStringArray[i]);
			}
		}

		// The cached array itself is returned, so writing into it changes what every later caller
		// sees.
		return distanceArray;
	}

	/**
	 * Get mileage list ArrayList, cached per vehicle category.
	 * @param resources Resources instance for translation
	 * @param category Vehicle category
	 * @return mileage list
	 */
	public static ArrayList<Integer> getMileageList(Resources resources, VehicleCategory category) {
		// Each category converts its int array once. The list handed out is the cached one and is
		// shared by every caller for that category.
		if (!mileageListCache.containsKey(category)) {
			int[] mileageArray = category.getMileageIntList(resources);
			ArrayList<Integer> mileageList = new ArrayList<>(mileageArray.length);
			for (int value : mileageArray) {
				mileageList.add(value);
			}
			mileageListCache.put(category, mileageList);
		}

		return mileageListCache.get(category);
	}

	/**
	 * Returns the years int array from resources, cached after the first call.
	 *
	 * @param context the current Context
	 * @return int array (years array from xml)
	 */
	public static int[] getOldYearArray(Context context) {

		if (oldYearArray == null) {
			oldYearArray = context.getResources().getIntArray(R.array.years);
		}

		return oldYearArray;
	}

	public static ArrayList<Integer> getPriceList(Context context) {

		if (priceList == null) {
			priceList = new ArrayList<>();
			int[] priceArray = context.getResources().getIntArray(R.array.prices);
			// Sizes the backing store once, so boxing each int does not regrow it inside the loop.
			priceList.ensureCapacity(priceArray.length);
			for (int i : priceArray) {
				priceList.add(i);
			}
		}

		return priceList;
	}

	/**
	 * Each constant carries key, the code fromKey matches, and webKey, a second code.
	 * RecommendedAsc uses 0 for both, and Random has webKey -1.
	 */
	public enum SortSearchKey {

		RecommendedAsc(0, 0),
		PriceAsc(23, 4),
		PriceDesc(24, 3),
		DistanceAsc(11, 6),
		OdometerAsc(21, 12),
		OdometerDesc(22, 11),
		YearDesc(18, 7),
		YearAsc(17, 8),
		CreatedDateDesc(2, 9),
		CreatedDateAsc(1, 10),
		Random(29, -1);

		private final int key;

		private final int webKey;

		SortSearchKey(int key, int webKey) {
			this.key = key;
			this.webKey = webKey;
		}

		/**
		 * Linear scan over values(). fromKey(23) returns PriceAsc, while a code that is not
		 * listed, such as 5, returns null, so callers must check.
		 */
		public static SortSearchKey fromKey(int key) {
			for (SortSearchKey sortKey : values()) {
				if (sortKey.getKey() == key) {
					return sortKey;
				}
			}

			return null;
		}

		public int getKey() {
			return key;
		}

		public int getWebKey() {
			return webKey;
		}
	}

	public enum SellerType {
		ANY,
		PRIVATE,
		DEALER;

		private static final String ENGLISH_PRIVATE = "Private";

		private static final String FRENCH_PRIVATE = "Particuliers";

		private static final String ENGLISH_DEALER = "Dealer";

		private static final String FRENCH_DEALER = "Commercants";

		/**
		 * Accepts either language's spelling. Anything else, null included, gives ANY, because
		 * equals is called on the constant.
		 */
		public static SellerType fromStringToEnum(String stringSellerType) {
			if (FRENCH_PRIVATE.equals(stringSellerType) || ENGLISH_PRIVATE.equals(stringSellerType)) {
				return PRIVATE;
			} else if (FRENCH_DEALER.equals(stringSellerType) || ENGLISH_DEALER.equals(stringSellerType)) {
				return DEALER;
			} else {
				return ANY;
			}
		}

		/**
		 * Returns a localized label from string resources, whereas toValue returns the fixed
		 * strings that fromStringToEnum reads.
		 */
		public String toShortString(Resources resources) {
			switch (this) {
				case PRIVATE:
					return resources.getString(R.string.seller_private);
				case DEALER:
					return resources.getString(R.string.seller_dealer);
				default:
					return resources.getString(R.string.any_m);
			}
		}

		/**
		 * Round-trips with fromStringToEnum: PRIVATE with isFrench true gives Particuliers, which
		 * maps back to PRIVATE. ANY gives an empty string, which maps back to ANY.
		 */
		public String toValue(boolean isFrench) {
			switch (this) {
				case PRIVATE:
					return isFrench ? FRENCH_PRIVATE : ENGLISH_PRIVATE;
				case DEALER:
					return isFrench ? FRENCH_DEALER : ENGLISH_DEALER;
				default:
					return "";
			}
		}
	}

}
