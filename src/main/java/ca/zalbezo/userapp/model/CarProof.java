package ca.zalbezo.userapp.model;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper class containing the data that represents car proof data
 *
 */
public class CarProof implements Serializable {

    /**
     * Serial version UID for serialization purpose.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The constant names are used directly as JSON keys via name(), so renaming a constant changes
     * the keys fromJson reads.
     */
    public enum CarProofApiKey {
        CarProof,
        CarProofModeName,
        CarProofUrl,
        CarProofNoAccidents,
        CarProofOneOwner
    }

    private static final String reportUrlEngKey = "reportUrlEng";

    private static final String reportUrlFrKey = "reportUrlFr";

    private String reportUrlEng = null;

    private String reportUrlFr = null;
    private CarProofMode carProofMode = null;

    /**
     * Flag that has references returned from CarProof to indicate zero accidents
     */
    private boolean hasNoAccidents = false;

    /**
     * Flag that has references returned from CarProof to indicate one owner
     */
    private boolean hasOneOwner = false;
    /**
     * Constructor. Create the object as not available.
     */
    public CarProof() {
        // The mode starts as a fresh CarProofMode, so getCarProofMode is non-null unless
        // setCarProofMode(null) is called. The mode switches in this class depend on that.
        carProofMode = new CarProofMode();
    }

    /**
     * Populate the CarProof object with the report urls from a JSON object.
     *
     * @param carProofObj JSON object to use to parse the data.
     */
    public void detailsFromJson(JSONObject carProofObj) {
        // optString returns an empty string for a missing key, so an absent URL replaces the
        // stored one with "". setReportUrl skips only null values.
        if (carProofObj != null) {
            // Set the carProof details
            setReportUrl(carProofObj.optString(reportUrlEngKey), carProofObj.optString(reportUrlFrKey));
        }
    }

    /**
     * Populate CarProof object from a JSON string. If the string is null we return without
     * doing anything.
     *
     * @param carProofJsonStr the result string.
     */
    public void detailsFromJson(String carProofJsonStr) {
        // A null string leaves this object unchanged. Malformed JSON is logged and also leaves it
        // unchanged.
        if (carProofJsonStr == null) {
            return;
        }
        try {
            // Create the json object for the data.
            JSONObject jsonObj = new JSONObject(carProofJsonStr);
            detailsFromJson(jsonObj);
        } catch (JSONException e) {
            ATLog.e(e.getMessage());
        }
    }

    /**
     * Populates this object from a JSONObject.
     *
     * @param json a JSONObject to use to retrieve its data.
     */
    public void fromJson(JSONObject json) {
        // Returns early, without touching any field, when the input, the CarProof entry or its
        // object form is missing.
        if (json == null) return;

        if (json.isNull(CarProofApiKey.CarProof.name())) {
            return;
        }

        final JSONObject carProofJsonObj = json.optJSONObject(CarProofApiKey.CarProof.name());

        if (null == carProofJsonObj) {
            return;
        }

        // convertCarProofMode(String) calls equalsIgnoreCase on its argument, so this line depends
        // on getStringFromJSON returning a non-null string. An unknown mode throws AssertionError
        // in debuggable builds and becomes INVALID otherwise.
        getCarProofMode().setMode(CarProofMode.convertCarProofMode(StringHelper.getStringFromJSON(carProofJsonObj, CarProofApiKey.CarProofModeName.name())));
        String carproofUrl = StringHelper.getStringFromJSON(carProofJsonObj, CarProofApiKey.CarProofUrl.name());
        // The API gives a single URL, so it is stored as both the English and the French report
        // URL.
        setReportUrl(carproofUrl, carproofUrl);
        // Missing badge flags default to false.
        setHasNoAccidentsBadge(carProofJsonObj.optBoolean(CarProofApiKey.CarProofNoAccidents.name(), false));
        setHasOneOwnerBadge(carProofJsonObj.optBoolean(CarProofApiKey.CarProofOneOwner.name(), false));
    }

