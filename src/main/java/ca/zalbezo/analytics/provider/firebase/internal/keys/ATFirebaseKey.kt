/*
 * Holds the string keys, as compile-time constants, used by the Firebase analytics provider
 * package, plus the Metrics enum that ties each lead kind to one of the metricN keys. No logic
 * runs here. Every value is a const val, so Kotlin copies the literal into each caller, and a
 * changed value only takes effect once dependents are recompiled. Several constant pairs resolve
 * to one literal, so either name produces the same key, and the literal, not the constant name, is
 * what identifies the key.
 */
package ca.zalbezo.analytics.provider.firebase.internal.keys

/**
 * Silences unused-declaration warnings for the whole object, so an unreferenced key raises no
 * warning and finding dead keys needs a usage search.
 */
@Suppress("Unused")
object ATFirebaseKey {
    /**
     * These three literals have no prefix, unlike the ad_ and search_ groups further down.
     */
    const val ACTION = "action"
    const val ELEMENT_NAME = "element_name"
    const val ELEMENT_TYPE = "element_type"
    /**
     * The literals mix camelCase and snake_case, so keep each value's spelling and case exactly as
     * written, because a recased literal is a different key.
     */
    const val DIGITAL_RETAIL_VEHICLE_ID = "digitalRetailVehicleId"

    // Common
    const val TOTAL_LEADS = "total_leads"
    const val TOTAL_SEARCHES = "total_searches"
    const val COMPONENT = "component"
    const val LOGIN_STATUS = "login_status"
    const val PUSH_NOTIFICATIONS_ENABLED = "push_notifications_enabled"
    const val GA4_ECOMM = "ga4_ecomm_compatible"
    const val LOCATION = "location"

    const val REFINED_SEARCH = "refined_search"
    const val UNIQUE_SEARCH = "unique_search"
    const val SCREEN_CLASS = "screen_class"
    const val SCREEN_NAME = "screen_name"
    /**
     * userId is camelCase while its neighbours are snake_case; converting it would produce a new
     * key.
     */
    const val USER_ID = "userId"

    // Screen
    const val VDP = "vdp"
    const val LABEL = "label"
    /**
     * POSTION and AD_POSITION share the literal ad_position. The same pattern, a bare name plus an
     * AD_ alias holding one literal, repeats for condition, category, year, model, make and most
     * upgrade flags, so editing one literal without its twin splits values across two keys.
     */
    const val POSTION = "ad_position"
    const val AD_POSITION = "ad_position"
    const val CONDITION = "ad_condition"
    const val AD_CONDITION = "ad_condition"
    const val CATEGORY = "ad_category"
    const val AD_CATEGORY = "ad_category"
    const val YEAR = "ad_year"
    const val AD_YEAR = "ad_year"
    const val MODEL = "ad_model"
    const val AD_MODEL = "ad_model"
    const val MAKE = "ad_make"
    const val AD_MAKE = "ad_make"
    const val PRICE = "ad_price"
    const val TOP_SPOT_UPGRADE_APPLIED = "ad_top_spot_upgrade_applied"
    const val AD_TOP_SPOT_UPGRADE_APPLIED = "ad_top_spot_upgrade_applied"
    const val TOP_AD_UPGRADE_APPLIED = "ad_top_ad_upgrade_applied"
    const val AD_TOP_AD_UPGRADE_APPLIED = "ad_top_ad_upgrade_applied"
    const val PPL_UPGRADE_APPLIED = "ad_ppl_upgrade_applied"
    const val AD_PPL_UPGRADE_APPLIED = "ad_ppl_upgrade_applied"
    /**
     * HL_UPGRADE_APPLIED and PL_UPGRADE_APPLIED have no AD_ alias, while XPL does.
     */
    const val HL_UPGRADE_APPLIED = "ad_hl_upgrade_applied"
    const val PL_UPGRADE_APPLIED = "ad_pl_upgrade_applied"
    const val XPL_UPGRADE_APPLIED = "ad_xpl_upgrade_applied"
    const val AD_XPL_UPGRADE_APPLIED = "ad_xpl_upgrade_applied"
    const val AD_BOOST_UPGRADE_APPLIED = "ad_boost_upgrade_applied"
    const val AD_MOBILE_BOOST_UPGRADE_APPLIED = "ad_mobile_boost_upgrade_applied"
    const val AD_MEDIA_TYPES = "ad_media_types"
    /**
     * GALLERY_AD_MEDIA_TYPES is another name for ad_media_types, not a separate gallery key.
     */
    const val GALLERY_AD_MEDIA_TYPES = "ad_media_types"
    /**
     * PROVINCE and AD_PROVINCE, declared further down, both hold ad_province.
     */
    const val PROVINCE = "ad_province"
    const val PRODUCTS = "products"

