/*
 * Holds the app's shared constants: intent extra and action names, preference and persisted-data
 * keys, feature defaults, request codes, timing values and email topic ids. It also has two small
 * helpers: one joins non-empty strings into a delimited label, and one turns a boolean into "1" or
 * "0". Five int arrays are filled by a static initializer, which calls one private builder per
 * array. The class has no instance state, so nothing here depends on call order once the class is
 * loaded.
 */
package ca.zalbezo.utils.constants;

import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;

import java.nio.charset.Charset;

/**
 * Declared final, and every member is static, so callers reach the members through the class name
 * and never through an instance.
 */
public final class UserAppConstants extends CommonConst {

  /**
   * Charset.forName throws if a charset is unsupported, but every Java platform must support
   * UTF-8, so this lookup always succeeds when the class loads.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String PRIVATE = "private";
    public static final String DEALER = "dealer";
    /**
     * Default separator that constructLabel passes to constructLabelCustom, so constructLabel("a",
     * "b") yields "a|b".
     */
    public static final String EVENT_ITEM_DELIMETER = "|";
    public static final String EVENT_ITEM_UNDERSCORE = "_";
    public static final String ANY = "Any";

    public static final long VDP_LEAD_ANIMATION_DURATION = 250;

    public static final int RESULT_PER_PAGE_PHONE = 20;

    /**
     * Milliseconds in a day: 1000 * 60 * 60 * 24 = 86,400,000, which still fits in int arithmetic
     * before widening to long.
     */
    public static final long ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * 30 days is 86,400,000 * 30 = 2,592,000,000 ms. This is larger than Integer.MAX_VALUE, and
     * the product stays correct only because ONE_DAY is a long.
     */
    public static final long DEALER_BLIND_UNBLIND_PERIOD = ONE_DAY * 30;

    /**
     * Source id values 19 and 5 differ, so a company source id can be matched against exactly one
     * of these two constants.
     */
    public static final int COMPANY_SOURCE_ID_PRIVATE = 19;

    public static final int COMPANY_SOURCE_ID_DEALER = 5;