    /**
     * Convert this object to a JSON object.
     *
     * @return a JSON representation of the information in this object, or null on failure.
     */
    public JSONObject detailsToJson() {
        JSONObject jsonObj = null;
        try {
            // Create the JSON
            jsonObj = new JSONObject();
            // Add details to the json
            jsonObj.put(reportUrlEngKey, reportUrlEng);
            // Both URL keys are always written, even when the values are null.
            jsonObj.put(reportUrlFrKey, reportUrlFr);
        }
        catch (JSONException e) {
            ATLog.e(e.getMessage());
            return null;
        }
        return jsonObj;
    }

    /**
     * Gets the carProofMode of this CarProof object, or null if the car proof mode is not set.
     *
     * @return the carProofMode of this vehicle
     */
    public CarProofMode getCarProofMode() {
        return carProofMode;
    }

    /**
     * Returns either 'Request Report' or 'View Report', to show in the SRP,
     * based on the CarFax Mode of the ATVehicle. If the
     * ATVehicle does not have a CarFax mode that should use either 'Request Report'
     * or 'View Report' strings then the method returns empty.
     *
     * @return the string to show in the SRP for the carfax report
     */
    public String getCarProofReportSrpString() {
        String carproofReportString = "";
        // Modes that produce no SRP text leave the result empty. BUY_REPORT gets a VDP string in
        // the method below but none here.
        switch (carProofMode.getMode()) {
            case CarProofMode.NOT_SUPPORTED:
            case CarProofMode.BUY_REPORT:
            case CarProofMode.INVALID:
            case CarProofMode.SUPPRESSED:
                break;
            case CarProofMode.VIEW_REPORT:
            case CarProofMode.VIEW_REPORT_WITH_LEAD:
                carproofReportString = ATApp.getApp().getString(R.string.view_carproof_srp);
                break;
            case CarProofMode.REQUEST_LEAD:
                carproofReportString = ATApp.getApp().getString(R.string.request_carproof_srp);
                break;
        }
        return carproofReportString;
    }

    /**
     * Returns a String of the carfax report within VDP
     *
     * @return The String for full method to get carfax report value.
     */
    public String getCarProofReportVdpString() {
        String carproofVdpString = "";
        switch (carProofMode.getMode()) {

            case CarProofMode.NOT_SUPPORTED:
            case CarProofMode.INVALID:
            case CarProofMode.SUPPRESSED:
                //Do nothing, string is empty
                break;
            case CarProofMode.BUY_REPORT:
                carproofVdpString = ATApp.getApp().getString(R.string.vdp_buy_carfax_report);
                break;
            case CarProofMode.VIEW_REPORT:
            case CarProofMode.VIEW_REPORT_WITH_LEAD:
                carproofVdpString = ATApp.getApp().getString(R.string.vdp_view_carfax_report);
                break;
            case CarProofMode.REQUEST_LEAD:
                carproofVdpString = ATApp.getApp().getString(R.string.vdp_request_carfax_report);
                break;
        }
        return carproofVdpString;
    }

    /**
     * Gets the debugging string of this vehicle's report url and car
     * proof mode.
     *
     * @return a string containing this vehicle's report url and car
     * proof mode
     */
    public String getDebugString() {
        StringBuilder s = new StringBuilder();

        s.append("Url: ").append(getReportUrl()).append('\n');
        // The mode int is converted back to its string name for readability, and any out-of-range
        // value prints as "Invalid".
        s.append("Mode:").append(CarProofMode.convertCarProofMode(getCarProofMode().getMode()));

        return s.toString();
    }

    public String getReportUrl() {
        String carProofUrl;
        // The URL returned depends on the device language at call time, not on a value fixed when
        // the URL was stored.
        if (AndroidUtils.isFrench()) {
            carProofUrl = reportUrlFr;
        }
        else {
            carProofUrl = reportUrlEng;
        }

        return carProofUrl;
    }

