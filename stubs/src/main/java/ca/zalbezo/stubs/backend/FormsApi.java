// Backend replacement, forms part: stands in for the marketplace API's email-lead endpoints
// (/api/email/ad/...: lead, booked appointment, Carfax report request and view), answering from the request and the
// vehicles of backend/data.json, and for the sell API's private listings (/api/v1/adsells/get and
// delete/{adGuid}), answering from backend/forms.json.
package ca.zalbezo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class FormsApi {
    private final JsonObject data;
    /** Leads accepted so far, in order (the real server mails them to the seller). */
    final List<JsonObject> leads = new CopyOnWriteArrayList<>();

    /** Private sellers' ads, each with its owner's email; deletes remove them. */
    private final List<JsonObject> sellListings = new CopyOnWriteArrayList<>();

    FormsApi(JsonObject data) {
        this.data = data;
        try (Reader r = new InputStreamReader(FormsApi.class.getResourceAsStream("/backend/forms.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("sellListings")) sellListings.add(e.getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a request of this part, or null when the path is not one of its. */
    MockResponse answer(RecordedRequest request, String path) {
        String email = request.getRequestUrl().queryParameter("email");
        if (path.equals("/api/v1/adsells/get") && request.getMethod().equals("GET")) return sellListings(email);
        if (path.startsWith("/api/v1/adsells/delete/") && request.getMethod().equals("DELETE")) {
            String guid = request.getRequestUrl().pathSegments().get(4);
            boolean removed = email != null && sellListings.removeIf(l -> BackendServer.string(l, "adGuid").equals(guid)
                    && BackendServer.string(l, "owner").equalsIgnoreCase(email));
            return removed ? new MockResponse() : new MockResponse().setResponseCode(404).setBody("Ad not found");
        }
        if (!request.getMethod().equals("POST")) return null;
        switch (path) {
            case "/api/email/ad/lead":
            case "/api/email/ad/requestcarfaxreport":
            case "/api/email/ad/viewcarfaxreport":
            case "/api/email/ad/bookappt":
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
        else if (field(lead, "ContactName").trim().isEmpty()) error = "ContactName is required";
        else if (!field(lead, "ContactEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error = "ContactEmail is invalid";
        else if (vehicle(field(lead, "ForeignId")) == null) error = "Ad not found";
        if (error != null) {
            reply.addProperty("ErrorMessage", error);
        } else {
            leads.add(lead);
            reply.addProperty("Success", true);
        }
        return reply;
    }

    /** ManageListingsResponse: the ads of the email's owner, without the owner field. */
    private MockResponse sellListings(String email) {
        if (email == null || email.isEmpty()) return new MockResponse().setResponseCode(400).setBody("email is required");
        JsonArray items = new JsonArray();
        for (JsonObject l : sellListings) {
            if (!BackendServer.string(l, "owner").equalsIgnoreCase(email)) continue;
            JsonObject item = l.deepCopy();
            item.remove("owner");
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return BackendServer.json(reply);
    }

    /** A lead field by its name in any case: the legacy adapters write "ForeignID", Retrofit "ForeignId". */
    private static String field(JsonObject o, String key) {
        for (String k : o.keySet()) if (k.equalsIgnoreCase(key)) return BackendServer.string(o, k);
        return "";
    }

    private JsonObject vehicle(String foreignId) {
        JsonArray vehicles = data.getAsJsonArray("vehicles");
        for (JsonElement v : vehicles) {
            if (BackendServer.string(v.getAsJsonObject(), "ForeignId").equals(foreignId)) return v.getAsJsonObject();
        }
        return null;
    }
}
