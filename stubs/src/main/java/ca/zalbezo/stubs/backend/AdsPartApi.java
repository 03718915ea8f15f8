// Backend replacement, the ads part's endpoints (see BackendServer): the Prebid Server auction that
// R.string.prebid_auction_endpoint names (POST /openrtb2/auction), answered from backend/ads.json; the
// search API's reserve-it status (POST ReserveVehicle/GetStatus), from the vehicles of backend/data.json.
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

final class AdsPartApi {
    private static JsonObject data;
    private static JsonArray vehicles;

    private AdsPartApi() {}

    /** The answer to a request on this part's paths, or null when the path is not this part's. */
    static MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/openrtb2/auction") && request.getMethod().equals("POST")) {
            return auction(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
        }
        if (path.endsWith("/ReserveVehicle/GetStatus")) {
            return reserveStatus(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject().get("adId").getAsString());
        }
        return null;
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
        JsonArray seatbid = new JsonArray();
        if (bids.size() > 0) {
            JsonObject seat = new JsonObject();
            seat.add("bid", bids);
            seatbid.add(seat);
        }
        response.add("seatbid", seatbid);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(response.toString());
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
            try (Reader r = new InputStreamReader(AdsPartApi.class.getResourceAsStream("/backend/ads.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