    public boolean hasNoAccidentsBadge() {
        return hasNoAccidents;
    }

    public boolean hasOneOwnerBadge() {
        return hasOneOwner;
    }

    /**
     * Sets the car proof mode.
     *
     * @param carProofMode the carProofMode to set
     */
    public void setCarProofMode(CarProofMode carProofMode) {
        this.carProofMode = carProofMode;
    }

    public void setHasNoAccidentsBadge(boolean hasNoAccidentsBadge) {
        hasNoAccidents = hasNoAccidentsBadge;
    }

    public void setHasOneOwnerBadge(boolean hasOneOwnerBadge) {
        hasOneOwner = hasOneOwnerBadge;
    }

    /**
     * A null argument keeps the existing URL for that language, so either language can be updated
     * on its own.
     */
    public void setReportUrl(String reportUrlEng, String reportUrlFr) {
        if (reportUrlEng != null) {
            this.reportUrlEng = reportUrlEng;
        }
        if (reportUrlFr != null) {
            this.reportUrlFr = reportUrlFr;
        }
    }

    /**
     * Defines the Car Proof/AET modes.
     */
    public static class CarProofMode implements Serializable {
        /**
         * String representation of STR_NOT_SUPPORTED car proof mode.
         */
        public static final String STR_NOT_SUPPORTED = "NotSupported";
        /**
         * String representation of BUY_REPORT car proof mode.
         */
        public static final String STR_BUY_REPORT = "BuyReport";
        /**
         * String representation of VIEW_REPORT car proof mode.
         */
        public static final String STR_VIEW_REPORT = "ViewReport";
        /**
         * String representation of REQUEST_LEAD car proof mode.
         */
        public static final String STR_REQUEST_LEAD = "RequestLead";
        /**
         * String representation of VIEW_REPORT_WITH_LEAD car proof mode.
         */
        public static final String STR_VIEW_REPORT_WITH_LEAD = "ViewReportWithLead";
        /**
         * String representation of INVALID car proof mode.
         */
        public static final String STR_INVALID = "Invalid";
        /**
         * String representation of SUPPRESSED car proof mode.
         */
        public static final String STR_SUPPRESSED = "Suppressed";
        /**
         * Constant definition for the version id of this class.
         */
        private static final long serialVersionUID = 1;
        /**
         * Carfax Mode: not supported.
         */
        public static final int NOT_SUPPORTED = 0;
        /**
         * Carfax Mode: buy carfax report.
         */
        public static final int BUY_REPORT = 1;
        /**
         * Carfax Mode: View carfax report.
         */
        public static final int VIEW_REPORT = 2;
        /**
         * Carfax Mode: request carfax report.
         */
        public static final int REQUEST_LEAD = 3;
        /**
         * Carfax Mode: View carfax with lead.
         */
        public static final int VIEW_REPORT_WITH_LEAD = 4;
        /**
         * Carfax Mode: invalid.
         */
        public static final int INVALID = 5;
        /**
         * Carfax Mode: suppressed.
         */
        public static final int SUPPRESSED = 6;
        /**
         * The carfax mode.
         */
        protected int mCarProofMode = NOT_SUPPORTED;

