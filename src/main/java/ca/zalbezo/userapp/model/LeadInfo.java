package ca.zalbezo.userapp.model;

import ca.zalbezo.userapp.emailform.LeadInfoKey;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.constants.UserAppConstants;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper class containing the data of a lead sent by the user.
 */
@Deprecated(since = "2023-09-19")
@Instrumented
public class LeadInfo implements Serializable {

    /**
     * Serial version UID for serialization purpose.
     */
    private static final long serialVersionUID = 1;
    /**
     * The email of the contact.
     */
    private String contactEmail;
    /**
     * The full name of the contact.
     */
    private String contactName;
    /**
     * the phone of the contact.
     */
    private String contactPhone;
    /**
     * Message to send to seller
     */
    private String message;

    /**
     * The seller email.
     */
    private String sellerEmail;

    /**
     * A foreign id of an ATVehicle to assign the lead to.
     */
    private String foreignId;

    /**
     * A source id of an ATVehicle to assign the lead to.
     */
    private int sourceId;

    /**
     * The dealer id of an ATVehicle to assign the lead to.
     */
    private String dealerId;

    /**
     * The contact postal code.
     */
    private String contactPostalCode;

    /**
     * Token generated for the lead.
     */
    private String token;

    /**
     * The upsell information for the current lead (where the lead is sent from)
     */
    private UpSellInfo upSellInfo;
    /**
     * The company foreign id
     */
    private String companyForeignId;
    /**
     * The company source id
     */
    private String companySourceId;

    /**
     * Builds an instance of {@link LeadInfo} with the information provided.
     *
     * @param vehicle vehicle information of vdp
     * @return the new lead info
     */
    public static LeadInfo buildLeadInfo(ATVehicle vehicle, UpSellInfo uSellInfo, String contactEmail, String contactName, String contactPhone, String message) {
        LeadInfo info = new LeadInfo();
        info.setContactEmail(contactEmail);
        info.setContactName(contactName);
        info.setContactPhone(contactPhone);
        info.setMessage(message);
        // The advertiser name from the vehicle is stored as the dealer id.
        info.setIds(vehicle.getForeignID(), vehicle.getSourceID(), vehicle.advertiserName());
        info.setCompanyIds(vehicle.getCompanyForeignId(), vehicle.getCompanySourceId());
        info.setSellerEmail(vehicle.advertiserMainEmail());
        info.setUpSellInfo(uSellInfo);

        return info;
    }

