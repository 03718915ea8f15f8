/*
 * Holds the fixed strings, Longs and Ints that the Firebase analytics provider uses as event
 * parameter values and user property data. It has no logic or state, and it is internal, so only
 * code in the same module can read it. Every member is a const val, so the compiler copies each
 * value into the code that uses it, and a changed value reaches that code only when it is
 * recompiled. String values are sent and compared exactly as written, including case, spaces and
 * punctuation. Several different names hold identical strings.
 */
package ca.zalbezo.analytics.provider.firebase.internal.values

internal object ATFirebaseValue {

    // Generic Values - Longs
    const val LONG_TRUE: Long = 1L
    const val LONG_FALSE: Long = 0L

    // Event parameter values
    const val MAP_MODAL = "map modal"
    const val SRP = "srp"
    const val VDP = "vdp"
    const val VIRTUAL_APPRAISAL = "virtual appraisal"
    const val ADVANCED_SEARCH = "advanced search"
    const val MORE_SEARCH_FILTERS = "more search filters"
    const val ANY = "any"
    const val NONE = "none"
    const val UNKNOWN = "unknown"
    const val BOOK_AN_APPOINTMENT = "book an appointment"
    /**
     * Holds the same string as BOOK_AN_APPOINTMENT, so events built with either name carry
     * identical values and cannot be told apart by this value.
     */
    const val BOOK_APPOINTMENT = "book an appointment"
    const val CARFAX_REQUEST = "carfax request"
    const val CARFAX_VIEW = "carfax view"
    const val COMPONENT_PRIVATE_SELL_FUNNEL = "private sell funnel"
    const val COMPONENT_VEHICLE_SPOTLIGHT = "vehicle spotlight"
    const val DEALER_INFO = "dealer info"
    const val DEALER_INVENTORY = "dealer inventory"
    const val DELIVERY = "delivery"
    const val DESCRIPTION = "description"
    const val EDITORIAL = "editorial"
    const val EDUCATIONAL_MODAL = "educational modal"
    const val GALLERY = "gallery"
    const val HEADER = "header"
    const val HIGHLIGHTS = "highlights"
    const val HOT_LISTING = "hot listing"
    const val MY_GARAGE = "my garage"
    const val NEW_LISTINGS = "new listings"
    /**
     * Capitalized "Organic" differs from SSO_ORGANIC ("organic") only in case, so an exact string
     * comparison treats the two as different values.
     */
    const val ORGANIC = "Organic"
    const val SERVICE = "service"
    const val SWIPE_PRO = "Swipe Pro"
    const val MPUSH = "mpush"
    const val SFMC = "sfmc"

    /**
     * The sort option labels use title case and parentheses, unlike most lowercase values here, so
     * they must keep their spacing and brackets to match.
     */
    const val AD_DATE_NEW_TO_OLD = "Ad Date (New to Old)"
    const val BACK_BUTTON = "back button"
    const val CERTIFIED_PRE_OWNED_WIDGET = "cpo"
    const val CLOSE_MODAL = "close modal"
    const val DEALER = "dealer"
    const val DISTANCE_NEAR_TO_FAR = "Distance (Near to Far)"
    const val FAIR_PRICE = "fair price"
    const val GOOD_PRICE = "good price"
    const val GREAT_PRICE = "great price"
    const val KILOMETRES_HIGH_TO_LOW = "Kilometres (High to Low)"
    const val KILOMETRES_LOW_TO_HIGH = "Kilometres (Low to High)"
    const val LEAD_FORM = "lead form"

    // Lead forms
    const val LEAD_FORM_BOOK_APPOINTMENT = "lead form - book an appointment"
    const val LEAD_FORM_BOOK_APPOINTMENT_HOME_TEST_DRIVE = "lead form - book an appointment home test drive"
    const val LEAD_FORM_DEALER = "lead form - dealer"
    const val LEAD_FORM_FEEDBACK = "lead form - feedback"
    const val LEAD_FORM_GENERAL_INQUIRY = "lead form - general inquiry"
    /**
     * Despite its name, the value is "lead form - delivery" and does not contain "general
     * inquiry".
     */
    const val LEAD_FORM_GENERAL_INQUIRY_DELIVERY = "lead form - delivery"
    const val LEAD_FORM_MAKE_OFFER = "lead form - make an offer"
    const val LEAD_FORM_REPORT = "lead form - report"
    const val LEAD_FORM_TEST_DRIVE = "lead form - test drive"

