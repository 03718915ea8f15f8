/*
 * Base for search-server API adapters, holding the string constants its subclasses share as JSON
 * keys and API paths. Every call goes through MobileApiCaller.callAppApi, and requests go to the
 * search endpoint joined with the subclass's API path. Because AuthenticateAppSessionAdapter tests
 * for this type with instanceof, subclasses get the search app id and key in their token data.
 * Errors always keep the server's own text visible, and error replies get no handling unless a
 * subclass overrides processError.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter;

import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.modules.build_config.Config;

import org.json.JSONObject;

/**
 * Base adapter for the search server APIs.
 */
public abstract class BaseSearchApiAdapter extends BaseApplicationApiAdapter {

    public static final String REPLY_ROOT = "d";
    public static final String ERROR = "Error";
    public static final String VERSION = "Version";
    public static final String GA_CLIENT_ID = "GaClientId";// The user's google analytics client id

    //region About user
    public static final String FIRST_NAME = "FirstName";
    public static final String CONTACT_NAME = "ContactName";
    public static final String LAST_NAME = "LastName";
    public static final String EMAIL_ADDRESS = "EmailAddress";
    public static final String CONTACT_EMAIL = "ContactEmail";
    public static final String SELLER_EMAIL = "SellerEmail";
    public static final String PHONE_NUMBER = "PhoneNumber";
    public static final String CONTACT_PHONE = "ContactPhone";
    public static final String LANGUAGE = "Language";
    public static final String LANGUAGECODE = "LanguageCode";
    /**
     * Differs from LANGUAGECODE only in its lower-case first letter; org.json keys are
     * case-sensitive, so the two are not interchangeable.
     */
    public static final String LANGUAGECODEGETFRAUDTYPE = "languageCode";
    public static final String TIME_ZONE_OFFSET = "TimeZoneOffset";
    //endregion


    //region Ads search
    public static final String   AD_SEARCH = "adSearch";
    public static final String   AD_DETAILS_SEARCH = "adDetailsSearch";
    public static final String   SIMILAR_AD_SEARCH = "similarAdSearch";
    public static final String   PAGE = "Page";
    public static final String   MAX_RESULT = "MaxResults";
    public static final String   COMP_ID = "compid";
    public static final String   SRC_ID = "srcID";
    public static final String   SORT = "Sort";
    public static final String   LISTING_TYPE = "ListingType";
    public static final String   LATITUDE = "Latitude";
    public static final String   LONGITUDE = "Longitude";
    public static final String   ADS = "Ads";
    public static final String   HAS_PRICE = "HasPrice";
    public static final String   HAS_TRADE_IN = "lhtin";
    public static final String   MAKE_AN_OFFER = "loffr";
    public static final String   TEST_DRIVE_DATE = "lstd";
    public static final String   APPOINTMENT_DATE = "lsba";
    public static final String   DENOMINATION = "Denomination";
    public static final String   CATEGORY_LEVEL_0_MAKE = "make";
    public static final String   CATEGORY_LEVEL_1_MODEL = "mdl";
    public static final String   CATEGORY_LEVEL_2 = "CategoriesLevel2";
    public static final String   CAT2 = "cat2";
    public static final String   CATEGORY_LEVEL_3_TEXT = "CategoriesLevel3Text";
    public static final String   CATEGORY_LEVEL_3_TYPE = "c3t";
    public static final String   CATEGORY_LEVEL_4_SUB_TYPE = "c4t";
    public static final String   CATEGORY_BODY_TYPE = "Body";
    public static final String   PRICE_RANGE = "PriceRange";
    public static final String   YEAR_RANG = "YearRange";
    public static final String   LENGTH_FEET_RANGE = "lfRng";
    public static final String   HORSE_POWER_RANGE = "hpRng";
    public static final String   HOUR_RANGE = "nohRng";
    public static final String   HAS_PHOTO = "pcRng";
    public static final String   DISPLAY = "Display";
    public static final String   COUNT = "Count";
    public final static String   MESSAGE = "Message";
    public static final String   OFFERS = "Offers";
    /**
     * Holds the same text as SOURCE_ID below; changing one leaves the other as it is.
     */
    public static final String   SELLER_TYPE = "SourceID";
    public static final String   TEST_LEAD_ID = "lmvtid";
    public static final String   TOTOAL_SERCH_RESULTS_NUM = "TotalNumberOfResults";
    public static final String   SEARCH_MAKE = "SearchMake";
    public static final String   SEARCH_MODEL = "SearchModel";
    public static final String   EMAIL_USER_A_COPY = "lscopy";
    public static final String   TDRER = "tdrer";
    public static final String   AVAILABLE_REWARDS_VERSION = "AvailableRewardsVersion";
    public static final String   AVAILABLE_REWARDS_ITEM = "AvailableRewardsItem";
    //endregion
// Make an Offer
    public static final String   ACCEPT_OFFER_REQUEST = "acceptOfferRequest";
    public static final String   OFFER_ID = "OfferId";
    public static final String   SOURCE_ID = "SourceID";
    public static final String   LEAD_INFO = "LeadInfo";
    public static final String   LOCATION = "Location";
    public static final String   GIFT_TYPE_ID = "GiftTypeId";
// Offers Get
    public static final String   STATUS = "Status";
    /**
     * Differs in case from FOREIGN_ID ("ForeignID"), so the two match different JSON keys.
     */
    public static final String   TDR_FOREIGN_ID = "ForeignId";
    /**
     * Differs in case from SOURCE_ID and SELLER_TYPE ("SourceID"); org.json treats them as
     * separate keys.
     */
    public static final String   TDR_SOURCE_ID = "SourceId";
    public static final String   ACCEPTED_DATE = "AcceptedDate";
    /**
     * A third, differently spelled foreign-id key beside TDR_FOREIGN_ID and FOREIGN_ID; only exact
     * spelling matches in a JSON lookup.
     */
    public static final String   FRN_ID = "frnID";
    public static final String   FOREIGN_ID = "ForeignID";

