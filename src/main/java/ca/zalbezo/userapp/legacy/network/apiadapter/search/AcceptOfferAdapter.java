/*
 * Sends the acceptance of a test-drive reward offer for one vehicle and caches any offer the
 * server sends back. getRequestJSON merges the vehicle ids, the offer id and denomination, the
 * contact and gift details from the request, plus the token, language and time-zone offset, all
 * under "acceptOfferRequest". processResult parses a returned TestDriveRewardOffer and stores it
 * in the local database, keyed by the vehicle's company ids. A successful result sets result to a
 * new Object, so a non-null getResult() is the only sign the call succeeded.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.legacy.provider.TestDriveRewardDBHelper;
import ca.zalbezo.userapp.legacy.util.TimeHelper;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardAcceptOfferRequest;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AcceptOfferAdapter extends BaseSearchApiAdapter {

    private TestDriveRewardOffer offer;
    private ATVehicle vehicle;
    private TestDriveRewardAcceptOfferRequest request;
    /**
     * Stays null until processResult succeeds.
     */
    private Object result; // accept offer has no returns

    public AcceptOfferAdapter(ATVehicle vehicle, TestDriveRewardOffer offer, TestDriveRewardAcceptOfferRequest request) {
        this.vehicle = vehicle;
        this.offer = offer;
        this.request = request;
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return true;
    }

    @Override
    public final String getAPIPath() {
        return "AcceptOffer";
    }

    @Override
    public final JSONObject getRequestJSON() throws JSONException {
        JSONObject data = new JSONObject();
        // The pattern gives day/month/year, a 12-hour clock and an AM/PM marker.
        // ZonedDateTime.now() uses the device's default time zone.
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("dd/MM/yyy h:mm:ss a");

        data.put("ForeignId", vehicle.getForeignID());
        data.put("SourceId", vehicle.getSourceID());
        data.put("AcceptedDate", ZonedDateTime.now().format(pattern));
        data.put("OfferId", offer.getOfferId());
        data.put("Denomination", offer.getDenomination());

        data.put("EmailAddress", request.emailAddress);
        data.put("FirstName", request.firstName);
        data.put("LastName", request.lastName);
        data.put("PhoneNumber", request.phoneNumber);
        data.put("GiftTypeId", request.giftTypeId);
        data.put("Message", request.message);

        data.put("Token", constructTokenData());
        // Sends 1 when the app is in French and 0 otherwise.
        data.put("Language", AndroidUtils.isFrench() ? 1 : 0);
        data.put("TimeZoneOffset", TimeHelper.getTimeZoneOffsetInHours());

        JSONObject req = new JSONObject();
        req.put("acceptOfferRequest", data);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_api", "tdr---AcceptOfferAdapter getRequestData " + req.toString());
        }

        return req;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public final boolean processResult(JSONObject rootData) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("", "tdr---AcceptOfferAdapter processResult " + rootData.toString());
        }
        // If the key is missing or JSON null, nothing is stored and the call still succeeds.
        if (!rootData.isNull("TestDriveRewardOffer")) {
            try {
                // store the returned test drive reward offer
                TestDriveRewardOffer offer = TestDriveRewardOffer.fromJson(rootData.getJSONObject("TestDriveRewardOffer"));
                // This local offer shadows the field and holds the server's copy. It is stored
                // under the vehicle's company foreign id and source id.
                TestDriveRewardDBHelper.storeTestDriveRewardOffer(TraderApplication.getTraderDB(), vehicle.getCompanyForeignId(), vehicle.getCompanySourceIdInt(), offer);
            } catch (JSONException e) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "wrong accept TestDriveRewardOffer " + rootData.toString(), true);
                // A malformed offer fails the whole call, and result stays null.
                setFailed(true);
                return false;
            }
        }
        // Reached both when an offer was stored and when none was returned.
        result = new Object();
        setFailed(false);
        return true;
    }
}