    const val LEFT = "left"
    const val PRICE_HIGH_TO_LOW = "Price (High to Low)"
    const val PRICE_LOW_TO_HIGH = "Price (Low to High)"
    const val PRIVATE = "private"
    const val RIGHT = "right"
    const val SELL = "sell"
    const val SUBMIT = "submit"
    const val YEAR_NEW_TO_OLD = "Year (New to Old)"
    const val YEAR_OLD_TO_NEW = "Year (Old to New)"

    const val CARS_TRUCKS_SUVS = "Cars, Trucks & SUVs"

    const val CONTACTLESS_SERVICES_MODAL = "contactless services modal"

    const val EMPTY_STRING = ""
    const val LIVE_PERSON = "liveperson"

    const val ELEMENT_NAME_BADGE = "vdp badge - payment calculator"
    const val ELEMENT_TYPE_BADGE = "badge"

    const val REFINED = "refined"
    const val UNIQUE = "unique"

    // Sign-in methods
    const val SSO_ORGANIC = "organic"
    const val SSO_FACEBOOK = "facebook"
    const val SSO_GOOGLE = "google"

    // Page types
    const val HOMEPAGE = "homepage"

    // On/Off
    const val OFF = "off"

    const val WITHOUT_IMAGE = "without image"

    // Login status values
    const val LOGGED_IN = "logged in"
    const val NOT_LOGGED_IN = "not logged in"

    const val NOT_SHOWN = "not shown"

    // Form values
    const val REQUEST_MORE_PHOTOS = "request more photos"

    // Report reasons
    const val DAMAGED = "damaged"
    const val DUPLICATE_AD = "duplicate ad"
    const val FRAUDULENT_SELLER = "fraudulent seller"
    const val INACTIVE = "inactive"
    const val NOT_AS_DESCRIBED = "not as described"
    const val SELLER_IS_UNRESPONSIVE = "seller is unresponsive"

    const val OTHER = "other"

    const val NOT_SPECIFIED = "not specified"

    const val BOOST = "boost"

    const val ONLINE_RESERVATION = "online reservation"
    const val COMPONENT_ICO = "instant cash offer"
    const val COMPONENT_TD_INSURANCE = "insurance"
    const val GENERAL = "general"
    const val PROVINCIAL = "provincial"
    const val NATIONAL = "national"

    // Distance parameter values for searches beyond a fixed radius
    const val DISTANCE_PARAM_NATIONAL = -1
    const val DISTANCE_PARAM_PROVINCIAL = -2

    // Saved search values
    const val LOCATION_HOME_PAGE_SEARCH_WIDGET = "home page search widget"
    const val SRP_SAVE_SEARCH_WIDGET = "srp save search widget"

    const val DEFAULT_CURRENCY = "CAD"

    // Platform build types
    const val PLATFORM_BUILD_PROD = "prod"
    const val PLATFORM_BUILD_QA = "qa"

    // Screen mode property values
    const val SCREEN_MODE_LIGHT = "light"
    const val SCREEN_MODE_DARK = "dark"
    /**
     * An unspecified screen mode is reported as "automatic", not as "unspecified".
     */
    const val SCREEN_MODE_UNSPECIFIED = "automatic"

    const val MAIN = "main"

    // user property
    const val USER_PROPERTY_PLATFORM_BUILD = "platform_build"

    // Alert names
    const val PRICE_DROP = "price drop"

    const val NO_GUIDANCE = "no guidance"

    const val HOME_TEST_DRIVE = "home test drive"

    const val NOT_USED = "not used"

    const val UNDEFINED = "undefined"

    // Statuses of options
    const val YES = "yes"
    const val NO = "no"

    const val MY_GARAGE_SAVED_VEHICLE = "my garage - saved vehicles"
    const val MY_GARAGE_PRICE_ALERTS = "my garage - price alerts"

    const val WITH_IMAGE_NOT_SHOWN = "with image - not shown"
    const val WITH_IMAGE_SHOWN = "with image - shown"

    // Chat providers
    const val LIVE_CHAT = "live chat"
    const val GUBAGOO = "gubagoo"
    const val RAPID_RTC = "rapidrtc"
    const val CONTACT_AT_ONCE = "contactatonce"

    const val ABOVE_AVERAGE = "above average"
    const val ON = "on"

