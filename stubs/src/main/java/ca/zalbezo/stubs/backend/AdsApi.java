// Backend replacement, the ads part's endpoints (see BackendServer): the Prebid Server auction that
// R.string.prebid_auction_endpoint names (POST /openrtb2/auction), answered from backend/ads.json; the
// search API's reserve-it status (POST ReserveVehicle/GetStatus), from the vehicles of backend/data.json; the
// home's promo widget (see homePromo); the report-an-ad calls: the marketplace API's POST /api/email/ad/abuse (and the legacy /api/email/abuse) and the mobile API's GetFraudTypes and
// SetReportAbuse (the GetReportAdTypes and SendReportAd adapters), whose reasons are ads.json's "reportReasons".
package ca.zalbezo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class AdsApi {
    private static JsonObject data;
    private static JsonArray vehicles;

    private AdsApi() {}

    /** The answer to a request on this part's paths, or null when the path is not this part's. */
    static MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/openrtb2/auction") && request.getMethod().equals("POST")) {
            return auction(JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject());
        }
        if (path.endsWith("/ReserveVehicle/GetStatus")) {
            return reserveStatus(JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject().get("adId").getAsString());
        }
        if ((path.equals("/api/email/ad/abuse") || path.equals("/api/email/abuse")) && request.getMethod().equals("POST")) {
            JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
            String refusal = refusal(BackendServer.string(body, "Email"), BackendServer.string(body, "Category"), BackendServer.string(body, "Ad"));
            JsonObject ok = new JsonObject();
            if (refusal == null) ok.addProperty("Success", true);
            else ok.addProperty("ErrorMessage", refusal);
            return json(ok);
        }
        if (path.endsWith("/GetFraudTypes")) {
            boolean french = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject().get("languageCode").getAsInt() == 1;
            JsonArray items = new JsonArray();
            for (JsonElement r : data().getAsJsonArray("reportReasons")) {
                JsonObject item = new JsonObject();
                item.addProperty("Name", r.getAsJsonObject().get(french ? "fr" : "en").getAsString());
                item.add("Value", r.getAsJsonObject().get("value"));
                items.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("FraudTypeItems", items);
            return mobile(result);
        }
        if (path.endsWith("/SetReportAbuse")) {
            JsonObject report = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject().getAsJsonObject("reportAbuse");
            String type = BackendServer.string(report, "FraudType");
            String reason = "";
            for (JsonElement r : data().getAsJsonArray("reportReasons")) {
                if (r.getAsJsonObject().get("value").getAsString().equals(type)) reason = r.getAsJsonObject().get("en").getAsString();
            }
            String refusal = refusal(BackendServer.string(report, "Email"), reason,
                    BackendServer.string(report, "SourceID") + "-" + BackendServer.string(report, "ForeignID"));
            JsonObject result = new JsonObject();
            result.addProperty("Message", refusal == null ? "0:Report sent|Signalement envoyé" : "1:" + refusal + "|" + refusal);
            return mobile(result);
        }
        return null;
    }

    /** Why a report is refused (no valid email, a reason not on the list, an unknown ad), or null when taken. */
    private static String refusal(String email, String reason, String adId) {
        if (!email.matches("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) return "A valid email is required";
        boolean listed = false;
        for (JsonElement r : data().getAsJsonArray("reportReasons")) {
            JsonObject item = r.getAsJsonObject();
            listed |= reason.equals(item.get("en").getAsString()) || reason.equals(item.get("fr").getAsString());
        }
        if (!listed) return "A reason from the list is required";
        for (JsonElement v : vehicles()) {
            JsonObject vehicle = v.getAsJsonObject();
            String id = vehicle.get("SourceId").getAsString() + "-" + vehicle.get("ForeignId").getAsString();
            if (id.equals(adId) || vehicle.get("ForeignId").getAsString().equals(adId)) return null;
        }
        return "Ad not found";
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** Mobile API replies carry their result under "d". */
    private static MockResponse mobile(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add("d", result);
        return json(reply);
    }

    /** OpenRTB auction: per imp, the highest bid of the demand for its stored request id and one of its banner
     *  formats, with the Prebid targeting keys (hb_pb in $0.10 buckets, hb_bidder, hb_size). */
    private static MockResponse auction(JsonObject request) {
        String account = request.getAsJsonObject("app").getAsJsonObject("publisher").get("id").getAsString();
        if (!account.equals(data().get("prebidAccount").getAsString())) {
            return new MockResponse().setResponseCode(400).setBody("Invalid request: Prebid-server could not find account " + account);
        }
        JsonArray bids = new JsonArray();
        for (JsonElement i : request.getAsJsonArray("imp")) {
            JsonObject imp = i.getAsJsonObject();
            String stored = imp.getAsJsonObject("ext").getAsJsonObject("prebid").getAsJsonObject("storedrequest").get("id").getAsString();
            // Keeps only the highest-priced fitting offer per imp, so each imp gets at most one
            // bid. Prebid Server instead returns a bid from each bidder that answered.
            JsonObject best = null;
            for (JsonElement d : data().getAsJsonArray("demand")) {
                JsonObject offer = d.getAsJsonObject();
                if (offer.get("storedRequest").getAsString().equals(stored) && fits(imp, offer)
                        && (best == null || offer.get("price").getAsDouble() > best.get("price").getAsDouble())) best = offer;
            }
            if (best != null) bids.add(bid(imp.get("id").getAsString(), best));
        }
        JsonObject response = new JsonObject();
        response.add("id", request.get("id"));
        // All bids share one seatbid entry with no seat name, whereas Prebid Server groups bids
        // under a seat named for each bidder.
        JsonArray seatbid = new JsonArray();
        if (bids.size() > 0) {
            JsonObject seat = new JsonObject();
            seat.add("bid", bids);
            seatbid.add(seat);
        }
        response.add("seatbid", seatbid);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(response.toString());
    }

    /** The home's promo widget (a Banner item of the carousel's ad slot) that the widget list (GET /api/plp/v2) ends with: ads.json "homePromo". */
    static JsonObject homePromo() {
        return data().getAsJsonObject("homePromo").deepCopy();
    }

    /** {"status": "0"} not reserved, "1" reserved, "2" pending sale (ads.json "reservations" by "sourceId_foreignId"),
     *  "-1" not available for an ad id that no vehicle of data.json has. */
    private static MockResponse reserveStatus(String adId) {
        String status = "-1";
        for (JsonElement v : vehicles()) {
            JsonObject vehicle = v.getAsJsonObject();
            if ((vehicle.get("SourceId").getAsString() + "_" + vehicle.get("ForeignId").getAsString()).equals(adId)) {
                JsonElement reserved = data().getAsJsonObject("reservations").get(adId);
                status = reserved == null ? "0" : reserved.getAsString();
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(response.toString());
    }

    private static synchronized JsonArray vehicles() {
        if (vehicles == null) {
            try {
                vehicles = BackendServer.load().getAsJsonArray("vehicles");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return vehicles;
    }

    private static boolean fits(JsonObject imp, JsonObject offer) {
        for (JsonElement f : imp.getAsJsonObject("banner").getAsJsonArray("format")) {
            JsonObject format = f.getAsJsonObject();
            if (format.get("w").getAsInt() == offer.get("w").getAsInt() && format.get("h").getAsInt() == offer.get("h").getAsInt()) return true;
        }
        return false;
    }

    private static JsonObject bid(String impId, JsonObject offer) {
        double price = offer.get("price").getAsDouble();
        JsonObject targeting = new JsonObject();
        targeting.addProperty("hb_pb", String.format(Locale.ROOT, "%.2f", Math.floor(price * 10) / 10));
        targeting.addProperty("hb_bidder", offer.get("bidder").getAsString());
        targeting.addProperty("hb_size", offer.get("w").getAsInt() + "x" + offer.get("h").getAsInt());
        JsonObject prebid = new JsonObject();
        prebid.add("targeting", targeting);
        JsonObject ext = new JsonObject();
        ext.add("prebid", prebid);
        JsonObject bid = new JsonObject();
        bid.addProperty("id", impId + "-" + offer.get("bidder").getAsString());
        bid.addProperty("impid", impId);
        bid.addProperty("price", price);
        bid.add("w", offer.get("w"));
        bid.add("h", offer.get("h"));
        bid.add("ext", ext);
        return bid;
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            try (Reader r = new InputStreamReader(AdsApi.class.getResourceAsStream("/backend/ads.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