    /**
     * Get an accurate topic id for the sales leads
     * @param source the call to action origin for the lead form
     * @return the topic Id
     */
    int getTopicId(LeadSource source) {
        // Both the email-seller and car-proof request sources use the generic inquiry topic.
        switch (source) {
            case AD_DETAIL_EMAIL_SELLER:
            case AD_DETAIL_CAR_PROOF_REQUEST_REPORT:
                return UserAppConstants.getEmailTopicInquiryId();
            case AD_DETAIL_CAR_PROOF_VIEW_REPORT:
                return UserAppConstants.EmailTopic.ViewReport_Android.id();
            case AD_DETAIL_TEXT_SELLER:
                return UserAppConstants.EmailTopic.Inquiry_Android_Sms.id();
            case CTA_WIDGET_EMAIL_SELLER_GENERAL:
                return UserAppConstants.EmailTopic.Inquiry_Android.id();
            case CTA_WIDGET_EMAIL_SELLER_GENERAL_DELIVERY:
                return UserAppConstants.EmailTopic.Inquiry_Android_Delivery.id();
            case CTA_WIDGET_EMAIL_SELLER_TEST_DRIVE:
                return UserAppConstants.EmailTopic.Inquiry_Android_TestDrive.id();
            case CTA_WIDGET_EMAIL_SELLER_MAKE_OFFER:
                return UserAppConstants.EmailTopic.Inquiry_Android_MakeOffer.id();
            case CTA_WIDGET_EMAIL_SELLER_BOOK_APPOINTMENT:
                return UserAppConstants.EmailTopic.Inquiry_Android_BookAppointment.id();
            case CTA_WIDGET_EMAIL_SELLER_HOME_TEST_DRIVE:
                return UserAppConstants.EmailTopic.Inquiry_Android_Home_Test_Drive.id();
            case DEALER_INQUIRY_EMAIL_SELLER_GENERAL_TOASTR:
                return UserAppConstants.EmailTopic.Dealer_Inquiry_Android_Toastr.id();
            case DEALER_INQUIRY_EMAIL_SELLER_TEST_DRIVE_TOASTR:
                return UserAppConstants.EmailTopic.Dealer_Inquiry_Android_TestDrive_Toastr.id();
            case DEALER_INQUIRY_EMAIL_SELLER_MAKE_OFFER_TOASTR:
                return UserAppConstants.EmailTopic.Dealer_Inquiry_Android_MakeOffer_Toastr.id();
            case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_NEW:
                return UserAppConstants.EmailTopic.Inquiry_Android_DealerPages_new_vehicle.id();
            case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_USED:
                return UserAppConstants.EmailTopic.Inquiry_Android_DealerPages_used_vehicle.id();
            case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_SERVICE:
                return UserAppConstants.EmailTopic.Inquiry_Android_DealerPages_service.id();
            case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_GENERAL:
                return UserAppConstants.EmailTopic.Inquiry_Android_DealerPages_general.id();
            case GALLERY_PAGE_INQUIRY_VDP_MODAL_ANDROID:
                return UserAppConstants.EmailTopic.Inquiry_VdpModal_Mobile_Android.id();
            default:
                // UNKNOWN and any unlisted source log a warning, then fall back to the generic
                // inquiry topic instead of failing.
                ATLog.w("at_api", "LeadInfo getTopicId - default case should not be reached. LeadSource is unknown.");
                return UserAppConstants.getEmailTopicInquiryId();
        }
    }

    /**
     * The company foreign id
     */
    public String getCompanyForeignId() {
        return companyForeignId;
    }

    /**
     * @return the companySourceId
     */
    public String getCompanySourceId() {
        return companySourceId;
    }

    /**
     * @return Contact email.
     */
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * @return Contact name.
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * @return Contact phone.
     */
    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * @return The contact postal code.
     */
    public String getContactPostalCode() {
        return contactPostalCode;
    }

    /**
     * @return The dealerId the lead is for.
     */
    public String getDealerId() {
        return dealerId;
    }

    /**
     * @return The foreign id the lead is for.
     */
    public int getSourceId() {
        return sourceId;
    }

    /**
     * @return The foreign id the lead is for.
     */
    public String getForeignId() {
        return foreignId;
    }

    /**
     * Gets the language of the lead based on the device language.
     *
     * @return 1 for French, 0 otherwise.
     */
    public int getLanguage() {
        // The language code is 1 when the device is French and 0 otherwise, read at call time.
        int language;
        if (AndroidUtils.isFrench()) {
            language = 1;
        }
        else {
            language = 0;
        }

        return language;
    }

    /**
     * @return The comment.
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return Seller email.
     */
    public String getSellerEmail() {
        return sellerEmail;
    }

    /**
     * @return the leadToken
     */
    public String getToken() {
        return token;
    }

    public UpSellInfo getUpSellInfo() {
        return this.upSellInfo;
    }

    /**
     * @param leadTopicCompanyForeignId the leadTopicCompanyForeignId to set
     * @param leadTopicCompanySourceId  the leadTopicCompanySourceId to set
     */
    public void setCompanyIds(String leadTopicCompanyForeignId, String leadTopicCompanySourceId) {
        this.companyForeignId = leadTopicCompanyForeignId;
        this.companySourceId = leadTopicCompanySourceId;
    }

    /**
     * @param contactEmail Contact email to set.
     */
    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    /**
     * @param contactName Contact name to set.
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * @param contactPhone Contact phone to set.
     */
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * @param contactPostalCode The contact postal code.
     */
    public void setContactPostalCode(String contactPostalCode) {
        this.contactPostalCode = contactPostalCode;
    }