    // Banner types
    const val STICKY_BANNER = "sticky banner"

    // Vehicle conditions
    const val NEW = "new"
    const val USED = "used"

    // Vtypes
    const val BOATS = "Boats"
    const val MOTORCYCLES_ATVS = "Motorcycles & ATVs"
    const val RVs = "RVs"
    const val SNOW_MOBILES = "Snowmobiles"
    const val TRAILERS = "Trailers"
    const val WATERCRAFT = "Watercraft"
    const val FARM_EQUIPMENT = "Farm Equipment"
    const val HEAVY_EQUIPMENT = "Heavy Equipment"
    const val HEAVY_TRUCKS = "Commercial / Heavy Trucks"

    const val VIEW_HISTORY = "View History"
    const val VIEW_REPORT = "View Report"

    const val HL = "HL"
    const val PL = "PL"
    const val XPL = "XPL"
    const val PPL = "PPL"

    const val ICO = "ico"
    const val ICO_LEAD = "ico_lead"

    /**
     * This is an ordinary non-null String whose text is written out literally, not a Kotlin null.
     */
    const val ICO_LEAD_NULL_VALUES = "0-(null)"
    const val VDP_SAVE_SEARCH_WIDGET = "vdp save search widget"
    const val VDP_SAVE_SIMILAR_WIDGET = "vdp save similar widget"
    const val NAVIGATION_HOME = "home"
    const val NAVIGATION_EXPERT_ADVICE = "expert advice"
    /**
     * NAVIGATION_SELL and NAVIGATION_MYGARAGE hold the same text as SELL and MY_GARAGE, but as
     * separate literals, so editing one leaves the other unchanged.
     */
    const val NAVIGATION_SELL = "sell"
    const val NAVIGATION_MYGARAGE = "my garage"
    const val NAVIGATION_SEARCH = "search"
    const val DEFAULT = "Default Sort"
    const val TOP_AD = "Top Ad"
    const val TOP_SPOT = "Top Spot"
    const val PAYMENT_CALCULATOR = "payment calculator"
    const val DEAL_BUILDER_COMPONENT = "digital retail"
    /**
     * Both defaults are Int 1, not Long like LONG_TRUE, so code that needs a Long must convert
     * them with toLong().
     */
    const val DEFAULT_METRIC_VALUE = 1
    const val DEFAULT_PARAM_VALUE = 1

    const val HERO = "hero"

    // Entrypoints
    const val HOME_GREAT_PRICE = "home - great price"
    const val HOME_LAST_SEARCHED = "home - last searched"
    const val HOME_RECENTLY_ADDED = "home - recently added"
    const val HOME_MY_GARAGE = "home - my garage"

    const val BUY_ONLINE = "buy online"

    const val CONDITION_WIDGET = "condition"
    const val FEATURES_WIDGET = "features"
    const val FUEL_ECONOMY_WIDGET = "fuel economy"
    const val PRICE_ANALYSIS_WIDGET = "price analysis"
    const val SPECIFICATION_WIDGET = "specs"

    // Editorial reviews events
    const val EDITORIAL_REVIEWS_HOME = "expert advice - home"
    const val EDITORIAL_REVIEWS_SHARE = "share"

    const val EDITORIAL_REVIEWS_BACK = "back"

    // Editorial card sizes
    const val WIDGET_EDITORIAL_LARGE = "editorial - large"
    const val WIDGET_EDITORIAL_MEDIUM = "editorial - medium"
    const val WIDGET_EDITORIAL_SMALL = "editorial - small"

    // Widget types
    const val DEALER_INFO_WIDGET = "dealer info"
    const val DESCRIPTION_WIDGET = "description"
    const val LISTING_HISTORY_WIDGET = "listing history"
    const val SPECIALIST_WIDGET = "vehicle specialist widget"
    const val TOASTR_WIDGET = "toastr similar vehicles widget"
    const val VDP_WIDGET = "vdp widget"

    const val NA = "n/a"
    const val DEAL_BUILDER_BADGE_SELECT_PROMO_CREATIVE_NAME = "badge - payment calculator"

    /**
     * The creative slot value equals VDP_WIDGET, and CREATIVE_SLOT_WMCW equals HOMEPAGE. Each is
     * written out separately rather than referencing the other constant.
     */
    const val CREATIVE_SLOT_TD_INSURANCE = "vdp widget"
    const val CREATIVE_NAME_BUTTON_TD_INSURANCE = "button - get a quote"
    const val PROMOTION_NAME_TD_INSURANCE = "TD insurance"