    public static final String EXTRA_PRIVATE_CAT_ID = "extra_cat_id";
    public static final String EXTRA_ACTION_BAR_TITLE = "actionBarTitle";
    public static final String EXTRA_TEXT_VIEW_TEXT = "textViewText";
    public static final String EXTRA_VEHICLE_CATEGORY = "VehicleCategoryNew";
    public static final String EXTRA_DEALER_ID = "extra_dealer_id";
    public static final String EXTRA_IS_FROM_SRP = "is_from_srp";
    public static final String EXTRA_COMPANY_ID = "CompanyId";
    public static final String EXTRA_COMPANY_FOREIGN_ID = "CompanyForeignId";
    public static final String EXTRA_COMPANY_SOURCE_ID = "CompanySourceId";
    public static final String EXTRA_GALLERY_ITEM_TYPE = "GalleryItemType";
    public static final String EXTRA_DEALER_INFO = "ExtraDealerInfo";
    public static final String EXTRA_VEHICLE_INFO = "extra_vehicle_info";
    public static final String EXTRA_LOCAL_NOTIFICATION = "LocalNotification";
    public static final String EXTRA_LOCAL_NOTIFICATION_DAYS = "LocalNotificationDays";
    public static final String EXTRA_CURRENT_FULL_SCR_IMG_POS = "CurrentFullScreenImagePosition";
    public static final String EXTRA_UP_SELL_INFO = "UpSellInfo";
    public static final String EXTRA_AT_AD_LOCATION = "ATAdLocation";
    public static final String EXTRA_TEST_DRIVE_REWARD_OFFER = "TestDriveRewardOffer";
    public static final String EXTRA_TEST_DRIVE_REWARD_LIST = "TestDriveRewardList";
    public static final String EXTRA_IS_USER_VISIBLE = "IsUserVisible";
    public static final String EXTRA_IS_FOR_ICO = "IsForIco";
    public static final String EXTRA_ICO_TAPPED_DATA = "ico_tapped_data";
    public static final String EXTRA_AT_AD_TRACKING_INFO = "ATAdTrackingInfo";
    public static final String EXTRA_SHOULD_START_WEBVIEW = "ShouldStartWebView";
    public static String EXTRA_CLASS_NAME = "className";
    public static String EXTRA_AD_ID = "ad_id";
    public static final String EXTRA_AD_CLOSE_SWIPE_SOURCE_ADID = "AdCloseSwipeSourceAdId";
    public static final String EXTRA_AD_CLOSE_SWIPE_SOURCE_POSITION = "AdCloseSwipeSourcePosition";
    public static final String EXTRA_CURRENT_IDX = "extra_current_idx";
    public static final String EXTRA_EDIT_AD = "extra_edit_ad";
    public static final String EXTRA_SEARCH_KEYWORD = "Keywords";
    public static final String EXTRA_SEARCH_PARM = "SearchParams";
    public static final String EXTRA_SAVED_SEARCH_PARAM = "savedSearchParam";
    public static final String EXTRA_SAVED_AD_PARAM = "savedAdParam";
    public static final String EXTRA_CONTACT_SELLER_CONTROLLER_SOURCE = "ContactSellerControllerSource";
    public static String EXTRA_GALLERY_COUNT = "gallery_count";
    public static String EXTRA_GALLERY_URL_LENGTH_TOTAL = "gallery_url_length_total";
    public static final String EXTRA_SELECTED_OWNER_REVIEW_POSITION = "SelectedOwnerReviewPosition";
    public static final String EXTRA_SELECTED_EMAIL_LEAD_TAB = "SelectedEmailLeadTab";
    public static final String EXTRA_ACTIVITY_OPENED_BY = "ActivityOpenedBy";
    public static final String EXTRA_START_SPLASH_SCREEN_FROM_FIRST_LAUNCH = "startSplashScreenFromFirstLaunch";
    public static final String EXTRA_NPV_VIDEO_URL = "NPV_VIDEO_URL";
    public static final String EXTRA_NPV_VIDEO_TYPE = "NPV_VIDEO_TYPE";
    public static final String EXTRA_SSO_USER_EMAIL = "SSOUserEmail";
    public static final String EXTRA_AUTH_FAILED_MSG = "AuthFailedMsg";
    // Owner Review Const
    public static final String EXTRA_OWNER_REVIEW = "OwnerReview";
    public static final String EXTRA_OWNER_REVIEW_DATA_SOURCE = "OwnerReviewDataSource";
    public static final String EXTRA_DEALER_INVENTORY_BUNDLE = "IsOnTheLotBundle";
    public static final String EXTRA_VEHICLE = "extra_vehicle";

    // Used in paging
    public static final String EXTRA_PAGINATE_PAGE_INDEX = "PaginatePageIndex";
    public static final String EXTRA_PAGINATE_PARAM = "PaginateParam";
    public static final String EXTRA_PAGINATE_ITEMS_LIST = "PaginateItemsList";
    public static final String EXTRA_PAGINATE_TOTAL_ITEMS_COUNT = "PaginateTotalItemsCount";
    public static final String EXTRA_PAGINATE_NETWORK_ERROR = "PaginateNetworkError";

    public static final String INTENT_RESET_PINCH_ZOOM = "IntentResetPinchZoom";
    public static final String INTENT_GET_OWNER_REVIEWS = "IntentGetOwnerReviews";
    public static final String INTENT_FULL_SCR_IMG_SELED = "IntentFullScreenImageFrgSelected";
    public static final String INTENT_GET_TOP_ADS = "IntentGetTopAds";

    public static final long GET_OWNER_REVIEW_RETRY_DELAY = 5000;

    // SRP with finance calculator intent
    public static final String INTENT_FINANCE_CALCULATOR_TYPE = "IntentFinanceCalculatorType";
    public static final String INTENT_FINANCE_CALCULATOR_IS_TAX_INCLUDED = "IntentFinanceCalculatorIsTaxIncluded";

    /**
     * intent listening to close any previously opened swipe option from ListViewItem
     */
    public static final String INTENT_CLOSE_LIST_ITEM_SWIPED_OPTIONS = "CloseListItemSwipedOptions";
    public static final String VDP_NO_POP_UP_FROM_NOTIFI = "VdpNotShowPopUp";