    // Google Analytics
    const val GA_CLIENT_ID = "cid_ga"

    // My Garage
    const val MY_GARAGE_SORT_INITIAL = "initial_sort_value"
    const val MY_GARAGE_SORT_CHANGED = "changed_sort_value"

    // Search
    const val DETAILS = "details"
    /**
     * Every search key starts with search_, which keeps it apart from the ad_ key for the same
     * attribute; for example, search_make and ad_make are distinct.
     */
    const val SEARCH_CATEGORY = "search_category"
    const val SEARCH_MAKE = "search_make"
    const val SEARCH_MODEL = "search_model"
    const val SEARCH_USED = "search_used"
    const val SEARCH_NEW = "search_new"
    const val SEARCH_PRIVATE = "search_private"
    const val SEARCH_EXTERIOR_COLOR = "search_exterior_color"
    const val SEARCH_MIN_PRICE = "search_min_price"
    const val SEARCH_MAX_PRICE = "search_max_price"
    const val SEARCH_MAX_KM = "search_max_km"
    const val SEARCH_MIN_YEAR = "search_min_year"
    const val SEARCH_MAX_YEAR = "search_max_year"
    const val SEARCH_LOCATION = "search_location"
    const val SEARCH_BODY_TYPE = "search_body_type"
    const val SEARCH_FUEL_TYPE = "search_fuel_type"
    const val SEARCH_ENGINE = "search_engine"
    const val SEARCH_TRANSMISSION = "search_transmission"
    const val SEARCH_SORT = "search_sort"
    const val SEARCH_TOTAL_SEARCH_RESULTS = "search_total_search_results"
    const val SEARCH_PAGE_NUMBER = "search_page_number"
    const val SEARCH_SERVICES = "search_services"
    /**
     * The doubled prefix gives search_search_location, a key distinct from SEARCH_LOCATION's
     * search_location.
     */
    const val SEARCH_SEARCH_LOCATION = "search_search_location"

    /**
     * CREDIT_CONNECT and AD_CREDIT_CONNECT are aliases for one literal.
     */
    const val CREDIT_CONNECT = "ad_credit_connect"
    const val AD_CREDIT_CONNECT = "ad_credit_connect"

    const val SEARCH_TYPE = "search_type"
    const val SEARCH_DRIVETRAIN = "search_drivetrain"
    const val SEARCH_SEATS = "search_seats"
    const val SEARCH_SBP = "search_sbp"
    const val SEARCH_DEALER = "search_dealer"
    const val SEARCH_DISTANCE = "search_distance"
    const val SEARCH_WITH_PHOTO = "search_with_photo"
    const val SEARCH_CARPROOF = "search_carproof"
    const val SEARCH_WITH_PRICE = "search_with_price"
    const val SEARCH_TRIM = "search_trim"
    const val SEARCH_DOORS = "search_doors"
    const val SEARCH_FILTER_FIELDS_USED = "search_filter_fields_used"

