/*
 * Sends audience segments to Lotame's CrowdControl SDK for a page view. init creates one shared
 * client, and only on non-debuggable builds; collectAndSend does nothing until that client exists
 * and reports itself initialized. Each send starts a session and adds strings under the single
 * "seg" key: a hostname and page type entry, plus search filter values for a SearchParameters or
 * vehicle details for an ATVehicle. It then calls bcpAsync.
 */
package ca.zalbezo.userapp.trackingsdk;

import android.content.Context;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.analytic.firebase.AnalyticsHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.TMGLog;

import com.lotame.android.CrowdControl;

import java.io.IOException;

public class LotameHelper {
    /**
     * Parts used to build every segment string; SEPARATOR joins a key with its value and also
     * joins chained key and value pairs.
     */
    private static final String PLATFORM = "Android";
    private static final String SEPARATOR = " : ";

    // Lotame client id; set the real value here
    private static final int CROWD_CONTROL_ID = 0;

    private static final String SEGMENT_KEY = "seg";

    private static final String HOSTNAME_KEY = "hostname";

    private static final String PAGE_TYPE_KEY = "pagetype";

    private static final String SRP_IS_PV_KEY = "srp_ispv";
    private static final String SRP_IS_NPV_KEY = "srp_isnpv";
    private static final String SRP_CATEGORY_KEY = "srp_category";
    private static final String SRP_BODY_TYPE_KEY = "srp_bodytype";
    private static final String SRP_MAKE_KEY = "srp_make";
    private static final String SRP_MODEL_KEY = "srp_model";
    private static final String SRP_FUEL_TYPE_KEY = "srp_fueltype";

    private static final String VDP_IS_PV_KEY = "vdp_ispv";
    private static final String VDP_IS_NPV_KEY = "vdp_isnpv";
    private static final String VDP_CONDITION_KEY = "vdp_condition";
    private static final String VDP_CATEGORY_KEY = "vdp_category";
    private static final String VDP_MAKE_KEY = "vdp_make";
    private static final String VDP_MODEL_KEY = "vdp_model";
    private static final String VDP_FUEL_TYPE_KEY = "vdp_fueltype";
    private static final String VDP_YEAR_KEY = "vdp_year";

    /**
     * Shared client; it stays null in debuggable builds, which turns every collectAndSend call
     * into a no-op.
     */
    private static CrowdControl crowdControl;

    private static void sendSearchSegments(CrowdControl crowdControl, SearchParameters searchParameters, String pageType) throws IOException {

        // Here the page type is appended directly after the pagetype key, with no separator
        // between them.
        crowdControl.add(SEGMENT_KEY, HOSTNAME_KEY + SEPARATOR + PLATFORM + SEPARATOR + PAGE_TYPE_KEY + pageType);
        crowdControl.add(SEGMENT_KEY, SRP_CATEGORY_KEY + SEPARATOR + AnalyticsHelper.GASearchInfo.category.getValue(searchParameters));
        // The next segment joins the PV or NPV flag, make and model into one string, so one entry
        // carries all three.
        crowdControl.add(SEGMENT_KEY, SRP_BODY_TYPE_KEY + SEPARATOR + AnalyticsHelper.GASearchInfo.bodyType.getValue(searchParameters));
        //PV and NPV are exclusive so use the is_ format
        crowdControl.add(SEGMENT_KEY, ((searchParameters.getCategory().isPersonalVehicle())
                ? SRP_IS_PV_KEY : SRP_IS_NPV_KEY)
                + SEPARATOR + SRP_MAKE_KEY + SEPARATOR + AnalyticsHelper.GASearchInfo.make.getValue(searchParameters)
                + SEPARATOR + SRP_MODEL_KEY + SEPARATOR + AnalyticsHelper.GASearchInfo.model.getValue(searchParameters));
        crowdControl.add(SEGMENT_KEY, SRP_FUEL_TYPE_KEY + SEPARATOR + AnalyticsHelper.GASearchInfo.fuelType.getValue(searchParameters));
        // bcpAsync is called only after every segment has been added, so all entries from this
        // page view go out in one call.
        crowdControl.bcpAsync();
    }

