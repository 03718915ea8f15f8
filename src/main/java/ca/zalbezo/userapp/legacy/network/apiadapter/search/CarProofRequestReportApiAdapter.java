/*
 * Sends a lead for the request-report action. The supplied LeadInfo is serialized as JSON tagged
 * with the AD_DETAIL_CAR_PROOF_REQUEST_REPORT lead source and POSTed to the market URL plus the
 * request-report email path.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.model.LeadInfo;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class CarProofRequestReportApiAdapter extends WebServiceApiAdapater {

    private final LeadInfo leadInfo;

    @Override
    public String getPostData() throws JSONException {

        // Only the lead source differs from the view-report adapter; the empty first argument and
        // null third argument are the same. The indented form goes to the debug log and the
        // compact form is posted.
        JSONObject json = leadInfo.toJson("", LeadInfo.LeadSource.AD_DETAIL_CAR_PROOF_REQUEST_REPORT, null);
        ATLog.d(this.getClass().getSimpleName(), json.toString(4));
        return json.toString();
    }

    public CarProofRequestReportApiAdapter(LeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    private static final String requestReportPath = "/api/email/ad/requestcarfaxreport";

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + requestReportPath;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.POST;
    }

    @Override
    public boolean processResponse(JSONObject serverDataResponse) {
        // Any reply counts as success, because the response content is ignored.
        return true;
    }


}