    /* search/recents/saved search config */
    public static final String KEY_SEARCH_PARAMS = "SearchParams";
    public static final String KEY_SEARCH_SORTING_USER_DEFINE = "searchSortingUserDefine";
    public static final String KEY_SEARCH_SORTING_NEWEST_FIRST = "searchNewestFirst";

    public static final int MOBILE_HIGHLIGHT_LISTING_DEFAULT = 0;
    public static final int SALES_LEAD_TOP_AD_DOCKED_POSITION = -1;

    public static final int SEARCH_HISTORY_LIMIT_DEFAULT = 30;
    public static final int MAXIMUM_LENGTH_FOR_LEAD_TEXT_FIELDS = 60;

    public static final boolean IS_DEALER_PAGE_ENABLED_DEFAULT = false;
    public static final boolean IS_NPV_VIDEO_ENABLED_DEFAULT = false;

    public static final long DEFAULT_SCROLL_DELAY = 250;

    public static long SPLASH_PLUS_TIMEOUT = 3500;
    public static final boolean IS_SPLASH_PLUS_ENABLED_FOR_PV_DEFAULT = false;
    public static final boolean IS_SPLASH_PLUS_ENABLED_FOR_NPV_DEFAULT = false;
    public static final int SPLASH_PLUS_DAYS_TO_NOT_DISPLAY_DEFAULT = 7;
    public static final boolean IS_TOP_AD_ENABLED_BY_DEFAULT = false;

    public static final int GA_VECHICLE_LIST_BATCH_SIZE = 8;
    public static final String GA_YOUTUBE_VIDEO_TITLE_NOT_SET = "not set";

    public static final boolean VEHICLE_SPECIALIST_ENABLED_DEFAULT = false;
    public static final boolean TEST_DRIVE_REWARDS_ENABLED_DEFAULT = false;
    public static final int TEST_DRIVE_REWARDS_DIALOG_HIDDEN_DAYS_DEFAULT = 7;
    public static final int TEST_DRIVE_REWARDS_DATA_RESET_DAYS_DEFAULT = 30;

    public static final boolean NEWSFEED_ENABLED_DEFAULT = false;
    public static final boolean TEXT_CONNECT_ENABLED_DEFAULT = true;
    public static final boolean LOCAL_NOTIFICATION_ENABLED_DEFAULT = true;

    /**
     * Interface fields are implicitly public static final. The three codes are distinct, so a
     * permission result can be matched to the request that raised it.
     */
    public interface PermissionRequestId {
        int PERMISSION_LOCATION_ON_APPSTART = 10000;
        int PERMISSION_LOCATION_LANDING_PAGE = 10001;
        int PERMISSION_LOCATION_SRP = 10006;
    }

    // PersistantDataKey
    public interface PersistantDataKey{
        String LAST_SEARCH_PARAM = "lastSearchParam";
        String TEST_DRIVE_REWARD_AVAILABLE_ITEM = "testDriveRewardAvailableItem";
        String SEAERCH_ID = "searchId";
    }

    /**
     * All request codes in this interface are distinct, including the out-of-order groups starting
     * at 2004, 2011 and 2026. A returned result code therefore maps to a single request, and any
     * new code must avoid the existing values.
     */
    public interface ActivityRequestId{

        int REQUEST_FULL_SCREEN_IMAGE = 2026;
        int REQUEST_AD_SAVED_SIMILAR_VEHICLE = 2027;
        int REQUEST_SHARE_AD = 2031;

        int REQUEST_EMAIL_SELLER = 2011;
        int REQUEST_VIEW_CARPROOF_REPORT = 2012;
        int REQUEST_REQ_CARPROOF_REPORT = 2013;
        int REQUEST_REQ_CARPROOF_LEAD_BEFORE_REPORT = 2014;
        int REQUEST_AD_DETAIL_ADD_NOTES = 2015;
        int REQUEST_AD_SAVED_VEHICLE = 2017;

        int REQUEST_OWNER_REVIEW_SIMPLE_PAGES = 2004;
        int REQUEST_AD_DETAIL_UPDATE_VEHICLE = 2022;
        // - Car Reward Dialog
        int REQUEST_TEST_DRIVE_REWARD = 2023;