    public static final String   EXT_COLOR = "ExteriorColour";
// Trade-In
    public static final String   TRADE_IN = "ltin";

    public static final String   USER_ID = "UserId";
    public static final String   KEY_VALUE = "Value";
    public static final String   KEY_NAME = "Name";
// Dealer Customer's Review
    public static final String DEALER_REVIEW_MOBIALS_ID = "mobid";
    public static final String COMPANY_SOURCE_ID = "cosid";
    public static final String COMPANY_FOREIGN_ID = "cofid";
    public static final String TOPIC_ID_DEALER_PAGE = "ltpcid";
    public static final String TOPIC_ID = "TopicID";
    public static final String PAGE_VIEWS_COUNT = "PageViewsCount";
    public static final String COMPANY_PAGE_VIEWS = "CompanyPageViews";

    // Myutil Constants
    public static final String REFINEMENT_ITEMS = "RefinementItems";
    public static final String DISTANCE_PROXIMITY = "Proximity";
    public static final String MAKE = "Make";
    public static final String USER_AGENT = "UserAgent";
    public static final String USER_INFO = "userInfo";
    public static final String REFINEMENT_TYPE = "refinementType";
    public static final String SESSION_START = "SessionStart";
    public static final String KEY_WORD = "Keyword";

    //region GetMobileClientSettings API
    public static final String KEY_GET_MOBILE_CLIENT_SETTINGS = "MobileClientSettings";
    public static final String MAPPING_VERSION = "mappingVersion";
    /**
     * A value for getAPIPath; getBaseUrl joins it to the search endpoint with a slash.
     */
    public static final String PATH_GET_MOBILE_CLIENT_SETTINGS ="GetMobileClientSettings";
    //endregion

//region Refinement
    public static final String PATH_GET_REFINEMENT = "GetRefinement";
//endregion

//region Report As Ad
    public static final String PATH_GET_REPORT_AD_TYPES = "GetFraudTypes";
    /**
     * Shares its region with PATH_GET_REPORT_AD_TYPES; each is a separate getAPIPath value.
     */
    public static final String PATH_SEND_REPORT_AD_TYPES = "SetReportAbuse";
    public static final String REPORT_AD = "reportAbuse";
    public static final String FRAUD_TYPE = "FraudType";
    public static final String REPORT_AD_COMMENT = "Comments";
    public static final String PARAMETERS = "Parameters";
    public static final String REPORT_AD_EMAIL = "Email";
    public static final String FRAUD_TYPE_ITEMS = "FraudTypeItems";
//endregion Report As Ad

//region Accept/Make an Offer & Test Drive Reward Offer
    public static final String PATH_ACCEPT_OFFER = "AcceptOffer";
    public static final String TEST_DRIVE_REWARD_OFFER = "TestDriveRewardOffer";
//endregion Accept/Make an Offer & Test Drive Reward Offer

//region Reviews
    public static final String PATH_GET_OWNER_REVIEWS = "GetReviews";
//endregion Reviews

//region DotNet Reply
    public static final String TRANSLATION_TYPE = "translationType";
    public static final String TRANSLATION_ITEMS = "TypeLocalizedItems";
//endregion DotNet Reply

//region GET/POST QUERY PARAM KEY
    public static final String MODEL = "Model";
    public static final String YEAR = "Year";
    public static final String TRIM = "Trim";
    public static final String TRANSMISSION = "Trans";
    public static final String ODOMETER_RANGE = "OdometerRange";
//endregion

    public final void callAppApi() throws NetworkCommunicationException, AuthenticationFailedException {
        // Final, so every search adapter is sent through MobileApiCaller.callAppApi. It declares
        // AuthenticationFailedException, whereas the authentication adapter's call declares
        // AccessDeniedException.
        MobileApiCaller.callAppApi(this);
    }

    @Override
    public String getBaseUrl() {
        // For an adapter whose getAPIPath returns PATH_GET_REFINEMENT, this gives
        // <searchUrl>/GetRefinement. AuthenticateAppSessionAdapter builds its URL the same way for
        // its Search case.
        return Config.Endpoints.INSTANCE.getSearchUrl() + "/" + getAPIPath();
    }

    @Override
    public void setError(String errorCode, String errorString) {
        // The flag is set after super.setError returns, so it ends true for every search adapter,
        // whatever the parent does with it.
        super.setError(errorCode, errorString);
        setShowOriginalServerError(true);
    }

    @Override
    public void processError(JSONObject jError) {}

}
