/*
 * Models one vehicle listing as typed fields (make, model, price, media, dealer, feature flags)
 * plus a map of loosely typed ad properties that many getters read through getProperty.
 * addProperty stores keys in lower case, but getProperty, hasProperty and removeProperty match
 * keys exactly, so callers must pass lower-case keys. Derived answers such as text-connect
 * availability, highlight display, strike-through price and photo count combine these fields with
 * dealer info, permissions and global settings or remote-config flags. Identity is the ad id built
 * from foreign id and source id, which equals, hashCode, getVehicleCacheKey and toVehicleId all
 * rest on. Some setters read other fields at call time, so setPrice should precede
 * setPriceAnalysis and setDealerInfo should precede setDealerType.
 */
package ca.zalbezo.userapp.model.vehicle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.vehicle.CategoryLevelUnit;
import ca.zalbezo.models.vehicle.Province;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId;
import ca.zalbezo.network.marketplace_api.common.extensions.EntitiesKt;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.MobileHLHelper;
import ca.zalbezo.userapp.model.CarProof;
import ca.zalbezo.userapp.model.GalleryItem;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.newcar.NewCarPricingInfo;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSummary;
import ca.zalbezo.userapp.model.transparency.CertifiedPreOwned;
import ca.zalbezo.userapp.model.transparency.ConditionAnalysis;
import ca.zalbezo.userapp.model.transparency.FeaturesAndOptions;
import ca.zalbezo.userapp.model.transparency.FuelEconomy;
import ca.zalbezo.userapp.model.transparency.HeroItem;
import ca.zalbezo.userapp.model.transparency.ListingHistory;
import ca.zalbezo.userapp.model.transparency.Media;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.transparency.SpecInfo;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ATVehicle implements Serializable {
    /**
     * Java serialization compares this value on read, so changing it makes instances serialized
     * under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    public static final String FOREIGN_ID = "_f_";
    public static final String SOURCE_ID = "s_";

    /**
     * Set to CarsTrucksSuvs by the constructor; fillPropertyForResultPage switches on it and
     * hasMileage and isPV dereference it, so a null category makes those calls throw.
     */
    protected VehicleCategory mCategory;
    protected CategoryLevelUnit mCategoryLevel2Unit;
    protected int mSourceID;
    protected String mForeignID;
    protected long mSavedDate;
    /**
     * Kept as an int; getIsSaved reports saved only when the value is exactly 1, so 0, 2 or -1 all
     * read as not saved.
     */
    protected int mIsSaved;
    protected boolean mIsNew;
    protected String mMake;
    protected String mModel;
    protected String mTrim;
    protected String mYear;
    protected String mBodyStyle;
    protected int mMileage;
    protected String mTransmission;
    protected int mPrice;
    protected String mEngineSize;
    protected String mDrive;
    protected String mFuelEn;
    protected String mFuel;
    protected String mBodyStyleEn;
    protected long mLastUpdateTime;
    protected String mMainImageUrl;
    /**
     * The getters replace a null array with a new empty array, so callers of getImageURLs and
     * getVideoUrls never see null.
     */
    @Nullable protected String[] mImageURLs;
    @Nullable protected String[] mVideoURLs;
    protected boolean mIsExpired;
    protected long mVideoExpiredDateTime;
    /**
     * Preferred source for the main image URL; setMainImageUrl, setImageURLs and setVideoUrls
     * create it on first use and then add to it.
     */
    protected Media mMedia;
    protected int mTotalImgs;
    protected HeroItem mHeroItem;

    protected Dealer mDealerInfo = null;

	protected ATVehicleOemFeaturesSeed mOemFeaturesSeed = null;

    protected boolean mIsPrivate;

    /**
     * Keys are lower-cased on insert by addProperty and empty values are never stored there, so an
     * empty string from getProperty means the key is absent.
     */
    protected HashMap<String, String> mVehicleProperties;

    protected double mDistance;

    protected NewCarPricingInfo mNewCarPricingInfo;

    /**
     * Starts at -1 and changes only through setPositionIndex.
     */
    private int positionIndex = -1;

    protected SubPrime mSubPrime;

    protected String mNote;

    protected SearchLocation mSearchLocation;

    protected boolean mHasDigitalRetail;

    protected boolean mHasHomeDelivery;

    protected boolean mHasHomeTestDrive;

    protected boolean mHasBookAppointment;

    protected boolean mHasVirtualAppraisal;

    protected boolean mHasOnlineReservation;

    protected boolean mIsChatEnabled;

    protected boolean mTryBeforeYouBuyEnabled;

    protected boolean mMoneyBackGuarantee;

    protected boolean mIsVirtualDealer;

    /**
     * Starts at -1; setDealerType also copies the value into mDealerInfo when a dealer is present.
     */
    protected int mDealerType = -1;

    protected boolean mIsComplete;

    protected AdLocationHelper.AdLocation mAdLocation;

    protected String mDigitalRetailUrl;

    /**
     * Created by the constructor and never replaced by a setter; setCarProofData, setCarProofMode
     * and getCarProofMode dereference it without a null check.
     */
    protected CarProof mCarProof = null;

    protected boolean mIsViewed;

    protected ConditionAnalysis mConditionAnalysis;

    protected OwnerReviewSummary mOwnerReviewSummary;

    protected CertifiedPreOwned mCertifiedPreOwned;

    protected PriceAnalysis mPriceAnalysis;

    protected int mMSRPPrice;

    protected int mStrikeThroughPrice;

    protected FeaturesAndOptions mFeaturesAndOptions;

    protected FuelEconomy mFuelEconomy;

    protected ListingHistory mListingHistory;

    protected boolean mIsActiveTopSpot;

    protected boolean mIsActiveXPL;

    protected String mWarrantyDetails;

    protected boolean mHasMobileHighlightListing;

    protected boolean mHasMobileHighlightListingTreatment3;

    protected boolean mHasTopAd;

    protected boolean mHasPriorityListing;
    protected boolean mHasProvincialPriorityListing;

    protected boolean mHasMobileBoostProvision;

    protected boolean mHasUpsell;

    protected boolean mCommercial;

    protected UpSellInfo mUpsellInfo;

    protected String mAutodateFeedACode;

    protected boolean mPdnEnabled;

    protected boolean mSavedEnabled;

    protected String mSearchMake;

    protected String mSearchModel;

    /**
     * Only ever switched on, by setFromSRP; there is no call that turns it back off.
     */
    private boolean fromSRP;

    protected SpecInfo mSpecInfo;

    protected Permissions mPermissions;

    protected boolean mHidePrice;

    protected ArrayList<String> mAdOptions;

    /**
     * This and the two flags below have no effect on the vehicle's own logic; they are copied into
     * VehicleBasicInfo by toVehicleBasicInfo.
     */
    private boolean topSpotProvision;

    private boolean swipeProProvision;

    private boolean xplProvision;

    protected FinanceCalculatorData mFinanceCalculatorData;

    protected FinanceCalculatorDataV2 mFinanceCalculatorDataV2;

    /**
     * Sets the defaults that other methods depend on: a non-null property map, CarProof and
     * Permissions, the CarsTrucksSuvs category and NOT_SPECIFIED ad location. Identity fields such
     * as foreign id, make and model stay null until set.
     */
    public ATVehicle() {
        mCarProof = new CarProof();
        mPermissions = new Permissions();
        mCategory = VehicleCategory.CarsTrucksSuvs;
        mCommercial = false;
        mPrice = 0;
        mStrikeThroughPrice = 0;
        mMSRPPrice = 0;
        mHidePrice = false;
        mLastUpdateTime = 0;
        mMainImageUrl = null;
        mImageURLs = null;
        mVideoURLs = null;

        mIsExpired = false;
        mVideoExpiredDateTime = 0;

        mIsPrivate = false;

        mIsActiveTopSpot = false;
        mIsActiveXPL = false;
        mIsViewed = false;
        mHasMobileHighlightListing = false;
        mHasMobileHighlightListingTreatment3 = false;
        mHasTopAd = false;
        mHasPriorityListing = false;
        mHasProvincialPriorityListing = false;
        mHasMobileBoostProvision = false;
        mHasUpsell = false;
        mUpsellInfo = null;

        mIsNew = false;

        mVehicleProperties = new HashMap<>();

        // contactless services
        mHasDigitalRetail = false;
        mHasHomeDelivery = false;
        mHasHomeTestDrive = false;
        mHasBookAppointment = false;
        mHasVirtualAppraisal = false;
        mHasOnlineReservation = false;

        mIsChatEnabled = false;
        mTryBeforeYouBuyEnabled = false;
        mMoneyBackGuarantee = false;

        mIsVirtualDealer = false;
        mDealerType = -1;

        mIsComplete = false;

        mAdLocation = AdLocationHelper.AdLocation.NOT_SPECIFIED;

        mAutodateFeedACode = "";
        mPdnEnabled = false;
        mSavedEnabled = false;
        mCategoryLevel2Unit = new CategoryLevelUnit("7", "car");

        fromSRP = false;

        topSpotProvision = false;
        swipeProProvision = false;
        xplProvision = false;
    }

    @Nullable
    public String getSellerTypeString() {
        // Returns only "private" or "dealer", decided solely by the private-listing flag.
        if (isPrivate()) {
            return "private";
        }
        return "dealer";
    }

    /**
     * Retrieve cache key for ATVehicle
     *
     * @param vehicle
     * @return String of guaranteed unique cache key row, returns empty string if vehicle is null
     */
    @Nullable
    public static String getVehicleCacheKey(ATVehicle vehicle) {

        // Check param
        if (vehicle == null) {
            // A null vehicle is logged and yields an empty string instead of a key.
            TMGLog.eLogErrorAndCrashInDev("at_data", "ATVehicle getVehicleCacheKey null vehicle.", true);
            return "";
        }

        // The key is built from the foreign id and the source id converted to text, the same two
        // values that form the ad id used by equals.
        return ATVehicleHelper.getVehicleCacheKey(vehicle.getForeignID(), Integer.toString(vehicle.getSourceID()));
    }

    @Nullable
    public String getTextConnectDebugString() {
        // Builds a multi-line diagnostic string; a missing dealer or missing dealer permissions
        // print as an empty value rather than failing.
        String status = "Show: " + advertiserTextConnectEnabled();
        String info = "\nadvertiserTextConnectEnabled: " + getProperty("advertisertextconnectenabled");
        info += "\nadvertiserTextConnectNum:" + getProperty("advertisertextconnectnumber");
        info += "\nDealer.EnableTextConnect: " + ((getDealerInfo() == null || getDealerInfo().getDealerPermissions() == null) ? "" : getDealerInfo().getDealerPermissions().isEnableTextConnect());
        info += "\nDealer.SMSPhoneNum: " + (getDealerInfo() == null ? "" : getDealerInfo().getSmsPhoneNumber());
        return status + info;
    }

    @Nullable
    public String advertiserPhoneNumber() {
        String phoneNumber = getProperty("advertiserphonenumber");
        // Only the length is checked: a 10-character value such as "6135550100" becomes
        // "16135550100", while a missing property stays "" and any other length is returned as is.
        if (phoneNumber.length() == 10) {
            phoneNumber = "1" + phoneNumber;
        }

        return phoneNumber;
    }

    public String getFormattedPhoneNumber() {
        return StringHelper.formatPhoneNumber(advertiserPhoneNumber());
    }

    @Nullable
    public String advertiserTextConnectNumber() {
        String textConnectNumber;
        //initial check on the company object if it is not null nor empty
        if (getDealerInfo() != null && StringHelper.isNotEmpty(getDealerInfo().getSmsPhoneNumber())) {
            textConnectNumber = getDealerInfo().getSmsPhoneNumber();
        } else {
            textConnectNumber = getProperty("advertisertextconnectnumber");
        }

        // Whichever source was chosen must pass phone validation; otherwise the caller gets "" and
        // a non-blank invalid value is reported.
        if (StringValidator.isValidPhone(textConnectNumber)) {
            return textConnectNumber;
        }

        logInvalidPhoneNumber(textConnectNumber);
        return "";
    }

    private void logInvalidPhoneNumber(String textConnectNumber) {
        // report only numbers that are present but invalid
        if (textConnectNumber != null && !textConnectNumber.isBlank()) {
            TMGLog.eLogErrorAndReportToCrashlytics(
                    "at_data",
                    String.format("invalid phoneNumber: [%s] ad: [%s]", textConnectNumber, getAdId()),
                    null);
        }
    }

    public boolean advertiserTextConnectEnabled() {
        // Dealer permissions, when present, decide on their own; the ad property is consulted only
        // as a fallback and matches "true" ignoring case, so "TRUE" enables and "yes" does not.
        if (getDealerInfo() != null && getDealerInfo().getDealerPermissions() != null) {
            return getDealerInfo().getDealerPermissions().isEnableTextConnect();
        }
        return "true".equalsIgnoreCase(getProperty("advertisertextconnectenabled"));
    }

    public boolean isTextConnectEnabled() {
        // All three checks must hold, so a private listing never has text connect regardless of
        // the advertiser setting or the global switch.
        return MobileClientSettings.isTextConnectEnabled() && !isPrivate() && advertiserTextConnectEnabled();
    }

    public boolean shouldShowRequestTextConnect() {
        // True when text connect is enabled but advertiserTextConnectNumber yields "" because
        // neither the dealer nor the ad supplied a valid number.
        return isTextConnectEnabled() && StringHelper.isEmpty(advertiserTextConnectNumber());
    }

    @Nullable
    public String advertiserDealerReviewMobilasId() {
        return getProperty("advertiserdealerreviewmobialsid");
    }

    @Nullable
    public String adText() {
        return getProperty("adtext");
    }

    @Nullable
    public String advertiserName() {
        // Unlike the company id getters, there is no property fallback here: without a dealer the
        // name is "".
        if (mDealerInfo != null) {
            return mDealerInfo.getName();
        }
        return "";
    }

    @Nullable
    public String advertiserMainEmail() {
        return getProperty("advertisermainemail");
    }

    @Nullable
    public String getCompanyId() {
        return getProperty("companyid");
    }

    @Nullable
    public String getCompanySourceId() {
        // The dealer's numeric source id is turned into text; the ad property is used only when no
        // dealer is attached.
        if (mDealerInfo != null) {
            return mDealerInfo.getSourceId() + "";
        }
        return getProperty("companiessourceid");
    }

    public int getCompanySourceIdInt() {
        // Reads only the ad property, even when a dealer is attached, so this can differ from
        // getCompanySourceId.
        String companySourceId = getProperty("companiessourceid");
        if (StringHelper.isNotEmpty(companySourceId)) {
            try {
                // An unparseable value such as "12a" is logged and gives -1, the same result as an
                // empty property.
                return Integer.parseInt(companySourceId);
            } catch (NumberFormatException e) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "error parsing getCompanySourceIdInt: " + e.getMessage(), true);
                return -1;
            }
        } else {
            TMGLog.eLogErrorAndCrashInDev("at_data", "getCompanySourceIdInt companySourceId empty", true);
        }

        return -1;
    }

    @Nullable
    public String getDealerForeignId() {
        // Unlike getCompanyForeignId, this has no property fallback and returns null without a
        // dealer.
        return mDealerInfo != null ? mDealerInfo.getForeignId() : null;
    }

    @Nullable
    public String getCompanyForeignId() {
        if (mDealerInfo != null) {
            return mDealerInfo.getForeignId();
        }
        return getProperty("companiesforeignid");
    }

    public boolean hasMobilasId() {
        return StringHelper.isNotEmpty(advertiserDealerReviewMobilasId());
    }

    /**
     * DealerId, for ICO integration
     *
     * @return null if dealer info is missing
     */
    @Nullable
    public String getDealerIdForIco() {
        if (mDealerInfo != null) {
            // The dealer's id is formatted through the marketplace entity extension for the ICO
            // integration.
            return EntitiesKt.formatAsString(mDealerInfo.getDealerId());
        }

        return null;
    }

    /**
     * DealerId, the company id or else built from the company foreign and source ids
     *
     * @return empty string if none of these is available
     */
    public String getDealerId() {
        // Resolution order: the companyid property, else the company foreign id and source id
        // joined like an ad id, else "". Both parts of the second option prefer dealer info over
        // ad properties.
        if (StringHelper.isNotEmpty(getCompanyId())) {
            return getCompanyId();
        } else if (StringHelper.isNotEmpty(getCompanyForeignId()) && StringHelper.isNotEmpty(getCompanySourceId())) {
            return ATVehicleHelper.buildAdId(getCompanyForeignId(), getCompanySourceId());
        } else {
            return "";
        }
    }

    /**
     * PpgId, for PPG integration
     *
     * @return empty string if foreignId or sourceId is missing
     */
    @NonNull
    public String getPpgId() {
        // Uses the same foreign id and source id pair as getDealerId's second option but never
        // looks at the companyid property.
        if (StringHelper.isNotEmpty(getCompanySourceId()) && StringHelper.isNotEmpty(getCompanyForeignId())){
            return ATVehicleHelper.buildAdId(getCompanyForeignId(), getCompanySourceId());
        } else {
            return "";
        }
    }

    @Nullable
    public String getVehicleMakeModel() {
        // Reuses the ad id builder to join make and model, so the result has whatever form that
        // builder gives.
        return ATVehicleHelper.buildAdId(getMake(), mModel);
    }

    @Nullable
    public String getMobileHighlightListingDebugString() {
        // Shows the treatment chosen by MobileHLHelper next to the three inputs it draws on, for
        // debugging highlight decisions.
        String status = "Mobile HighlightListing: " + MobileHLHelper.getMobileHLTreatment(this);
        String reason = "\n- company=" + advertiserDealerMobileHighlightEnabled();
        reason += "\n- ad=" + mHasMobileHighlightListing;
        reason += "\n- treatment#3=" + hasMobileHighlightListingTreatment3();
        return status + reason;
    }

    @Nullable
    public Dealer getDealerInfo() {
        return mDealerInfo;
    }

    public void setDealerInfo(Dealer dealer) {
        mDealerInfo = dealer;
    }

    public boolean isChatEnabled() {
        return mIsChatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        mIsChatEnabled = chatEnabled;
    }

    public boolean hasTryBeforeYouBuyEnabled() {
        return mTryBeforeYouBuyEnabled;
    }

    public void setTryBeforeYouBuyEnabled(boolean enabled) {
        mTryBeforeYouBuyEnabled = enabled;
    }

    public boolean hasMoneyBackGuarantee() {
        return mMoneyBackGuarantee;
    }

    public void setMoneyBackGuarantee(boolean moneyBackGuarantee) {
        mMoneyBackGuarantee = moneyBackGuarantee;
    }

    public boolean isVirtualDealer() {
        return mIsVirtualDealer;
    }

    public void setVirtualDealer(boolean virtualDealer) {
        mIsVirtualDealer = virtualDealer;
    }

    public int getDealerType() {
        return mDealerType;
    }

    public void setDealerType(int dealerType) {
        // Writes through to the current dealer as well as to the local field; a dealer attached
        // afterwards does not receive the value, so set the dealer first.
        if (mDealerInfo != null) {
            mDealerInfo.setDealerType(dealerType);
        }
        mDealerType = dealerType;
    }

    public boolean hasDigitalRetail() {
        return mHasDigitalRetail;
    }

    public void setDigitalRetail(boolean hasDigitalRetail) {
        mHasDigitalRetail = hasDigitalRetail;
    }

    public boolean hasHomeDelivery() {
        return mHasHomeDelivery;
    }

    public void setHomeDelivery(boolean hasHomeDelivery) {
        mHasHomeDelivery = hasHomeDelivery;
    }

    public boolean hasHomeTestDrive() {
        return mHasHomeTestDrive;
    }

    public void setHomeTestDrive(boolean hasHomeTestDrive) {
        mHasHomeTestDrive = hasHomeTestDrive;
    }

    public boolean hasBookAppointment() {
        return mHasBookAppointment;
    }

    public void setBookAppointment(boolean hasBookAppointment) {
        mHasBookAppointment = hasBookAppointment;
    }

    public boolean hasVirtualAppraisal() {
        return mHasVirtualAppraisal;
    }

    public void setVirtualAppraisal(boolean hasVirtualAppraisal) {
        mHasVirtualAppraisal = hasVirtualAppraisal;
    }

    public boolean hasOnlineReservation() {
        return mHasOnlineReservation;
    }

    public void setOnlineReservation(boolean hasOnlineReservation) {
        mHasOnlineReservation = hasOnlineReservation;
    }

    public int countContactlessServices(boolean treatment2) {
        // A disabled remote-config flag short-circuits to 0, whatever the individual service flags
        // say.
        if (RemoteConfigFeature.ContactlessServices.INSTANCE.isNotEnabled()) {
            return 0;
        }

        int totalContactLessServices = 0;

        if (hasHomeTestDrive()) {
            totalContactLessServices++;
        }
        // Chat is counted only when the caller asks for treatment 2 or the chat flag is on. With
        // home delivery and chat set, treatment2 false and the flag off, the result is 1. Digital
        // retail, try-before-you-buy and money-back guarantee are never counted, so the maximum is
        // 6.
        if (treatment2 || FirebaseConfigEnum.EnableChat.getBoolean()) {
            if (isChatEnabled()) {
                totalContactLessServices++;
            }
        }
        if (hasHomeDelivery()) {
            totalContactLessServices++;
        }
        if (hasBookAppointment()) {
            totalContactLessServices++;
        }
        if (hasVirtualAppraisal()) {
            totalContactLessServices++;
        }
        if (hasOnlineReservation()) {
            totalContactLessServices++;
        }

        return totalContactLessServices;
    }

    public void addProperty(String key, String value) {
        // Empty values are dropped without removing an existing entry, so adding "" for a key
        // keeps its previous value.
        if (StringHelper.isEmpty(value)) {
            return;
        }
        // Keys are stored lower-cased, so "AdText" lands under "adtext"; a null key fails here.
        key = key.toLowerCase();
        mVehicleProperties.put(key, value);
    }

    @VisibleForTesting
    public void removeProperty(String key) {
        // The key is matched exactly, without lower-casing, so pass the stored lower-case form.
        mVehicleProperties.remove(key);
    }

    public boolean hasProperty(String key) {
        // Exact, case-sensitive lookup; a mixed-case key never matches the lower-cased keys stored
        // by addProperty.
        return mVehicleProperties != null && mVehicleProperties.containsKey(key);
    }

    public String getProperty(String key) {
        if (mVehicleProperties != null) {
            if (mVehicleProperties.containsKey(key)) {
                return mVehicleProperties.get(key);
            }
        }

        // A missing key yields "" rather than null, which is what lets many callers append to or
        // compare the result directly.
        return "";
    }

    public HashMap<String, String> getAdFields() {
        // Returns the live map itself, so changes made by the caller change this vehicle's
        // properties.
        return mVehicleProperties;
    }

    public void setAdOptions(JSONArray adOptions) {
        // Every call replaces the previous list, so a null argument leaves an empty list rather
        // than the old options.
        mAdOptions = new ArrayList<>();

        if (null != adOptions) {
            for (int i = 0; i < adOptions.length(); i++) {
                try {
                    // An entry that cannot be read as a string is logged and skipped, and the
                    // remaining entries are still collected.
                    mAdOptions.add(adOptions.getString(i));
                } catch (JSONException e) {
                    ATLog.e("at_data", e);
                }
            }

            // Sorted in natural string order, so the stored order does not follow the JSON order.
            Collections.sort(mAdOptions);
        }
    }

    public void setAdText(String adText) {
        // Stored under "adtext", the key that adText reads back.
        if (StringHelper.isNotEmpty(adText)) {
            this.addProperty("adtext", adText);
        }
    }

    public void fillPropertyForResultPage(String key, String value) {
        // Keeps only the result-page properties that matter for the current category; the switch
        // on mCategory needs the category to be non-null.
        if (StringHelper.isEmpty(value)) {
            return;
        }

        // The car, motorcycle, snowmobile and heavy-truck categories store none of these keys. For
        // the others: length and lengthtype only for RVs and Boats; status for Trailers,
        // HeavyEquipment and FarmEquipment; horsepower only for Boats; numberofhour for
        // Watercraft, HeavyEquipment and FarmEquipment. A Boat's horsepower is kept, while an RV's
        // is dropped.
        switch (mCategory) {
            case CarsTrucksSuvs:
            case MotorcyclesAtvs:
            case Snowmobiles:
            case HeavyTrucks:
                break;
            default: {
                if ("length".equals(key) || "lengthtype".equals(key)) {
                    if (mCategory.equals(VehicleCategory.RVs) || mCategory.equals(VehicleCategory.Boats)) {
                        addProperty(key, value);
                    }
                } else if ("status".equals(key)) {
                    if (mCategory.equals(VehicleCategory.Trailers) || mCategory.equals(VehicleCategory.HeavyEquipment) || mCategory.equals(VehicleCategory.FarmEquipment)) {
                        addProperty(key, value);
                    }
                } else if ("horsepower".equals(key)) {
                    if (mCategory.equals(VehicleCategory.Boats)) {
                        addProperty(key, value);
                    }
                } else if ("numberofhour".equals(key)) {
                    if (mCategory.equals(VehicleCategory.Watercraft) || mCategory.equals(VehicleCategory.HeavyEquipment) || mCategory.equals(VehicleCategory.FarmEquipment)) {
                        addProperty(key, value);
                    }
                }
            }
            break;
        }
    }

    public final void fillPropertiesForResultPage(HashMap<String, String> properties) {
        // The map must be non-null; an absent key gives null, which goes through the same
        // emptiness check in fillPropertyForResultPage.
        fillPropertyForResultPage("length", properties.get("length"));
        fillPropertyForResultPage("lengthtype", properties.get("lengthtype"));
        fillPropertyForResultPage("status", properties.get("status"));
        fillPropertyForResultPage("horsepower", properties.get("horsepower"));
        fillPropertyForResultPage("numberofhour", properties.get("numberofhour"));
    }

    public JSONObject fromPropertyToJsonObject() throws JSONException {
        // Copies each stored property as a string field; a null map gives an empty object.
        JSONObject propertyObj = new JSONObject();
        if (mVehicleProperties != null) {
            for (String key : mVehicleProperties.keySet()) {
                propertyObj.put(key, mVehicleProperties.get(key));
            }
        }
        return propertyObj;
    }

    public boolean hasMobileBoostProvision() {
        return mHasMobileBoostProvision;
    }

    public boolean isActiveMobileBoost() {
        // Active when the upsell source is mobile boost alone or combined with the mobile
        // highlight listing; no upsell info means not active.
        return mUpsellInfo != null && (ATAdTrackingInfo.AdSource.MOBILE_BOOST.equals(mUpsellInfo.mSource) ||
                ATAdTrackingInfo.AdSource.MOBILE_HIGHLIGHT_LISTING_AND_MOBILE_BOOST.equals(mUpsellInfo.mSource));
    }

    public boolean hasUpSell() {
        return mHasUpsell;
    }

    public boolean isActiveSwipePro() {
        return mUpsellInfo != null && mUpsellInfo.isPLSwipe();
    }

    public boolean isActiveTopAd() {
        return getUpsellInfo() != null && getUpsellInfo().isTopAd();
    }

    @Nullable
    public PriceAnalysis getPriceAnalysis() {
        return mPriceAnalysis;
    }

    public void setPriceAnalysis(PriceAnalysis priceAnalysis) {
        // The analysis receives the price held at this moment, so setPrice must run first; a later
        // setPrice does not update the analysis.
        mPriceAnalysis = priceAnalysis;

        // put the current vehicle price into the analysis
        if (null != priceAnalysis) {
            priceAnalysis.setPrice(mPrice);
        }
    }

    public NewCarPricingInfo getNewCarPricingInfo() {
        return mNewCarPricingInfo;
    }

    public void setNewCarPricingInfo(NewCarPricingInfo newCarPricingInfo) {
        mNewCarPricingInfo = newCarPricingInfo;
    }

    @Nullable
    public ATVehicleOemFeaturesSeed getOemFeaturesSeed() {
        return mOemFeaturesSeed;
    }

    public void setOemFeaturesSeed(ATVehicleOemFeaturesSeed oemFeaturesSeed) {
        mOemFeaturesSeed = oemFeaturesSeed;
    }

    public long getSavedDate() {
        return mSavedDate;
    }

    public void setSavedDate(long savedDate) {
        mSavedDate = savedDate;
    }

    public boolean getIsSaved() {
        return mIsSaved == 1;
    }

    public void setIsSaved(int isSaved) {
        mIsSaved = isSaved;
    }

    @Nullable
    public String getMake() {
        return mMake;
    }

    public void setMake(String make) {
        mMake = make;
    }

    @Nullable
    public String getSearchMake() {
        // Falls back to the listing make when no search make was set; setSearchModel and
        // getSearchModel follow the same rule for the model.
        return mSearchMake != null ? mSearchMake : mMake;
    }

    public void setSearchMake(String search) {
        mSearchMake = search;
    }

    @Nullable
    public String getSearchModel() {
        return mSearchModel != null ? mSearchModel : mModel;
    }

    public void setSearchModel(String mSearchModel) {
        this.mSearchModel = mSearchModel;
    }

    @Nullable
    public String getProvince() {
        return getProperty("province");
    }

    public Province getProvinceEnum() {
        // Converts the province property through Province's code lookup; a missing property passes
        // "" to that lookup.
        return Province.Companion.fromCode(getProvince());
    }

    @Nullable
    public String getSimilarVehiclesKey() {
        return getProperty("similarvehicleskey");
    }

    @Nullable
    public String getDrive() {
        return mDrive;
    }

    public void setDrive(String drive) {
        mDrive = drive;
    }

    @Nullable
    public String getEngineSize() {
        return mEngineSize;
    }

    public void setEngineSize(String engineSize) {
        mEngineSize = engineSize;
    }

    @Nullable
    public String getTrim() {
        return mTrim;
    }

    public void setTrim(String trim) {
        mTrim = trim;
    }

    @Nullable
    public String getYear() {
        return mYear;
    }

    public void setYear(String year) {
        mYear = year;
    }

    @Nullable
    public String getForeignID() {
        return mForeignID;
    }

    public void setForeignID(String foreignID) {
        mForeignID = foreignID;
    }

    public int getSourceID() {
        return mSourceID;
    }

    public void setSourceID(int sourceID) {
        mSourceID = sourceID;
    }

    public void setIsPrivate(boolean private_listing) {
        mIsPrivate = private_listing;
    }

    public boolean isPrivate() {
        return mIsPrivate;
    }

    public boolean isCommercialVehicle() {
        return mCommercial;
    }

    public void setIsCommercialVehicle(boolean isCommercialVehicle) {
        mCommercial = isCommercialVehicle;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public boolean isNewPV() {
        return isNew() && isPV();
    }

    public boolean isPV() {
        // A personal-vehicle category flagged as commercial does not count as personal, which also
        // excludes it from isNewPV.
        return getCategory().isPersonalVehicle() && !isCommercialVehicle();
    }

    public void setIsNew(boolean isNew) {
        mIsNew = isNew;
    }

    @Nullable
    public VehicleCategory getCategory() {
        return mCategory;
    }

    public void setCategory(VehicleCategory vehicleCategory) {
        mCategory = vehicleCategory;
    }

    public CategoryLevelUnit getCategoryLevel2Unit() {
        return mCategoryLevel2Unit;
    }

    public void setCategoryLevel2Unit(CategoryLevelUnit categoryLevel2Unit) {
        mCategoryLevel2Unit = categoryLevel2Unit;
    }

    public String getBodyStyle() {
        return mBodyStyle;
    }

    public void setBodyStyle(String newBodyStyle) {
        mBodyStyle = newBodyStyle;
    }

    public String getBodyStyleEn() {
        return mBodyStyleEn;
    }

    public void setBodyStyleEn(String bodyStyleEn) {
        mBodyStyleEn = bodyStyleEn;
    }

    @Nullable
    public String getTransmission() {
        return mTransmission;
    }

    public void setTransmission(String transmission) {
        mTransmission = transmission;
    }

    public int getMileage() {
        return mMileage;
    }

    public void setMileage(int mileage) {
        mMileage = mileage;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public int getMSRPPrice() {
        return mMSRPPrice;
    }

    public void setMSRPPrice(int mMSRPPrice) {
        this.mMSRPPrice = mMSRPPrice;
    }

    public void setStrikeThroughPrice(int price) {
        mStrikeThroughPrice = price;
    }

    public int getStrikeThroughPrice() {
        // Returns 0 unless hasStrikeThroughPrice holds, so a stored strike-through price can be
        // hidden by the settings or by an MSRP display.
        return hasStrikeThroughPrice() ? mStrikeThroughPrice : 0;
    }

    public void setHidePrice(boolean hidePrice) {
        this.mHidePrice = hidePrice;
    }

    public boolean getHidePrice() {
        return mHidePrice;
    }

    public boolean showPrice() {
        return !mHidePrice;
    }

    public boolean hasStrikeThroughPrice() {
        // All three checks must hold: the global setting, a positive stored price and no MSRP
        // display. A stored 25000 with an MSRP shown gives false, and getStrikeThroughPrice then
        // returns 0.
        return MobileClientSettings.isStrikeThroughPricingEnabled() && mStrikeThroughPrice > 0 && !ATVehicleHelper.shouldDisplayMsrpPrice(this);
    }

    public int getTotalImages() {
        return mTotalImgs;
    }

    public void setTotalImages(int totalImages) {
        mTotalImgs = totalImages;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public void setMainImageUrl(String mainImageUrl) {
        // Stored in both the field and Media; getMainImageUrl reads Media first, so a later
        // setMedia changes which URL is reported.
        mMainImageUrl = mainImageUrl;
        if (mMedia == null) {
            mMedia = new Media();
        }
        mMedia.setMainPhotoUrl(mainImageUrl);
    }

    @Nullable
    public String getMainImageUrl() {
        if (mMedia != null) {
            return mMedia.getMainPhotoUrl();
        }
        return mMainImageUrl;
    }

    public void setImageURLs(String[] imageURLs) {
        // A null array fails at the loop below; each call appends gallery items without clearing
        // earlier ones, so repeated calls add duplicates to Media.
        mImageURLs = imageURLs;
        if (mMedia == null) {
            mMedia = new Media();
        }
        for (int i = 0; i < imageURLs.length; i++) {
            mMedia.addMedia(new GalleryItem(GalleryItem.Type.REGULAR_IMAGE, imageURLs[i], 0));
        }
    }

    @Nullable
    public String[] getImageURLs() {
        return mImageURLs == null ? new String[0] : mImageURLs;
    }

    public void setVideoUrls(String[] videoUrls) {
        // Same append behaviour as setImageURLs, but the items are added as YouTube gallery
        // entries.
        mVideoURLs = videoUrls;
        if (mMedia == null) {
            mMedia = new Media();
        }
        for (int i = 0; i < videoUrls.length; i++) {
            mMedia.addMedia(new GalleryItem(GalleryItem.Type.YOUTUBE, videoUrls[i], 0));
        }
    }

    @Nullable
    public String[] getVideoUrls() {
        return mVideoURLs == null ? new String[0] : mVideoURLs;
    }

    public HeroItem getHeroItem() {
        return mHeroItem;
    }

    public void setHeroItem(HeroItem heroItem) {
        mHeroItem = heroItem;
    }

    @Nullable
    public Media getMedia() {
        return mMedia;
    }

    public void setMedia(Media media) {
        mMedia = media;
    }

    public int getTotalPhotoCount() {
        // No main image means 0, whatever the property says. With a main image and photocount "7",
        // the result is 7 + 1 = 8.
        if (StringHelper.isNotEmpty(getMainImageUrl())) {
            try {
                return (Integer.parseInt(getProperty("photocount")) + (StringHelper.isNotEmpty(getMainImageUrl()) ? 1 : 0));
            } catch (NumberFormatException ignored) {
                // An absent or non-numeric photocount ("" included) falls back to Media's image
                // count, plus one when the ad claims a video that Media has not recorded.
                if (mMedia != null) {
                    int count = mMedia.getImageCount();
                    if (!mMedia.isHasVideo() && hasVideo()) {
                        count++;
                    }
                    return count;
                } else {
                    return 0;
                }
            }

        } else {
            return 0;
        }
    }

    public void setIsExpired(boolean isExpired) {
        mIsExpired = isExpired;
    }

    public boolean isExpired() {
        return mIsExpired;
    }

    public long getVideoExpiredDateTime() {
        return mVideoExpiredDateTime;
    }

    public void setVideoExpiredDateTime(long videoExpiredDateTime) {
        mVideoExpiredDateTime = videoExpiredDateTime;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public double getDistance() {
        return mDistance;
    }

    @Nullable
    public String getFormattedDistance() {
        // Uses the Canadian French or Canadian English locale with at most one decimal, so 12.34
        // shows as "12.3" in English and "12,3" in French.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA);
        numberFormat.setMaximumFractionDigits(1);
        return numberFormat.format(mDistance);
    }

    @Nullable
    public String getFormattedMileage() {
        return ATVehicleHelper.buildFormattedMileage(mMileage);
    }

    public String getFormattedPrice() {
        return ATVehicleHelper.buildFormattedPrice(mPrice);
    }

    public String getFormattedMsrpPrice() {
        return ATVehicleHelper.buildFormattedPrice(mMSRPPrice);
    }

    public String getFormattedStrikeThroughPrice() {
        return ATVehicleHelper.buildFormattedPrice(mStrikeThroughPrice);
    }

    /**
     * @return whether the vehicle is flagged as an active topspot
     */
    public boolean isActiveTopSpot() {
        return mIsActiveTopSpot;
    }

    public void setIsActiveTopSpot(boolean isActiveTopSpot) {
        mIsActiveTopSpot = isActiveTopSpot;
    }

    public boolean isActiveXPL() {
        return mIsActiveXPL;
    }

    public void setIsActiveXPL(boolean isActiveXPL) {
        mIsActiveXPL = isActiveXPL;
    }

    public boolean isViewed() {
        return mIsViewed;
    }

    public void setIsViewed(boolean isViewed) {
        mIsViewed = isViewed;
    }

    public boolean hasMobileHighlightListing() {
        // Needs the ad flag, the advertiser property set to true, and the vehicle not being a new
        // personal vehicle.
        return mHasMobileHighlightListing && advertiserDealerMobileHighlightEnabled() && !isNewPV();
    }

    public void setHasMobileHighlightListing(boolean hasMobileHighlightListing) {
        mHasMobileHighlightListing = hasMobileHighlightListing;
    }

    public boolean hasMobileHighlightListingTreatment3() {
        return mHasMobileHighlightListingTreatment3;
    }

    public void setHasMobileHighlightListingTreatment3(boolean hasMobileHighlightListingTreatment3) {
        mHasMobileHighlightListingTreatment3 = hasMobileHighlightListingTreatment3;
    }

    public boolean hasHlProvision() {
        return hasMobileHighlightListing() || hasMobileHighlightListingTreatment3();
    }

    public boolean hasTopAdProvision() {
        return mHasTopAd;
    }

    public void setHasTopAdProvision(boolean bHasTopAdProvision) {
        mHasTopAd = bHasTopAdProvision;
    }

    public boolean isDisplayedHL() {
        // A highlight provision is shown only when no stronger placement applies: an active XPL,
        // top spot or top ad each suppress it.
        return (hasMobileHighlightListing() || hasMobileHighlightListingTreatment3())
                && !isActiveXPL()
                && !isActiveTopSpot()
                && !isActiveTopAd();
    }

    public boolean hasPlProvision() {
        return mHasPriorityListing;
    }

    public void setHasPriorityListing(boolean hasPriorityListing) {
        mHasPriorityListing = hasPriorityListing;
    }

    public boolean hasPplProvision() {
        return mHasProvincialPriorityListing;
    }

    public void setHasProvincialPriorityListing(boolean hasProvincialPriorityListing) {
        mHasProvincialPriorityListing = hasProvincialPriorityListing;
    }

    public void setHasMobileBoostProvision(boolean hasMobileBoostProvision) {
        this.mHasMobileBoostProvision = hasMobileBoostProvision;
    }

    public void setHasUpSell(boolean hasUpsell) {
        this.mHasUpsell = hasUpsell;
    }

    @Nullable
    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public void setListingHistory(ListingHistory listingHistory) {
        this.mListingHistory = listingHistory;
    }

    @Nullable
    public ListingHistory getListingHistory() {
        return mListingHistory;
    }

    public boolean getMakeAnOffer() {
        // This and the two checks below require both the matching permission and the global CTA
        // widget setting.
        return getPermissions() != null
                && getPermissions().isMakeOfferVisible()
                && MobileClientSettings.isCTAWidgetEnabled();
    }

    public boolean getTradeIn() {
        return getPermissions() != null
                && getPermissions().isTradeInVisible()
                && MobileClientSettings.isCTAWidgetEnabled();
    }

    public boolean getTestDrive() {
        return getPermissions() != null
                && getPermissions().isTestDriveVisible()
                && MobileClientSettings.isCTAWidgetEnabled();
    }

    @Nullable
    public SubPrime getSubPrime() {
        return mSubPrime;
    }

    public void setSubPrime(SubPrime subPrime) {
        this.mSubPrime = subPrime;
    }

    @Nullable
    public SearchLocation getLocation() {
        return mSearchLocation;
    }

    public void setLocation(SearchLocation location) {
        this.mSearchLocation = location;
    }

    /**
     * @return string, trim, engine size, fuel type
     * <p>
     * - Check if core pieces are available (trim, engine size, fuel type)
     * - Utilize any that are available
     * - utilize separators only if multiple pieces are available
     * <p>
     * Possible permutations and outputs allowed:
     * - trim, engine size, fuel type
     * - engine size, fuel type
     * - trim, engine size
     * - trim, fuel type
     * - trim
     * - engine size
     * - fuel type
     */
    @Nullable
    public String toDescString() {
        // Joins trim, engine size and fuel with ", " only between pieces that are present, so a
        // trim "LX", an empty engine size and fuel "Gas" give "LX, Gas".
        StringBuilder sb = new StringBuilder(128);

        if (!StringHelper.isEmpty(mTrim)) {
            sb.append(mTrim);
        }

        if (!StringHelper.isEmpty(mEngineSize)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(mEngineSize);
        }

        if (!StringHelper.isEmpty(mFuel)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(mFuel);
        }

        return sb.toString();
    }

    @Nullable
    public String toMMTYString() {
        // Order is make, model, trim, then year, separated by single spaces; a year of "0" is
        // treated as missing.
        StringBuilder sb = new StringBuilder(128);

        if (!StringHelper.isEmpty(mMake)) {
            sb.append(mMake);
        }

        if (!StringHelper.isEmpty(mModel)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(mModel);
        }

        if (!StringHelper.isEmpty(mTrim)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(mTrim);
        }

        if (!StringHelper.isEmpty(mYear) && !mYear.trim().contentEquals("0")) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(mYear);
        }

        return sb.toString();
    }

    /**
     * Return string in Year, Make, Model format
     *
     * @return String Year, Make, Model separated by single spaces, or empty string if invalid
     */
    @NonNull
    public String toYMMString() {
        // Formatting and validity rules for this string are applied by
        // ATVehicleHelper.buildYMMString.
        return ATVehicleHelper.buildYMMString(mYear, mMake, mModel);
    }

    /**
     * Return string in Year, Make, Model, Trim format
     *
     * @return String Year, Make, Model, Trim separated by single spaces
     */
    @NonNull
    public String toYMMTString() {
        StringBuilder stringBuilder = new StringBuilder(128);

        // Check year is valid
        if (!StringHelper.isEmpty(mYear) && !mYear.trim().contentEquals("0")) {
            stringBuilder.append(mYear);
        }

        // Check make
        if (!StringHelper.isEmpty(mMake)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(mMake);
        }

        // Check model
        if (!StringHelper.isEmpty(mModel)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(mModel);
        }

        // Check trim
        if (!StringHelper.isEmpty(mTrim)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(mTrim);
        }

        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on the ad id built from foreign id and source id, so two listings
        // with the same ids compare equal whatever their other fields. hashCode rests on the same
        // ad id, so hash-based collections honour this equality.
        if (o instanceof ATVehicle) {
            return ((ATVehicle) o).getAdId().equals(getAdId());
        }
        // Reached for null and for any non-ATVehicle, and Object's identity comparison then gives
        // false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return getAdId().hashCode();
    }

    /**
     * Return string describing vehicle basic properties
     */
    @Override
    @Nullable
    public String toString() {
        String address = "";

        // The address comes only from the dealer, so private listings without a dealer print an
        // empty address.
        if (mDealerInfo != null) {
            address = mDealerInfo.getFullAddressString();
        }

        return "ATVehicle{"
                + " Make=" + mMake
                + " Model=" + mModel
                + " Year=" + mYear
                + " BodyStyle=" + mBodyStyle
                + " ForeignID=" + mForeignID
                + " SourceID=" + mSourceID
                + " VType=" + mCategory
                + " Price=" + mPrice
                + " IsPrivate=" + isPrivate()
                + " IsNew=" + isNew()
                + " mAddress=" + address
                + " totalImgs=" + getTotalImages()
                + " mainImgURL=" + getMainImageUrl()
                + "}\n";
    }

    @Nullable
    public VehicleBasicInfo toVehicleBasicInfo() {
        // Copies identity, category, upsell and feature flags into the smaller VehicleBasicInfo
        // form; the source id is passed as text, and the top-ad flag is computed from the upsell
        // info rather than stored.
        VehicleBasicInfo vehicleBasicInfo = new VehicleBasicInfo(mForeignID, mSourceID + "", mIsExpired, mCategory);

        vehicleBasicInfo.setUpSellInfo(mUpsellInfo);
        vehicleBasicInfo.setIsTopSpot(mIsActiveTopSpot);
        vehicleBasicInfo.setIsXpl(mIsActiveXPL);
        vehicleBasicInfo.setIsTopAd(isActiveTopAd());
        vehicleBasicInfo.setHasXplProvision(xplProvision);
        vehicleBasicInfo.setHasTopSpotProvision(topSpotProvision);
        vehicleBasicInfo.setHasSwipeProProvision(swipeProProvision);
        vehicleBasicInfo.setHasTopAdProvision(hasTopAdProvision());
        vehicleBasicInfo.setChatEnabled(mIsChatEnabled);
        vehicleBasicInfo.setHasDigitalRetail(mHasDigitalRetail);
        vehicleBasicInfo.setHasHomeDelivery(mHasHomeDelivery);
        vehicleBasicInfo.setHasHomeTestDrive(mHasHomeTestDrive);
        vehicleBasicInfo.setBookAppointment(mHasBookAppointment);
        vehicleBasicInfo.setVirtualAppraisal(mHasVirtualAppraisal);
        vehicleBasicInfo.setOnlineReservation(mHasOnlineReservation);
        vehicleBasicInfo.setHasTryBeforeYouBuy(mTryBeforeYouBuyEnabled);
        vehicleBasicInfo.setHasMoneyBackGuarantee(mMoneyBackGuarantee);
        vehicleBasicInfo.setIsVirtualDealer(mIsVirtualDealer);
        vehicleBasicInfo.setDealerType(mDealerType);

        return vehicleBasicInfo;
    }

    @NonNull
    public CompositeId toVehicleId() {
        // Built from the same foreign id and source id as getAdId.
        return new CompositeId(mForeignID, mSourceID);
    }

    @NonNull
    public String getAdId() {
        // The source id is converted to text before joining; equals, hashCode and the debug
        // logging all depend on this value.
        return ATVehicleHelper.buildAdId(mForeignID, "" + mSourceID);
    }

    public String getCoolingSystem() {
        return getProperty("coolingsystem");
    }

    @Nullable
    public FuelEconomy getFuelEconomy() {
        return this.mFuelEconomy;
    }

    public String getCityFuelEconomy() {
        // Returns "" when fuel economy is missing or its text is empty; getHighwayFuelEconomy
        // applies the same rule.
        if (this.mFuelEconomy != null && StringHelper.isNotEmpty(this.mFuelEconomy.getCityText())) {
            return this.mFuelEconomy.getCityText();
        } else {
            return "";
        }
    }

    public String getHighwayFuelEconomy() {
        if (this.mFuelEconomy != null && StringHelper.isNotEmpty(this.mFuelEconomy.getHighwayText())) {
            return this.mFuelEconomy.getHighwayText();
        } else {
            return "";
        }
    }

    public String getHorsePower() {
        String value = getProperty("horsepower");
        // Appends the unit only to a non-empty value, so "250" becomes "250 hp" and a missing
        // property stays "".
        return !StringHelper.isEmpty(value) ? value + " hp" : value;
    }

    public String getNumberOfHours() {
        String value = getProperty("numberofhour");
        // Same rule as horsepower with " hrs", so "1200" becomes "1200 hrs".
        return !StringHelper.isEmpty(value) ? value + " hrs" : value;
    }

    public String getLength() {
        return getProperty("length");
    }

    public String getLengthType() {
        return getProperty("lengthtype");
    }

    public String getLengthWithUnitType() {
        // The unit is added only when a length exists: "24" with "ft" gives "24 ft", while a unit
        // without a length gives "".
        String temp = getLength();

        if (!StringHelper.isEmpty(temp)) {
            String tempUnit = getLengthType();
            if (!StringHelper.isEmpty(tempUnit)) {
                temp += " " + tempUnit;
            }
        }

        return temp;
    }

    @Nullable
    public String getFuelType() {
        return mFuel;
    }

    @Nullable
    public String getFuelEnType() {
        return mFuelEn;
    }

    public void setFuelType(String fuel) {
        mFuel = fuel;
    }

    public void setFuelEnType(String fuelEn) {
        mFuelEn = fuelEn;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public String getStatus() {
        return getProperty("status");
    }

    public String exteriorColour() {
        return getProperty("exteriorcolour");
    }

    public String overallRating() {
        return getProperty("safetyoverallrating");
    }

    public int getDealerSimilarVehiclesCount() {

        int count = 0;
        String vehicleCount = getProperty("dealersimilarvehiclescount");

        if (!StringHelper.isEmpty(vehicleCount)) {
            try {
                // A value that fails to parse is logged and leaves the count at 0.
                count = Integer.parseInt(vehicleCount);
            } catch (NumberFormatException e) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "error parsing similar vehicle count: " + e.getMessage(), true);
            }
        } else {
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_data", "similar vehicle count is unavailable");
            }
        }

        // Even a parsed count is reported as 0 while the vehicle specialist setting is off, which
        // also makes hasDealerSimilarVehicle false.
        return (MobileClientSettings.isVehicleSpecialistEnabled()) ? count : 0;
    }

    public boolean hasDealerSimilarVehicle() {
        return getDealerSimilarVehiclesCount() > 0;
    }

    @Nullable
    public String getCity() {
        if (mDealerInfo != null) {
            return mDealerInfo.getCity();
        }
        return "";
    }

    public boolean hasMileage() {
        // Needs a category that tracks mileage and a positive reading, so a stored 0 counts as no
        // mileage.
        return mCategory.hasMileage() && mMileage > 0;
    }

    public void setComplete() {
        mIsComplete = true;
    }

    public boolean isComplete() {
        return mIsComplete;
    }

    public void setAdLocation(AdLocationHelper.AdLocation adLocation) {
        mAdLocation = adLocation;
    }

    @Nullable
    public AdLocationHelper.AdLocation getAdLocation() {
        return mAdLocation;
    }

    public boolean hasVideo() {
        // Boolean.parseBoolean accepts only "true" in any case, so the missing-property value ""
        // gives false.
        return Boolean.parseBoolean(getProperty("hasvideo"));
    }

    public boolean hasYouTubeVideo() {
        return Boolean.parseBoolean(getProperty("hasyoutubevideo"));
    }

    public String getDigitalRetailUrl() {
        return mDigitalRetailUrl;
    }

    public void setDigitalRetailUrl(String digitalRetailUrl) {
        mDigitalRetailUrl = digitalRetailUrl;
    }

    @Nullable
    public UpSellInfo getUpsellInfo() {
        return mUpsellInfo;
    }

    public void setUpsellInfo(UpSellInfo info) {
        mUpsellInfo = info;
    }

    private boolean advertiserDealerMobileHighlightEnabled() {
        // Reads the advertiser-level switch that hasMobileHighlightListing requires alongside the
        // ad's own flag.
        return Boolean.parseBoolean(getProperty("advertiserdealermobilehighlightlisting"));
    }

    @Nullable
    public CarProof getCarProof() {
        return mCarProof;
    }

    public void setCarProofData(String carproofData) {
        // Parsing of the JSON text is left to CarProof.
        mCarProof.detailsFromJson(carproofData);
    }

    public void setCarProofMode(int carProofMode) {
        mCarProof.getCarProofMode().setMode(carProofMode);
    }

    @Nullable
    public CarProof.CarProofMode getCarProofMode() {
        CarProof.CarProofMode carProofMode;
        // Both branches read the same mode; in debuggable builds requireNonNull first makes a null
        // mCarProof fail at this explicit check.
        if (ATApp.isManifestDebuggable()) {
            // enforce the invariant that carproof is not null
            Objects.requireNonNull(mCarProof);
            carProofMode = mCarProof.getCarProofMode();
        } else {
            carProofMode = mCarProof.getCarProofMode();
        }
        return carProofMode;
    }

    public void setOwnerReviewSummary(OwnerReviewSummary ownerReview) {
        mOwnerReviewSummary = ownerReview;
    }

    public OwnerReviewSummary getOwnerReviewSummary() {
        return mOwnerReviewSummary;
    }

    public void setCertifiedPreOwned(CertifiedPreOwned certifiedPreOwned) {
        mCertifiedPreOwned = certifiedPreOwned;
    }

    @Nullable
    public CertifiedPreOwned getCertifiedPreOwned() {
        return mCertifiedPreOwned;
    }

    public void setWarrantyDetails(String warrantyDetails) {
        mWarrantyDetails = warrantyDetails;
    }

    @Nullable
    public String getWarrantyDetails() {
        return mWarrantyDetails;
    }

    public Boolean getWarrantyAvailable() {
        String value = getProperty("warrantyavailable");
        // Only "true", in any case, counts as available; missing or other values give false.
        return !StringHelper.isEmpty(value) && value.toLowerCase().equals("true");
    }

    // info from spec
    public void setSpecInfo(SpecInfo specInfo) {
        mSpecInfo = specInfo;
    }

    @Nullable
    public SpecInfo getSpecInfo() {
        return mSpecInfo;
    }

    public void setFeauresAndOptions(FeaturesAndOptions info) {
        mFeaturesAndOptions = info;
    }

    @Nullable
    public FeaturesAndOptions getFeaturesAndOptions() {
        return mFeaturesAndOptions;
    }

    public void setFuelEconomy(FuelEconomy fuelEconomy) {
        mFuelEconomy = fuelEconomy;
    }

    public boolean isPhoneNumberDisplayed() {
        // Shown by default; only an explicit "false", in any case, hides the number, so a missing
        // property still displays it.
        return !("false".equalsIgnoreCase(getProperty("displayphonenumber")));
    }

    public void setAutodateFeedACode(String feedCode) {
        mAutodateFeedACode = feedCode;
    }

    @Nullable
    public String getAutodateFeedACode() {
    	return mAutodateFeedACode;
	}

    public void setPdnEnabled(boolean pdnEnabled) {
        this.mPdnEnabled = pdnEnabled;
    }

    public boolean isPdnEnabled() {
        return mPdnEnabled;
    }

    public boolean isSavedEnabled() {
        return mSavedEnabled;
    }

    public void setSavedEnabled(boolean savedEnabled) {
        mSavedEnabled = savedEnabled;
    }

    public void setFromSRP() {
        // A one-way marker with no argument; once set, isFromSRP stays true for this object.
        fromSRP = true;
    }

    public boolean isFromSRP() {
        return fromSRP;
    }

    public void setConditionAnalysis(ConditionAnalysis conditionAnalysis) {
        mConditionAnalysis = conditionAnalysis;
    }

    @Nullable
    public ConditionAnalysis getConditionAnalysis() {
        return mConditionAnalysis;
    }

    public boolean isICOEnabled() {
        // Needs non-null permissions, the ICO visibility permission and the remote-config flag
        // together.
        return mPermissions != null && mPermissions.isIcoVisible() && FirebaseConfigEnum.IcoGuarenteedTrade.getBoolean();
    }

    @Nullable
    public Permissions getPermissions() {
        return mPermissions;
    }

    public void setPermissions(Permissions permissions) {
        this.mPermissions = permissions;
    }

    public boolean isReserveItEnabled() {
        // Null permissions read as disabled rather than failing.
        return mPermissions != null && mPermissions.isEnableReserveVehicle();
    }

    @Nullable
    public ArrayList<String> getAdOptions() {
        // Null until setAdOptions has been called; after that it is a sorted list, possibly empty.
        return mAdOptions;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public void setHasTopSpotProvision(boolean topSpotProvision) {
        this.topSpotProvision = topSpotProvision;
    }

    public boolean hasTopSpotProvision() {
        return topSpotProvision;
    }

    public boolean hasSwipeProProvision() {
        return swipeProProvision;
    }

    public void setHasSwipeProProvision(boolean swipeProProvision) {
        this.swipeProProvision = swipeProProvision;
    }

    public boolean hasXplProvision() {
        return xplProvision;
    }

    public void setHasXplProvision(boolean xplProvision) {
        this.xplProvision = xplProvision;
    }

    @Nullable
    public FinanceCalculatorData getFinanceCalculatorData() {
        return mFinanceCalculatorData;
    }

    public void setFinanceCalculatorData(FinanceCalculatorData financeCalculatorData) {
        this.mFinanceCalculatorData = financeCalculatorData;
    }

    @Nullable
    public FinanceCalculatorDataV2 getFinanceCalculatorDataV2() {
        return mFinanceCalculatorDataV2;
    }

    public void setFinanceCalculatorDataV2(FinanceCalculatorDataV2 financeCalculatorDataV2) {
        this.mFinanceCalculatorDataV2 = financeCalculatorDataV2;
    }
}