        int REQUEST_FINANCE_CALCULATOR_PAGE = 2028;
        int REQUEST_AD_DETAILS_PDN_SUBSCRIBED = 2032;
        int REQUEST_AD_DETAILS_PDN_UNSUBSCRIBED = 2033;
        int REQUEST_AD_DETAILS_VEHICLE_SAVED = 2034;
        int REQUEST_AD_DETAILS_VEHICLE_REMOVED = 2035;
        int REQUEST_AD_DETAILS_UPDATE_VEHICLE_FAILED = 2036;

        int REQUEST_TEXT_FROM_DEALER = 2037;

    }

    public static final int TOP_AD_INITIAL_COUNT = 10;
    public static final int TOP_ADS_PER_CALL = 10;
    public static final int TOP_ADD_COUNT_PER_SLOT = 1; //Top ad per slot


    public static final int TOP_AD_DEFAULT_POSITION = 20;

    public static final int NATIONAL_BANNER_VDP_INTERVAL = -1;
    public static final int NATIONAL_BANNER_SEP_INTERVAL = -1;

    public final static String ON = "On";
    public final static String NO = "No";

    public static final boolean CTA_WIDGETS_ENABLED_DEFAULT = true;

    public static final String NEWSFEED_LOADED = "NewsfeedImpressionOEM";
    public static final String NEWSFEED_CLICK = "NewsfeedClickOEM";

    // LocalNotification 2,7,16,30
    public static final int[] NOTIFICATION_DAYS_LIST = new int[]{2, 7, 16, 30};

    public static final int DEFAULT_IDLE_TIME_IN_DAYS = -1; // default: not set

    /**
     * Name of the preference file for local notifications. The two keys below name entries in that
     * file.
     */
    public static final String PREF_LOCAL_NOTIFICATION = "ATLocalNotification";
    public static final String KEY_IDLE_TIME_IN_DAYS = "idleTimeInDays";
    public static final String KEY_NEXT_LOCAL_NOTIFICATION_TIME = "nextLocalNotificationTime";

    public static final String KEY_NOTIFICATION_CHANNEL_ID = "Key_Price_Alerts_Channel";
    public static final String PRICE_ALERTS_ENABLED = "PdnEnabled";
    public static final String PRICE_ALERTS_SETTINGS = "Settings";
    public static final String KEY_ACTION = "DeeplinkAction";
    public static final String SAVE_SEARCH_ENABLED = "SavedSearchEnabled";
    public static final String KEY_FOREIGN_ID = "ForeignId";
    public static final String KEY_SOURCE_ID = "SourceId";

    // Determines whether SPP will be applied or not
    public static final boolean STRIKETHROUGH_PRICING_ENABLED_DEFAULT = false;

    /**
     * Each constant carries a fixed numeric topic id, read back through id(). The ids are not in
     * declaration order and are unique, so a lookup by id must search the constants rather than
     * use ordinal().
     */
    public enum EmailTopic {

      Activation(2073),
      Ad(1795),
      Article(1796),
      Confirmation(2075),
      Denial(2077),
      Hold(2076),
      Inquiry(2071),
      PaymentConfirmation(2074),
      Renewal(2078),
      Aeroplan(4454),
      Hbc(4455),
      Noaffinity(4456),
      ThankYou(4458),
      Inquiry_Android(4726),
      Inquiry_Android_Delivery(6082),
      Inquiry_Android_TestDrive(4884),
      Inquiry_Android_MakeOffer(4888),
      Dealer_Inquiry_Android_Toastr(5006),
      Dealer_Inquiry_Android_TestDrive_Toastr(5009),
      Dealer_Inquiry_Android_MakeOffer_Toastr(5012),
      Inquiry_Android_BookAppointment(6073),
      Inquiry_Android_Home_Test_Drive(6093),
      ViewReport_Android(4819),
      Inquiry_Android_Sms(4929),

      /* Dealer Pages - Lead Type IDs */
      Inquiry_Android_DealerPages_new_vehicle(4948),
      Inquiry_Android_DealerPages_used_vehicle(4958),
      Inquiry_Android_DealerPages_service(4978),
      Inquiry_Android_DealerPages_general(4968),
      Inquiry_VdpModal_Mobile_Android(7076);

