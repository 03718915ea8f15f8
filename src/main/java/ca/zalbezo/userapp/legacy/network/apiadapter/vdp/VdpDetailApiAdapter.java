/*
 * Builds and handles the POST to the ad detail endpoint for one vehicle. getPostData sends the
 * vehicle's foreign and source ids. When the eligibility flag was set through the setter, it also
 * sends a test-drive reward eligibility object built from stored offers, company page views and
 * preferences. processResponse first stores any test-drive reward offer found in the reply and
 * records the outcome, then stores the vehicle content. In the default mode it also runs the reply
 * through the list processor with a language suffix. Callers read the offer outcome afterwards
 * through getTestDriveRewardStoredPair.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.vdp;

import android.util.Pair;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.helper.ApiVehicleListProcessor;
import ca.zalbezo.userapp.legacy.network.apiadapter.helper.VdpApiVehicleProcessor;
import ca.zalbezo.userapp.legacy.provider.TestDriveRewardDBHelper;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardAvailableRewardsItem;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardCompanyPageViews;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class VdpDetailApiAdapter extends BaseAdApiAdapter {
    /**
     * The vehicle whose ids go into the request and against which the reply's content is stored.
     */
    private ATVehicle vehicle;
    /**
     * True for getDefault and false for getNoCache; when false, processResponse skips the list
     * processor and so cannot fail on its result.
     */
    private boolean storeAdData;
    /**
     * Stays null until a reply carrying a test-drive reward offer is processed; then it holds
     * whether storing the offer succeeded, plus the offer itself.
     */
    private Pair<Boolean, TestDriveRewardOffer> testDriveRewardStoredPair;
    /**
     * Defaults to false, so the eligibility object is only added when the setter turned it on
     * before getPostData runs.
     */
    private boolean makeTestDriveRewardEligibilityRequest = false;

    private VdpDetailApiAdapter(ATVehicle vehicle, boolean shouldFullyUpdateVehicle) {
        this.vehicle = vehicle;
        this.storeAdData = shouldFullyUpdateVehicle;
    }

    public static VdpDetailApiAdapter getDefault(ATVehicle vehicle) {
        return new VdpDetailApiAdapter(vehicle, true);
    }

    public static VdpDetailApiAdapter getNoCache(ATVehicle vehicle) {
        return new VdpDetailApiAdapter(vehicle, false);
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.POST;
    }

    @Override
    public String getPostData() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(AdApiKey.ForeignId.name(), vehicle.getForeignID());
        jsonObject.put(AdApiKey.SourceId.name(), vehicle.getSourceID());

        if (makeTestDriveRewardEligibilityRequest) {
            jsonObject.put(AdApiKey.TestDriveEligibilityRequest.name(), buildTestDriveEligibilityJson());
        }
        return JSONObjectInstrumentation.toString(jsonObject);
    }

    private static final String frenchSuffix = "_Fr";
    private static final String englishSuffix = "_En";

    @Override
    public String getRelativePathAfterAd() {
        return "detail";
    }

    public enum AdApiKey {
        ForeignId,
        SourceId,
        TestDriveEligibilityRequest,
        CompanyPageViews,
        PageViewsCount,
        SessionStart,
        Offers,
        UserId,
        UserAgent,
        AvailableRewardsVersion
    }

    @Override
    public boolean processResponse(JSONObject jsonObject) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.d("at_api", !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject));
        }

        boolean success = false;
        // The offer is handled before the vehicle content, so its stored pair is recorded even if
        // the later steps fail and the method returns false.
        TestDriveRewardOffer tdr = TestDriveRewardOffer.fromTDRJson(jsonObject);
        if (null != tdr) {
            success = TestDriveRewardOffer.storeTestDriveRewardOffer(vehicle, tdr);
            testDriveRewardStoredPair = new Pair<>(success, tdr);
        }

        try {
            VdpApiVehicleProcessor.storeContentFromJson(jsonObject, vehicle);
            if (storeAdData) {
                ApiVehicleListProcessor apiVehicleListProcessor = new ApiVehicleListProcessor();
                boolean ret = false;
                // The suffix passed to processOneAd follows the app's current language: _Fr when
                // French, _En otherwise.
                if (AndroidUtils.isFrench()) {
                    ret = apiVehicleListProcessor.processOneAd(jsonObject, frenchSuffix);
                } else {
                    ret = apiVehicleListProcessor.processOneAd(jsonObject, englishSuffix);
                }
                // storeData runs whether or not processOneAd succeeded; only after that does a
                // false result mark the adapter as failed.
                apiVehicleListProcessor.storeData();
                if (!ret) {
                    setFailed(true);
                    return false;
                }
            }
        } catch (JSONException e) {
            // A JSON error from either processor marks the adapter as failed and returns false;
            // the offer step above is not undone.
            ATLog.e("at_api", getClass().getSimpleName() + " processResult error", e);
            setFailed(true);
            return false;
        }
        return true;

    }

    private JSONObject buildTestDriveEligibilityJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Every offer held in the local database goes into the Offers array.
        JSONArray jsonArray = TestDriveRewardDBHelper.getAllOffersApiJsonArray(TraderApplication.getTraderDB());
        jsonObject.put(AdApiKey.Offers.name(), jsonArray);

        addCompanyPageViews(jsonObject);

        long testDriveRewardSessionStart = UserAppSharedPref.getTestDriveRewardSessionStart(ATApp.getApp());
        // A zero stored session start is reported through TMGLog and replaced by the current time,
        // so SessionStart always carries a real time.
        if (testDriveRewardSessionStart == 0) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "Invalid getTestDriveRewardSessionStart", true);
            testDriveRewardSessionStart = System.currentTimeMillis();
        }
        // The session start is written in UTC, not the device's zone, as day/month/year with a
        // 12-hour clock and an AM/PM marker.
        ZonedDateTime zdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(testDriveRewardSessionStart), ZoneId.of("UTC"));
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyy h:mm:ss a").withLocale(Locale.CANADA);
        jsonObject.put(AdApiKey.SessionStart.name(), zdt.format(formatter));

        jsonObject.put(AdApiKey.UserAgent.name(), ATApp.getUserAgent());
        jsonObject.put(AdApiKey.AvailableRewardsVersion.name(), TestDriveRewardAvailableRewardsItem.getCurrentVersion());
        jsonObject.put(AdApiKey.UserId.name(), AnalyticsIdentifiersService.INSTANCE.getAndroidAdvertisingId());

        return jsonObject;
    }

    /**
     * Sends page-view records for all companies, plus PageViewsCount for the company that sells
     * this vehicle.
     */
    private void addCompanyPageViews(JSONObject jsonObject) throws JSONException {
        ArrayList<TestDriveRewardCompanyPageViews> companyPageViews = TestDriveRewardDBHelper.getCompanyPageViews(TraderApplication.getTraderDB());
        String companyForeignId = vehicle.getCompanyForeignId();
        int companySourceId = vehicle.getCompanySourceIdInt();
        JSONArray companyPageViewsJson = new JSONArray();
        for (TestDriveRewardCompanyPageViews item : companyPageViews) {
            JSONObject bJson = item.toApiJson();
            companyPageViewsJson.put(bJson);
            // A record matches only when both the foreign id and the numeric source id equal the
            // vehicle's. If several match, the last one overwrites PageViewsCount; if none match,
            // the key is left out.
            if (item.getCompanyForeignId().equals(companyForeignId) && item.getCompanySourceId() == companySourceId) {
                jsonObject.put(AdApiKey.PageViewsCount.name(), item.getPageViewCount());
            }
        }
        jsonObject.put(AdApiKey.CompanyPageViews.name(), companyPageViewsJson);
    }

    /**
     * Read after processResponse: the first element is the store result and the second is the
     * parsed offer.
     */
    public Pair<Boolean, TestDriveRewardOffer> getTestDriveRewardStoredPair() {
        return testDriveRewardStoredPair;
    }

    public void setMakeTestDriveRewardEligibilityRequest(boolean makeTestDriveRewardEligibilityRequest) {
        this.makeTestDriveRewardEligibilityRequest = makeTestDriveRewardEligibilityRequest;
    }
}