    const val FINANCING_PRICE = "ad_financing_price"
    const val LAT_LONG = "ad_lat_long"
    /**
     * Unlike the other bare/AD_ pairs, DEALER_ID (dealer_id) and AD_DEALER_ID (ad_dealer_id) hold
     * different literals and are not interchangeable.
     */
    const val DEALER_ID = "dealer_id"
    const val AD_DEALER_ID = "ad_dealer_id"
    const val FREEMIUM = "ad_freemium"
    const val IN_DEMAND = "ad_in_demand"
    const val AD_TYPE = "ad_type"
    const val AD_ID = "ad_id"
    const val UPGRADES_APPLIED = "ad_upgrades_applied"
    const val AD_UPGRADES_APPLIED = "ad_upgrades_applied"
    const val SWIPEPRO_APPLIED = "ad_swipepro_applied"
    /**
     * DIGITAL_RETAIL is the bare alias of ad_digital_retail_applied, even though its name lacks
     * APPLIED.
     */
    const val DIGITAL_RETAIL = "ad_digital_retail_applied"
    const val AD_DIGITAL_RETAIL_APPLIED = "ad_digital_retail_applied"
    const val STRIKETHROUGH_PRICING_APPLIED = "ad_strikethrough_pricing_applied"
    const val SERVER_POSTAL_CODE = "ad_server_postal_code"
    const val USER_POSTAL_CODE = "ad_user_postal_code"
    const val ACTIVE_UPSELLS = "ad_active_upsells"
    const val AD_ACTIVE_UPSELLS = "ad_active_upsells"
    const val ICO_SOURCE = "ico_source"
    const val ICO_VEHICLE_DATA = "ico_vehicle_data"
    const val ICO_DEALER_IDS = "ico_dealer_ids"
    const val VEHICLE_SPECIALIST = "ad_vehicle_specialist"
    const val PRICE_ANALYSIS = "ad_price_analysis"
    const val AD_PRICE_ANALYSIS = "ad_price_analysis"

    /**
     * The literal is mediaViewed, camelCase and without the count suffix that the constant name
     * carries.
     */
    const val MEDIA_VIEWED_COUNT = "mediaViewed"

    // Hashed email
    const val HASHED_EMAIL = "hashed_email"

    // Chat
    const val CHAT_PROVIDER = "chat_provider"

    /**
     * serviceBadge is a separate key from ad_service_badges. AD_SERVICE_BADGES and
     * AD_SERVICE_BADGES_LEGACY both hold ad_service_badges, so the legacy name does not select a
     * different key.
     */
    const val SERVICE_BADGE = "serviceBadge"
    const val AD_SERVICE_BADGES = "ad_service_badges"
    const val AD_SERVICE_BADGES_LEGACY = "ad_service_badges"
    const val AD_PROVINCE = "ad_province"

    const val UTM_ID = "utm_id"
    const val PROMOTION_NAME = "promotion_name"
    const val PROMOTION_ID = "promotion_id"
    const val CREATIVE_NAME = "creative_name"
    const val CREATIVE_SLOT = "creative_slot"
    const val ITEM_LIST = "item_list"
    const val ITEMS = "items"
    const val ITEM_QUANTITY = "item_quantity"

    /**
     * The dimensionN set is sparse: only the numbers listed have constants, so a number absent
     * from this list has no key here.
     */
    const val DIMENSION_26 = "dimension26"
    const val DIMENSION_27 = "dimension27"
    const val DIMENSION_28 = "dimension28"
    const val DIMENSION_29 = "dimension29"
    const val DIMENSION_30 = "dimension30"
    const val DIMENSION_31 = "dimension31"
    const val DIMENSION_32 = "dimension32"
    const val DIMENSION_33 = "dimension33"
    const val DIMENSION_34 = "dimension34"
    const val DIMENSION_35 = "dimension35"
    const val DIMENSION_36 = "dimension36"
    const val DIMENSION_37 = "dimension37"
    const val DIMENSION_38 = "dimension38"
    const val DIMENSION_41 = "dimension41"
    const val DIMENSION_42 = "dimension42"
    const val DIMENSION_43 = "dimension43"
    const val DIMENSION_78 = "dimension78"
    const val DIMENSION_86 = "dimension86"
    const val DIMENSION_90 = "dimension90"
    const val DIMENSION_91 = "dimension91"
    const val DIMENSION_93 = "dimension93"
    const val DIMENSION_100 = "dimension100"
    const val DIMENSION_140 = "dimension140"
    const val DIMENSION_142 = "dimension142"
    const val DIMENSION_144 = "dimension144"
    const val DIMENSION_150 = "dimension150"
    const val DIMENSION_152 = "dimension152"
    const val DIMENSION_159 = "dimension159"
    const val DIMENSION_163 = "dimension163"

