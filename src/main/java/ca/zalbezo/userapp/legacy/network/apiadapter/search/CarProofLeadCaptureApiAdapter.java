/*
 * Sends a lead for the view-report action. The supplied LeadInfo is serialized as JSON tagged with
 * the AD_DETAIL_CAR_PROOF_VIEW_REPORT lead source and POSTed to the market URL plus the
 * view-report email path.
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
public class CarProofLeadCaptureApiAdapter extends WebServiceApiAdapater {
    private final LeadInfo leadInfo;

    @Override
    public String getPostData() throws JSONException {

        // The first argument is an empty string and the third is null. The four-space-indented
        // copy is only passed to the debug log, while the compact form becomes the request body.
        JSONObject json = leadInfo.toJson("", LeadInfo.LeadSource.AD_DETAIL_CAR_PROOF_VIEW_REPORT, null);
        ATLog.d(this.getClass().getSimpleName(), json.toString(4));
        return json.toString();
    }

    public CarProofLeadCaptureApiAdapter(LeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    private static final String viewReportPath = "/api/email/ad/viewcarfaxreport";

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + viewReportPath;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.POST;
    }

    /**
     * The response body is never inspected, so any reply the adapter reaches is treated as
     * success.
     */
    @Override
    public boolean processResponse(JSONObject serverDataResponse) {
        return true;
    }
}