      /**
       * Set once by the constructor and never changed, so id() always returns the value given in
       * the constant's declaration.
       */
      private final int topicId;
      
      EmailTopic(int emailTopic) {
        topicId = emailTopic;
      }

      /**
       * Returns the stored topic id. For example, Inquiry_Android.id() returns 4726.
       */
      public int id(){
      return topicId;
      }

    }

    /**
     * Shortcut for the Android inquiry topic. It always returns 4726, the id declared on
     * Inquiry_Android.
     */
    public static int getEmailTopicInquiryId(){
        return EmailTopic.Inquiry_Android.id();
    }

    /**
     * Joins the items with the "|" delimiter by delegating to constructLabelCustom. The same
     * skipping and trimming rules apply.
     */
    public static String constructLabel(String... item){
        return constructLabelCustom(EVENT_ITEM_DELIMETER, item);
    }

    /**
     * Builds the label by string concatenation, in item order. Items that StringHelper.isEmpty
     * rejects are skipped, so they add no separator. Example with separator "|" and items " a ",
     * null, "b ": " a " becomes "a", null is skipped, then "|b " is appended, giving "a||b "...
     * corrected trace: the result is "a|b ".
     */
    public static String constructLabelCustom(String seperator, String... item){
        String label = "";

        // Calling with no varargs gives an empty array, so the loop does not run and "" is
        // returned.
        for(String i: item){

            if(!StringHelper.isEmpty(i)){

                // Only the item that starts the label is trimmed. Later items keep their
                // surrounding spaces, so " x" after "a" gives "a| x".
                if(StringHelper.isEmpty(label)){
                    label = label+(i.trim());
                }else{
                    // The separator goes before each later item and never after the last one, so
                    // there is no trailing separator.
                    label = label+(seperator+i);
                }

            }

        }

        // Returns "" when no item passed the emptiness check, so callers should not expect null.
        return label;
    }

    /**
     * Maps true to ON_1 ("1") and false to OFF_0 ("0"). Declaring those constants below this
     * method is fine, because they are compile-time constants.
     */
    public static String getOnOffString(boolean onOffBool){
        return onOffBool ? ON_1: OFF_0;
    }

    public static final String ON_1 = "1";
    public static final String OFF_0 = "0";

    /**
     * Assigned once in the static block through buildSaiCodes. Like the other four arrays below,
     * it is ready before any static member of the class can be read.
     */
    public static final int[] SAI;
    private static int[] buildSaiCodes() {
        return new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Filled by buildMaiCodes in the static block, second in the initialization order.
     */
    public static final int[] MAI;
    private static int[] buildMaiCodes() {
        return new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Filled by buildSskCodes in the static block. Each builder returns a new array, so no two of
     * these fields share storage.
     */
    public static final int[] SSK;
    private static int[] buildSskCodes() {
        return new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Filled by buildSellAiCodes in the static block. Its array length differs from the others, so
     * code indexing these arrays must use each array's own length.
     */
    public static final int[] SELLAI;
    private static int[] buildSellAiCodes() {
        return new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Filled by buildSellSkCodes, the last of the five assignments in the static block.
     */
    public static final int[] SELLSK;
    private static int[] buildSellSkCodes() {
        return new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    static{
        // Java requires each blank final field to be assigned exactly once here. The assignments
        // run in this order during class initialization.
        SAI = buildSaiCodes();
        MAI = buildMaiCodes();
        SSK = buildSskCodes();
        SELLAI = buildSellAiCodes();
        SELLSK = buildSellSkCodes();
    }

    /**
     * Holds a value-type name as a static constant. It has no instance members, so it acts only as
     * a namespace.
     */
    public static final class ValueType {
        public final static String MAIN = "Main";
    }

    /**
     * Keys for content descriptions. As interface fields they are implicitly public static final
     * strings.
     */
    public interface ContentDescriptionKey {

        String VIEW_MORE_HEADER_BUTTON = "view_more_header_button";
        String VIEW_MORE_ARROW_BUTTON = "view_more_arrow_button";
    }

}