    /**
     * Sets the leaded foreign id, source id and dealer id.
     */
    public void setIds(String foreignId, int leadedSourceId, String leadedDealerId) {
        this.foreignId = foreignId;
        this.sourceId = leadedSourceId;
        this.dealerId = leadedDealerId;
    }

    /**
     * @param message The comment.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param sellerEmail Seller email.
     */
    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    /**
     * @param leadToken the leadToken to set
     */
    public void setToken(String leadToken) {
        this.token = leadToken;
    }

    public void setUpSellInfo(UpSellInfo upSellInfo) {
        this.upSellInfo = upSellInfo;
    }

    /**
     * Create a JSONObject with generic data for the book an appointment form
     *
     * @param token  The lead token
     * @param source The source of this lead (the button/link it came from)
     * @param params Extra, optional parameters
     * @return JSON representation of this LeadInfo object
     * @throws JSONException if a value cannot be added
     */
    public JSONObject toBookAppointmentJson(String token, LeadSource source, HashMap<String, String> params) throws JSONException {
        // Unlike toJson, this payload has no SellerEmail, no GaClientId, no upsell fields and no
        // dealer-page company ids.
        JSONObject leadInfoPOST = new JSONObject();

        //Contact information
        leadInfoPOST.put(LeadInfoKey.ContactEmail.name(), getContactEmail());
        leadInfoPOST.put(LeadInfoKey.ContactName.name(), getContactName());
        leadInfoPOST.put(LeadInfoKey.ContactPhone.name(), getContactPhone());
        leadInfoPOST.put(LeadInfoKey.Message.name(), getMessage());

        //ForeignId, SourceId, TopicId, Language, Token
        leadInfoPOST.put(LeadInfoKey.ForeignID.name(), getForeignId());
        leadInfoPOST.put(LeadInfoKey.SourceID.name(), getSourceId());
        leadInfoPOST.put(LeadInfoKey.Language.name(), getLanguage());
        leadInfoPOST.put(LeadInfoKey.TopicID.name(), getTopicId(source));
        // Uses the token argument, not the token field set by setToken.
        leadInfoPOST.put("Token", token);

        //Create a JSONObject for parameters and a JSONObject for collection within that
        JSONObject parameters = new JSONObject();
        JSONObject innerCollection = new JSONObject();

        if (params != null) {
            for (Map.Entry<String, String> pairs : params.entrySet()) {
                // Extra parameters go into Parameters.Collection, and a duplicate key overwrites
                // the earlier value.
                innerCollection.put(pairs.getKey(), pairs.getValue());
            }
        }

        //Add the collection to the parameters
        parameters.put("Collection", innerCollection);
        //Add the parameters to leadInfoPost
        leadInfoPOST.put("Parameters", parameters);

        JSONObject leadInfoJSON = new JSONObject();
        // The whole payload is wrapped under a single "LeadInfo" key.
        leadInfoJSON.put("LeadInfo", leadInfoPOST);

        if (ATLog.DEBUG_D_ON) {
            // The full payload, including the contact email, name and phone, is logged when debug
            // logging is on.
            ATLog.d("at_api", "LeadInfo toBookAppointmentJson: " + leadInfoJSON.toString());
        }

        return leadInfoJSON;

    }