        /**
         * Parses a string carfax mode.
         *
         * @param carproofMode The carfax mode string to be parsed.
         * @return Returns an int value to indicate the carfax mode to use.
         */
        public static int convertCarProofMode(String carproofMode) {

            // Matching ignores case, so "viewreport" maps to VIEW_REPORT.
            int mode;
            if (carproofMode.equalsIgnoreCase(STR_NOT_SUPPORTED)) {
                mode = NOT_SUPPORTED;
            }
            else if (carproofMode.equalsIgnoreCase(STR_BUY_REPORT)) {
                mode = BUY_REPORT;
            }
            else if (carproofMode.equalsIgnoreCase(STR_VIEW_REPORT)) {
                mode = VIEW_REPORT;
            }
            else if (carproofMode.equalsIgnoreCase(STR_REQUEST_LEAD)) {
                mode = REQUEST_LEAD;
            }
            else if (carproofMode.equalsIgnoreCase(STR_VIEW_REPORT_WITH_LEAD)) {
                mode = VIEW_REPORT_WITH_LEAD;
            }
            else if (carproofMode.equalsIgnoreCase(STR_INVALID)) {
                mode = INVALID;
            }
            else if (carproofMode.equalsIgnoreCase(STR_SUPPRESSED)) {
                mode = SUPPRESSED;
            }
            else {
                if (ATApp.isManifestDebuggable()) {
                    // In debuggable builds an unknown mode string fails fast. Release builds log a
                    // warning and fall back to INVALID.
                    throw new AssertionError("Invalid cpr mode: " + carproofMode);
                } else {
                    ATLog.w("at_data", "Invalid cpr mode.");
                }
                mode = INVALID;
            }

            return mode;
        }

        /**
         * converts carproofMode to its string equivalent.
         *
         * @param carproofMode The carfax mode magic number to be turned into a string.
         * @return Returns a string value representing the carfax mode - or 'Invalid' if out of bounds
         */
        public static String convertCarProofMode(int carproofMode) {
            String modeStr = null;
            switch (carproofMode) {
                case NOT_SUPPORTED:
                    modeStr = STR_NOT_SUPPORTED;
                    break;

                case BUY_REPORT:
                    modeStr = STR_BUY_REPORT;
                    break;

                case VIEW_REPORT:
                    modeStr = STR_VIEW_REPORT;
                    break;

                case REQUEST_LEAD:
                    modeStr = STR_REQUEST_LEAD;
                    break;

                case VIEW_REPORT_WITH_LEAD:
                    modeStr = STR_VIEW_REPORT_WITH_LEAD;
                    break;

                case INVALID:
                    modeStr = STR_INVALID;
                    break;

                case SUPPRESSED:
                    modeStr = STR_SUPPRESSED;
                    break;

                // Any int outside 0 to 6 maps to "Invalid".
                default:
                    modeStr = STR_INVALID;
            }
            return modeStr;
        }

        /**
         * Gets the mode carproof this vehicle is set to.
         *
         * @return an int containing the carproof mode this vehicle is set to
         */
        public int getMode() {
            return mCarProofMode;
        }

        /**
         * Returns a boolean indicating whether this CPR mode would get displayed in the app. If not,
         * code used to handle the display of CPR mode can assume the CPR mode to be NONE.
         *
         * @return true if the given CPR mode would result in Car Proof services being made
         * available in the app, false otherwise
         */
        public boolean isVisible() {
            // Only the view and request modes count as visible. BUY_REPORT is not visible even
            // though the VDP shows buy text for it.
            switch (mCarProofMode) {
                case CarProofMode.VIEW_REPORT:
                case CarProofMode.REQUEST_LEAD:
                case CarProofMode.VIEW_REPORT_WITH_LEAD:
                    return true;
            }
            return false;
        }

        /**
         * Sets the carproofMode for this CarProofMode object.
         *
         * @param mode Integer value representing the carfax mode this object is set to.
         * @return A boolean indicating whether the mode supplied was valid.
         */
        public boolean setMode(int mode) {

            // The valid range is 0 (NOT_SUPPORTED) to 6 (SUPPRESSED). Anything outside it is
            // stored as INVALID and returns false.
            if ((mode < NOT_SUPPORTED) || (mode > SUPPRESSED)) {
                ATLog.w("at_data", "Invalid cpr: " + mode);
                mCarProofMode = INVALID;
                return false;
            }

            mCarProofMode = mode;
            return true;
        }

    }
}