    /**
     * Most of these are carried by Metrics entries below, through each entry's value property.
     */
    const val METRIC6 = "metric6"
    const val METRIC7 = "metric7"
    const val METRIC8 = "metric8"
    const val METRIC9 = "metric9"
    const val METRIC10 = "metric10"
    const val METRIC11 = "metric11"
    const val METRIC12 = "metric12"
    const val METRIC13 = "metric13"
    const val METRIC14 = "metric14"
    const val METRIC15 = "metric15"
    const val METRIC16 = "metric16"
    const val METRIC17 = "metric17"
    const val METRIC18 = "metric18"
    const val METRIC19 = "metric19"
    const val METRIC20 = "metric20"
    const val METRIC21 = "metric21"
    const val METRIC22 = "metric22"
    const val METRIC23 = "metric23"
    const val METRIC24 = "metric24"
    const val METRIC25 = "metric25"
    const val METRIC28 = "metric28"
    const val METRIC30 = "metric30"
    const val METRIC36 = "metric36"
    const val METRIC38 = "metric38"
    const val METRIC39 = "metric39"
    const val METRIC40 = "metric40"
    const val METRIC46 = "metric46"
    const val METRIC50 = "metric50"
    const val METRIC51 = "metric51"
    const val METRIC52 = "metric52"
    const val METRIC53 = "metric53"

    // YouTube
    const val YDP_YOUTUBE_VIDEO_TITLE = "video_title"
    const val YDP_YOUTUBE_VIDEO_URL = "video_url"
    const val YDP_YOUTUBE_VIDEO_VIEW_DURATION = "video_view_duration"
    /**
     * The name says PERCENTAGE, but the literal is video_percent.
     */
    const val YDP_YOUTUBE_VIDEO_PERCENTAGE = "video_percent"
    const val YDP_YOUTUBE_VIDEO_PROVIDER = "video_provider"

    // Pre-qualification
    const val AD_PREQUALIFICATION = "ad_prequalification"

    // Optimize
    const val REMOTE_CONFIG_FULLSTACK = "optimizely_fullstack"

    const val DEALER = "dealer"
    /**
     * NAME_DEALER's literal is just name, and VALUE's is value, so neither carries a dealer or ad
     * prefix in the key itself.
     */
    const val NAME_DEALER = "name"
    const val VALUE = "value"

    const val AD_NUMBER_OF_PHOTOS = "ad_number_of_photos"

    /**
     * Maps each lead kind to its metricN key through value. Entries are not in metric order, so
     * ordinal does not track the metric number and lookups go through value.
     * LeadDealerInventoryEmail and LeadGeneralInquiry both carry metric15, so a reverse search
     * from key to entry is not one-to-one, and a first-match search over entries returns
     * LeadDealerInventoryEmail.
     */
    enum class Metrics(val value: String) {
        LeadTotal(METRIC6),
        LeadSoft(METRIC7),
        LeadHard(METRIC8),
        LeadScheduleTestDrive(METRIC9),
        LeadScheduleTestDriveWithTradeIn(METRIC10),
        LeadScheduleTestDriveWithoutTradeIn(METRIC11),
        LeadMakeAnOffer(METRIC12),
        LeadMakeAnOfferWithTradeIn(METRIC13),
        LeadMakeAnOfferWithoutTradeIn(METRIC14),
        LeadDealerInventoryEmail(METRIC15),
        LeadGeneralInquiry(METRIC15),
        LeadGeneralInquiryWithTradeIn(METRIC16),
        LeadGeneralInquiryWithoutTradeIn(METRIC17),
        LeadCarproofBuy(METRIC18),
        LeadCarproofRequested(METRIC19),
        LeadCarproofWithEmailViewed(METRIC20),
        LeadClickToCall(METRIC21),
        LeadMapViewed(METRIC22),
        /**
         * From here the order breaks: metric24 precedes metric51 and then metric25, and metric23
         * has no entry.
         */
        LeadSaveToGarage(METRIC24),
        LeadSavePriceAlert(METRIC51),
        LeadSocialShare(METRIC25),
        LeadCarproofWithoutEmailViewed(METRIC28),
        LeadAddToCompare(METRIC30),
        LeadTextSubmitted(METRIC36),
        LeadPaymentCalculatorSubmitInquiry(METRIC38),
        LeadRequestTextSubmitted(METRIC46),
        /**
         * The Lco entries use metric39 and metric40, placed after metric46.
         */
        LcoOfferSubmitLeadVDP(METRIC39),
        LcoOfferSubmitLeadBuyingCenter(METRIC40),
        LeadBookAnAppointment(METRIC50),
        LeadHomeTestDrive(METRIC52),
        LeadDelivery(METRIC53)
    }
}
