/*
 * Copies dealer details from a listing's advertising JSON into a flat property object. The
 * VehicleCompanyJKey constants are the input field names and the VehicleCompanyPropName constants
 * are the output keys. processIncomingData reads the nested company object and copies its name and
 * URL. It then indexes the company's attribute array by each entry's _Type and copies the _Default
 * value of each recognised type. A missing piece ends the copy early, so the output may hold only
 * some keys. The dealer opt-out flag is written under a key owned by ATVehicleOemFeaturesSeed, the
 * same key whose value that class's loadFromDb reads back from the stored properties column.
 */
package ca.zalbezo.userapp.model.vehicle;

import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ATVehicleDealerCompany extends ATVehicleFeatureBase implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Hides the identically defined static method in ATVehicleFeatureBase; both resolve a column
     * name to a cursor index through TraderProviderContract.
     */
    protected static int getIndex(String fieldString) {
        return TraderProviderContract.getIndexForVehicleLeftJoinSavedVehicle(fieldString);
    }

    /**
     * Writes into propJson in place and returns nothing. Keys already in propJson are overwritten
     * only for values found here, and other keys are left alone.
     */
    public static void processIncomingData(JSONObject advertisingData, JSONObject propJson) throws JSONException {
        JSONObject companyObject = advertisingData.optJSONObject(VehicleCompanyJKey.AD_COMPANY);

        // Listings without a company object leave propJson untouched.
        if (companyObject == null) {
            return;
        }

        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // skips the copy.
        if (!companyObject.isNull(VehicleCompanyJKey.AD_NAME)) {
            propJson.put(VehicleCompanyPropName.ADVERTISER_NAME, companyObject.getString(VehicleCompanyJKey.AD_NAME));
        }

        if (!companyObject.isNull(VehicleCompanyJKey.AD_URL)) {
            propJson.put(VehicleCompanyPropName.ADVERTISER_WEBSITE, companyObject.getString(VehicleCompanyJKey.AD_URL));
        }

        // If company attributes does not exist in this companyObject, then just return
        if (companyObject.isNull(VehicleCompanyJKey.AD_COMPANY_ATTRIBUTES)) {
            return;
        }

        // optJSONArray returns null when the value is present but not an array, which also ends
        // processing without an error.
        JSONArray companyAttributes = companyObject.optJSONArray(VehicleCompanyJKey.AD_COMPANY_ATTRIBUTES);
        if (companyAttributes == null) {
            return;
        }

        // Indexing by _Type lets each wanted attribute be fetched directly, and if two entries
        // share a type the later one wins. Example: [{_Type:"License/Permit #", _Default:"A12"}]
        // maps that type to its object, and the license step below writes advertiserlicencenum =
        // "A12".
        HashMap<String, JSONObject> companyAttributeMap = new HashMap<String, JSONObject>();
        for (int i=0; i < companyAttributes.length(); i++){
            // The cast throws ClassCastException for a non-object element, and getString throws
            // JSONException when _Type is absent; either aborts all the attribute copies that
            // follow.
            JSONObject companyAttribute = (JSONObject) companyAttributes.get(i);
            companyAttributeMap.put(companyAttribute.getString("_Type"), companyAttribute);
        }

        JSONObject dealerOptOut = companyAttributeMap.get(VehicleCompanyJKey.AD_COMPANY_MSRP_DEALER_OPT_OUT);
        // optBoolean yields false when _Default is missing, so an attribute that is present but
        // has no value records the dealer as not opted out.
        if (dealerOptOut != null){
            propJson.put(ATVehicleOemFeaturesSeed.OEMVehiclePropName.COMPANY_MSRP_DEALER_OPT_OUT,
                    dealerOptOut.optBoolean("_Default"));
        }

        JSONObject licenseNum = companyAttributeMap.get(VehicleCompanyJKey.AD_COMPANY_LICENSE_NUM);
        // optString gives an empty string for a missing _Default, so the key is still written in
        // that case.
        if (licenseNum != null){
            propJson.put(VehicleCompanyPropName.ADVERTISER_LICENSE_NUM,
                    licenseNum.optString("_Default"));
        }

        JSONObject mobilsId = companyAttributeMap.get(VehicleCompanyJKey.AD_COMPANY_DEALER_REVIEW_MOBILS_ID);
        if (mobilsId != null){
            propJson.put(VehicleCompanyPropName.ADVERTISER_DEALER_REVIEW_MOBIALS_ID,
                    mobilsId.optString("_Default"));
        }
        
        JSONObject mobileHighlightListing = companyAttributeMap.get(VehicleCompanyJKey.AD_COMPANY_MOBILE_HIGHLIGHT_LISTING);
        if (mobileHighlightListing != null){
            propJson.put(VehicleCompanyPropName.ADVERTISER_DEALER_MOBILE_HIGHLIGHT_LISTING,
                    mobileHighlightListing.optBoolean("_Default"));
        }

        JSONObject textConnectEnabled = companyAttributeMap.get(VehicleCompanyJKey.AD_COMAPNY_ENABLE_TEXT_CONNECT);
        if (textConnectEnabled != null){
            propJson.put(VehicleCompanyPropName.ADVERTISER_TEXT_CONNECT_ENABLED,
                    textConnectEnabled.optBoolean("_Default", false));
        }

        JSONObject textConnectNum = companyAttributeMap.get(VehicleCompanyJKey.AD_COMPANY_TEXT_CONNECT);
        if (textConnectNum != null){
            propJson.put(VehicleCompanyPropName.ADVERTISER_TEXT_CONNECT_MOBILE_NUMBER,
                    textConnectNum.optString("_Default"));
        }
    }

    /**
     * Field names and _Type values expected in the incoming company JSON.
     */
    public interface VehicleCompanyJKey {
        String AD_COMPANY = "_Company";
        String AD_NAME = "_Name";
        String AD_URL = "_URL";
        String AD_COMPANY_ATTRIBUTES = "_CompanyAttributes";
        String AD_COMPANY_MSRP_DEALER_OPT_OUT = "Hide New PV MSRP on Marketplace";
        String AD_COMPANY_LICENSE_NUM = "License/Permit #";
        String AD_COMPANY_DEALER_REVIEW_MOBILS_ID = "MobialsId";
        String AD_COMPANY_MOBILE_HIGHLIGHT_LISTING = "MobileHighlightListing";
        String AD_COMAPNY_ENABLE_TEXT_CONNECT = "EnableTextConnect";
        String AD_COMPANY_TEXT_CONNECT = "TextConnect";
        String AD_COMPANY_UPGRADE = "CompanyUpgrades";
    }

    /**
     * Keys for the flat advertiser properties; processIncomingData writes only some of them.
     */
    public interface VehicleCompanyPropName {
        String ADVERTISER_LICENSE_NUM = "advertiserlicencenum";
        String ADVERTISER_NAME = "advertisername";
        String ADVERTISER_WEBSITE = "advertiserwebsite";
        String ADVERTISER_MAIN_EMAIL = "advertisermainemail";
        String ADVERTISER_PHONE = "advertiserphonenumber";
        String ADVERTISER_DEALER_REVIEW_MOBIALS_ID = "advertiserdealerreviewmobialsid";
        String ADVERTISER_DEALER_MOBILE_HIGHLIGHT_LISTING = "advertiserdealermobilehighlightlisting";
        String ADVERTISER_TEXT_CONNECT_ENABLED = "advertisertextconnectenabled";
        String ADVERTISER_TEXT_CONNECT_MOBILE_NUMBER = "advertisertextconnectnumber";
    }
}
