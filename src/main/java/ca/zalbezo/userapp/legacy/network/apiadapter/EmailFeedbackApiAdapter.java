/*
 * Posts a caller-built JSON body to the feedback endpoint on the market host, and counts any
 * parsed reply as success. The body is turned into a string once, in the constructor, so later
 * edits to the passed JSONObject do not reach the request.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter;

import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send feedback by e-mail.
 **/
@Instrumented
public class EmailFeedbackApiAdapter extends WebServiceApiAdapater {

    public static String PATH = "/api/email/feedback";

    public String mPostData;

    public EmailFeedbackApiAdapter(JSONObject postData) {
        // Serialized up front; a null postData fails here with NullPointerException.
        mPostData = postData.toString();
    }

    @Override
    public String getBaseUrl() {
        return Config.Endpoints.INSTANCE.getMarketUrl() + PATH;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.POST;
    }

    /**
     * @return simple String representation of data posting to the web service
     */
    @Override
    public String getPostData() throws JSONException {
        return mPostData;
    }

    @Override
    public boolean processResponse(JSONObject jobj) {
        // The reply content is ignored, and every response that reaches this method counts as
        // success.
        return true;
    }
}
