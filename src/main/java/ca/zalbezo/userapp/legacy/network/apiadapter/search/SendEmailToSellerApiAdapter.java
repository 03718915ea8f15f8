/*
 * Posts an e-mail lead to the seller by serializing a LeadInfo to JSON and sending it to the
 * market endpoint plus the lead path. The lead source and extra collection parameters can be
 * replaced through setters. Those setters must be called before getPostData to take effect. Any
 * response is treated as success.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.model.LeadInfo;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an e-mail lead to the seller of an ad.
 */
@Instrumented
public class SendEmailToSellerApiAdapter extends WebServiceApiAdapater {

    private static final String LEAD_PATH = "/api/email/ad/lead";

    protected LeadInfo.LeadSource mLeadSource = LeadInfo.LeadSource.AD_DETAIL_EMAIL_SELLER;
    protected LeadInfo mLeadInfo;

    // Extra parameters sent with the lead
    protected HashMap<String, String> mExtraCollection = new HashMap<String, String>();

    /**
     * Constructor which takes a lead info
     * 
     * @param leadInfo the lead to send
     */
    public SendEmailToSellerApiAdapter(final LeadInfo leadInfo) {
        mLeadInfo = leadInfo;
    }

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + LEAD_PATH;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.POST;
    }

    @Override
    public String getPostData() throws JSONException {
        JSONObject leadInfoJson;

        // The source and extra map are read at serialization time, so their current values are the
        // ones sent.
        leadInfoJson = mLeadInfo.toJson("", mLeadSource, mExtraCollection);

        // Logs the payload with an indent of 4, while the body actually sent is compact.
        ATLog.d(this.getClass().getSimpleName(),
                (leadInfoJson instanceof JSONObject ? JSONObjectInstrumentation.toString(leadInfoJson, 4) : leadInfoJson.toString(4)));

        return (leadInfoJson instanceof JSONObject ? JSONObjectInstrumentation.toString(leadInfoJson) : leadInfoJson.toString());
    }

    public void setExtraCollectionParameters(HashMap<String, String> extraCollection) {
        // Replaces the map reference instead of merging, so earlier extra parameters are dropped.
        mExtraCollection = extraCollection;
    }

    public void setLeadSource(LeadInfo.LeadSource leadSource) {
        mLeadSource = leadSource;
    }

    @Override
    public boolean processResponse(JSONObject jsonResult) {
        // The response body is not inspected, so any reply reaching this method counts as success.
        return true;
    }
}