    /**
     * Create a JSONObject with generic data for the EmailSeller form
     *
     * @param token  The lead token
     * @param source The source of this lead (the button/link it came from)
     * @param params Extra, optional parameters
     * @return JSON representation of this LeadInfo object
     * @throws JSONException if a value cannot be added
     */
    @Deprecated
    public JSONObject toJson(String token, LeadSource source, HashMap<String, String> params) throws JSONException {
        JSONObject leadInfoPOST = new JSONObject();

        //Contact information
        leadInfoPOST.put("ContactEmail", getContactEmail());
        leadInfoPOST.put("ContactName", getContactName());
        leadInfoPOST.put("ContactPhone", getContactPhone());
        leadInfoPOST.put("Message", getMessage());

        //ForeignId, SourceId, SellerEmail, Language, TopicId, Token
        leadInfoPOST.put("ForeignID", getForeignId());
        leadInfoPOST.put("SourceID", getSourceId());
        leadInfoPOST.put("SellerEmail", getSellerEmail());
        leadInfoPOST.put("Language", getLanguage());
        leadInfoPOST.put("TopicID", getTopicId(source));
        leadInfoPOST.put("Token", token);

        // Add GaClientId to the lead info
        leadInfoPOST.put("GaClientId", AnalyticsIdentifiersService.INSTANCE.getGaClientId());

        //Create a JSONObject for parameters and a JSONObject for collection within that
        JSONObject parameters = new JSONObject();
        JSONObject innerCollection = new JSONObject();

        // Upsell fields are added before params, so a param with the same key, such as "upsp",
        // overwrites the upsell value.
        if (null != upSellInfo) {
            //Add the source of the upsell, the position of the widget on the page and the number of upsell widgets on the page.
            innerCollection.put("ursrc", upSellInfo.mSource.getValue());
            // Position and count are sent as strings, not as JSON numbers.
            innerCollection.put("upsp", Integer.toString(upSellInfo.mPosition));
            innerCollection.put("upsc", Integer.toString(upSellInfo.mUpsellCountInPage));

            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_tracking", "LeadInfo.toLocalStorageJson with UpSellInfo " + upSellInfo.toString());
            }

        }

        if (params != null) {
            for (Map.Entry<String, String> pairs : params.entrySet()) {
                innerCollection.put(pairs.getKey(), pairs.getValue());
            }

        }

        //Add company ids and topic id for dealer page leads
        if (source.isFromDealerPage()) {
            innerCollection.put("cofid", getCompanyForeignId());
            innerCollection.put("cosid", getCompanySourceId());
            // For dealer-page leads the topic id appears twice: once as TopicID at the top level
            // and again as ltpcid inside the collection.
            innerCollection.put("ltpcid", getTopicId(source));
        }

        //Add the collection to the parameters
        parameters.put("Collection", innerCollection);
        //Add the parameters to leadInfoPost
        leadInfoPOST.put("Parameters", parameters);

        JSONObject leadInfoJSON = new JSONObject();
        leadInfoJSON.put("LeadInfo", leadInfoPOST);

        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_api", "LeadInfo toJson: " + leadInfoJSON.toString());
        }

        return leadInfoJSON;

    }

    public enum LeadSource {
        AD_DETAIL_EMAIL_SELLER,
        AD_DETAIL_CAR_PROOF_VIEW_REPORT,
        AD_DETAIL_CAR_PROOF_REQUEST_REPORT,
        AD_DETAIL_TEXT_SELLER,
        CTA_WIDGET_EMAIL_SELLER_GENERAL,
        CTA_WIDGET_EMAIL_SELLER_GENERAL_DELIVERY,
        CTA_WIDGET_EMAIL_SELLER_TEST_DRIVE,
        CTA_WIDGET_EMAIL_SELLER_MAKE_OFFER,
        CTA_WIDGET_EMAIL_SELLER_BOOK_APPOINTMENT,
        CTA_WIDGET_EMAIL_SELLER_HOME_TEST_DRIVE,
        DEALER_INQUIRY_EMAIL_SELLER_GENERAL_TOASTR,
        DEALER_INQUIRY_EMAIL_SELLER_TEST_DRIVE_TOASTR,
        DEALER_INQUIRY_EMAIL_SELLER_MAKE_OFFER_TOASTR,
        DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_NEW,
        DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_USED,
        DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_SERVICE,
        DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_GENERAL,
        GALLERY_PAGE_INQUIRY_VDP_MODAL_ANDROID,
        UNKNOWN;

        /**
         * Only the four DEALER_PAGE sources count as dealer-page leads. The DEALER_INQUIRY toastr
         * sources do not.
         */
        public boolean isFromDealerPage() {
            switch (this) {
                case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_NEW:
                case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_USED:
                case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_SERVICE:
                case DEALER_PAGE_EMAIL_SELLER_SUBJECT_INQUIRY_GENERAL:
                    return true;
                default:
                    return false;
            }
        }
    }


}