    const val CREATIVE_SLOT_WMCW = "homepage"
    const val CREATIVE_NAME_BUTTON_WMCW = "button - get your estimate instantly"
    const val PROMOTION_NAME_WMCW = "what\u2019s my car worth"

    const val CREATIVE_NAME_BUTTON_LIST_YOUR_AD = "button - list your ad"
    const val PROMOTION_NAME_LIST_YOUR_AD = "ico list your ad"

    const val CREATIVE_NAME_BUTTON_GET_YOUR_OFFER = "button - get your offer now"
    const val PROMOTION_NAME_ICO_GET_OFFER = "ico get offer"

    const val CREATIVE_SLOT_HOME_PAGE_BUYING_CENTER = "home page buying center"

    const val DEAL_BUILDER_IMPRESSION_CREATIVE_NAME = "button - calculate my payments"

    // TBYB Webview
    const val TBYB_WEBVIEW_LABEL = "tbyb - flow"
    const val TBYB_MAGIC_LINK = "tbyb magic link"
    /**
     * Holds the same text as VDP, written as its own literal.
     */
    const val TBYB_VDP_LABEL = "vdp"

    // VDP Gallery
    const val VDP_GALLERY_PHOTO_CTA_LABEL = "photo button"
    const val VDP_GALLERY_VIDEO_CTA_LABEL = "video button"

    // you are not logged in modal reason values
    const val YOU_ARE_NOT_LOGGED_IN_MODAL_SAVE_SEARCH_FLOW = "save search"
    const val YOU_ARE_NOT_LOGGED_IN_MODAL_PRICE_DROP_ALERT_FLOW = "price drop alert"
    const val YOU_ARE_NOT_LOGGED_IN_MODAL_SAVE_VEHICLE_FLOW = "save vehicle"

    // you are not logged in modal action values
    const val YOU_ARE_NOT_LOGGED_IN_MODAL_OPEN_ACTION_VALUE = "login/sign up prompt modal open"
    const val YOU_ARE_NOT_LOGGED_IN_MODAL_CLOSE_ACTION_VALUE = "login/sign up prompt modal closed"
    const val YOU_ARE_NOT_LOGGED_IN_MODAL_LOGIN_CTA_CLICK_ACTION_VALUE = "login/sign up prompt login click"
    const val YOU_ARE_NOT_LOGGED_IN_MODAL_SIGNUP_CTA_CLICK_ACTION_VALUE = "login/sign up prompt sign up click"

    // VDP pills
    const val VDP_PILL_TRY_BEFORE_YOU_BUY = "try before you buy"
    const val VDP_PILL_MONEY_BACK_GUARANTEE = "money back guarantee"
    const val VDP_PILL_SERVICES = "contactless services"
    const val VDP_PILL_EASY_FINANCING = "easy financing"
    const val VDP_PILL_BUY_ONLINE = "buy online"

    // VDP Pill Filters
    const val VDP_PILLS_FILTER_TRY_BEFORE_YOU_BUY = "try before you buy"
    const val VDP_PILLS_FILTER_MONEY_BACK_GUARANTEE = "money back guarantee"
    const val VDP_PILLS_FILTER_DELIVERY = "delivery"
    const val VDP_PILLS_FILTER_INSTANT_CASH_OFFER = "instant cash offer"
    /**
     * This is the only constant here defined by reference rather than a literal, so it always
     * follows HOME_TEST_DRIVE, and changing that value changes both.
     */
    const val VDP_PILLS_FILTER_HOME_TEST_DRIVE = HOME_TEST_DRIVE
    const val VDP_PILLS_FILTER_RESERVEIT = "reserve it"
    const val VDP_PILLS_FILTER_CHAT = "chat"

    /**
     * The three media gallery values share the prefix "open media gallery " and differ only in
     * their last words, so a prefix match alone cannot distinguish them.
     */
    const val OPEN_MEDIA_GALLERY_PHOTO_ICON = "open media gallery photo icon"
    const val OPEN_MEDIA_GALLERY_VIDEO_ICON = "open media gallery video icon"
    const val OPEN_MEDIA_GALLERY_HERO = "open media gallery hero"

}
