/*
 * Sends a report-abuse request for a vehicle, carrying the reporter's e-mail, comments, fraud
 * type, the ad's foreign and source IDs, and the inquiry topic ID. The token sits inside the
 * reportAbuse object. processResult pulls a server message out of the reply and picks the part for
 * the current language, and the call is always reported as successful.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.constants.UserAppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReportAdAdapter extends BaseSearchApiAdapter {

    private ATVehicle vehicle;
    private String email;
    private String comments;
    private String fraudType;

    private String serverMsg;

    public SendReportAdAdapter(ATVehicle vehicle, String email, String comments, String fraudType) {
        this.vehicle = vehicle;
        this.email = email;
        this.comments = comments;
        this.fraudType = fraudType;
    }

    @Override
    public String getAPIPath() {
        return "SetReportAbuse";
    }

    @Override
    public JSONObject getRequestJSON() throws JSONException {

        // Report abuse json object
        JSONObject reportAdJson = new JSONObject();
        reportAdJson.put("Email", email);
        reportAdJson.put("Comments", comments);
        reportAdJson.put("FraudType", fraudType);
        reportAdJson.put("ForeignID", vehicle.getForeignID());
        reportAdJson.put("SourceID", vehicle.getSourceID());
        reportAdJson.put("TopicID", UserAppConstants.getEmailTopicInquiryId());

        // The token is nested inside reportAbuse rather than placed at the top level.
        reportAdJson.put("Token", constructTokenData());

        // Prepare json object for API
        JSONObject json = new JSONObject();
        json.put("reportAbuse", reportAdJson);

        return json;
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return true;
    }

    public String getmServerMsg() {
        return serverMsg;
    }

    @Override
    public boolean processResult(JSONObject jsonObject) {
        if (jsonObject.has("Message")) {
            try {
                serverMsg = jsonObject.getString("Message");
                // The message is rewritten only when it holds both '|' and ':'. For example
                // "X:Thanks|Merci" becomes "Thanks|Merci" after the first colon, then "Thanks" in
                // English or "Merci" in French.
                if (serverMsg != null && serverMsg.contains("|") && serverMsg.contains(":")) {
                    serverMsg = serverMsg.substring(serverMsg.indexOf(":") + 1);
                    if (AndroidUtils.isFrench()) {
                        serverMsg = serverMsg.substring(serverMsg.indexOf("|") + 1);
                    } else {
                        serverMsg = serverMsg.substring(0, serverMsg.indexOf("|"));
                    }
                }
            } catch (JSONException e) {
                setFailed(true);
                ATLog.e("at_api", e);
            }
        }
        // The result doesn't matter, the return is always true.
        setFailed(false);
        return true;
    }
}
