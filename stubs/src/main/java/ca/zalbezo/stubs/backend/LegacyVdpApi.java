// Backend replacement, the legacy vehicle pages part (see BackendServer): the test drive reward's offer on the ad detail
// and its AcceptOffer call of the mobile search API, answered from the offers and rewards of backend/legacyvdp.json.
package ca.zalbezo.stubs.backend;

import static ca.zalbezo.stubs.backend.BackendServer.json;
import static ca.zalbezo.stubs.backend.BackendServer.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class LegacyVdpApi {
    private static JsonObject data;

    private LegacyVdpApi() {}

    /** The answer to a request on this part's paths, or null when the path is not this part's. */
    static MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.endsWith("/AcceptOffer")) return reply(acceptOffer(JsonParser.parseString(request.getBody().readUtf8())
                .getAsJsonObject().getAsJsonObject("acceptOfferRequest")));
        return null;
    }

    /** AcceptOffer: a known offer of the vehicle's dealer, for its denomination, with a gift card and the buyer's
     *  name and email, comes back accepted on the request's date; anything else gets the API's error. */
    private static JsonObject acceptOffer(JsonObject request) {
        for (String field : new String[] {"Token", "FirstName", "LastName", "EmailAddress", "GiftTypeId"}) {
            if (string(request, field).isEmpty()) return error("2001: " + field + " is required|" + field + " est requis");
        }
        for (JsonElement e : data().getAsJsonArray("testDriveRewardOffers")) {
            JsonObject offer = e.getAsJsonObject();
            if (string(offer, "OfferId").equals(string(request, "OfferId"))
                    && string(offer, "ForeignId").equals(string(request, "ForeignId"))
                    && string(offer, "Denomination").equals(string(request, "Denomination"))) {
                JsonObject accepted = offer.deepCopy();
                accepted.addProperty("AcceptedDate", string(request, "AcceptedDate"));
                JsonObject result = new JsonObject();
                result.add("TestDriveRewardOffer", accepted);
                return result;
            }
        }
        return error("2002: No such offer|Offre introuvable");
    }

    /** The ad detail's test drive reward offer (VdpDetailApiAdapter) when the app asks its eligibility for an ad whose
     *  Permissions enable the rewards: the ad's offer, unless the request's Offers hold it accepted, with the available
     *  rewards (their photos on this server); else null. */
    static JsonObject testDriveRewardOffer(JsonObject request, JsonObject detail, HttpUrl url) {
        if (!request.has("TestDriveEligibilityRequest") || !(detail.get("Permissions") instanceof JsonObject)
                || !string(detail.getAsJsonObject("Permissions"), "EnableTestDriveRewards").equals("true")) return null;
        for (JsonElement e : data().getAsJsonArray("testDriveRewardOffers")) {
            if (!string(e.getAsJsonObject(), "ForeignId").equals(string(detail, "ForeignId"))) continue;
            JsonObject offer = e.getAsJsonObject().deepCopy(), rewards = data().getAsJsonObject("availableRewards").deepCopy();
            for (JsonElement held : request.getAsJsonObject("TestDriveEligibilityRequest").getAsJsonArray("Offers")) {
                if (string(held.getAsJsonObject(), "OfferId").equals(string(offer, "OfferId")) && !string(held.getAsJsonObject(), "AcceptedDate").isEmpty()) return null;
            }
            for (JsonElement reward : rewards.getAsJsonArray("AvailableRewards")) {
                reward.getAsJsonObject().addProperty("PhotoUrl", url.resolve(string(reward.getAsJsonObject(), "PhotoUrl")).toString());
            }
            offer.add("AvailableRewardsItem", rewards);
            return offer;
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Error", message);
        return o;
    }

    private static MockResponse reply(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add("d", result);
        return json(reply);
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            try (Reader r = new InputStreamReader(LegacyVdpApi.class.getResourceAsStream("/backend/legacyvdp.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
