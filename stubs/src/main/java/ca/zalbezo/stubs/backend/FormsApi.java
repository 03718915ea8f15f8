// Backend replacement, forms part: stands in for the marketplace API's email-lead endpoints
// (/api/email/ad/...: lead, Carfax report request and view), answering from the request and the
// vehicles of backend/data.json.
package ca.zalbezo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class FormsApi {
    private final JsonObject data;
    /** Leads accepted so far, in order (the real server mails them to the seller). */
    final List<JsonObject> leads = new CopyOnWriteArrayList<>();

    FormsApi(JsonObject data) {
        this.data = data;
    }

    /** Answers a request of this part, or null when the path is not one of its. */
    MockResponse answer(RecordedRequest request, String path) {
        if (!request.getMethod().equals("POST")) return null;
        switch (path) {
            case "/api/email/ad/lead":
            case "/api/email/ad/requestcarfaxreport":
            case "/api/email/ad/viewcarfaxreport":
                return BackendServer.json(lead(JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject()));
            default:
                return null;
        }
    }

    /** OKWithMessage: {"Success":true}, or an "ErrorMessage" the app shows when the lead is refused. */
    private JsonObject lead(JsonObject body) {
        JsonObject lead = body.getAsJsonObject("LeadInfo");
        JsonObject reply = new JsonObject();
        String error = null;
        if (lead == null) error = "LeadInfo is required";
        else if (BackendServer.string(lead, "ContactName").trim().isEmpty()) error = "ContactName is required";
        else if (!BackendServer.string(lead, "ContactEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error = "ContactEmail is invalid";
        else if (vehicle(BackendServer.string(lead, "ForeignId")) == null) error = "Ad not found";
        if (error != null) {
            reply.addProperty("ErrorMessage", error);
        } else {
            leads.add(lead);
            reply.addProperty("Success", true);
        }
        return reply;
    }

    private JsonObject vehicle(String foreignId) {
        JsonArray vehicles = data.getAsJsonArray("vehicles");
        for (JsonElement v : vehicles) {
            if (BackendServer.string(v.getAsJsonObject(), "ForeignId").equals(foreignId)) return v.getAsJsonObject();
        }
        return null;
    }
}