    private static void sendVehicleSegments(CrowdControl crowdControl, ATVehicle atVehicle, String pageType) throws IOException {

        crowdControl.add(SEGMENT_KEY, HOSTNAME_KEY + SEPARATOR + PLATFORM + SEPARATOR + PAGE_TYPE_KEY + pageType);
        crowdControl.add(SEGMENT_KEY, VDP_CONDITION_KEY + SEPARATOR + AnalyticsHelper.GAVehicleInfo.condition.getValue(atVehicle));
        crowdControl.add(SEGMENT_KEY, VDP_CATEGORY_KEY + SEPARATOR + AnalyticsHelper.GAVehicleInfo.vehicleCategory.getValue(atVehicle));
        //PV and NPV are exclusive so use the is_ format
        crowdControl.add(SEGMENT_KEY, ((atVehicle.isPV()) ? VDP_IS_PV_KEY : VDP_IS_NPV_KEY)
                + SEPARATOR + VDP_MAKE_KEY + SEPARATOR + AnalyticsHelper.GAVehicleInfo.make.getValue(atVehicle)
                + SEPARATOR + VDP_MODEL_KEY + SEPARATOR + AnalyticsHelper.GAVehicleInfo.model.getValue(atVehicle));
        // Fuel type is taken from the vehicle's own getter, unlike the other values, which go
        // through the GAVehicleInfo accessors.
        crowdControl.add(SEGMENT_KEY, VDP_FUEL_TYPE_KEY + SEPARATOR + atVehicle.getFuelEnType());
        crowdControl.add(SEGMENT_KEY, VDP_YEAR_KEY + SEPARATOR + AnalyticsHelper.GAVehicleInfo.year.getValue(atVehicle));
        crowdControl.bcpAsync();
    }

    private static void sendPageSegments(CrowdControl crowdControl, String pageType) throws IOException {

        // Used for pages with neither a search nor a vehicle; only the hostname and page type
        // segment is sent.
        crowdControl.add(SEGMENT_KEY, HOSTNAME_KEY + SEPARATOR + PLATFORM + SEPARATOR + PAGE_TYPE_KEY + pageType);
        crowdControl.bcpAsync();
    }

    public static void collectAndSend(final Object searchOrVehicle, final String pageType) {

        // Both checks are needed: init may never have created the client, and a created client
        // must also report isInitialized.
        if (crowdControl != null && crowdControl.isInitialized()) {
            try {
                crowdControl.startSession();
                // ATVehicle is tested first, then SearchParameters; any other object, including
                // null, falls through to the page-only segments.
                if (searchOrVehicle instanceof ATVehicle) {
                    sendVehicleSegments(crowdControl, (ATVehicle) searchOrVehicle, pageType);
                } else if (searchOrVehicle instanceof SearchParameters) {
                    sendSearchSegments(crowdControl, (SearchParameters) searchOrVehicle, pageType);
                } else {
                    sendPageSegments(crowdControl, pageType);
                }

            } catch (IOException e) {
                // An IOException is logged with the page type and not rethrown, so it does not
                // reach the caller.
                TMGLog.eLogErrorAndCrashInDev("at_tracking", "collectAndSend: " + pageType, e, true);
            }
        }
    }

    public static void init(Context applicationContext) {
        // A second call keeps the existing client.
        if (crowdControl == null) {

            // Debuggable builds skip creation, so nothing is tracked while debugging.
            if (!ATApp.isManifestDebuggable()) {
                crowdControl = new CrowdControl(applicationContext, CROWD_CONTROL_ID, CrowdControl.Protocol.HTTPS);
            }
        }
    }
}
