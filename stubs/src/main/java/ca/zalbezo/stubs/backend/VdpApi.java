// Backend replacement, the vehicle details part (see BackendServer): the price analysis and listing history that the
// ad detail carries, worked out from the listings of backend/data.json and the market sample and price history of
// backend/vdp.json,
// and the vehicle spotlight campaigns (GET /api/vdp/spotlights).
package ca.zalbezo.stubs.backend;

import static ca.zalbezo.stubs.backend.BackendServer.json;
import static ca.zalbezo.stubs.backend.BackendServer.string;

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

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class VdpApi {
    private static JsonObject data;

    private VdpApi() {}

    /** The answer to a request on this part's paths, or null when the path is not this part's. */
    static MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().equals("/api/vdp/spotlights")) {
            JsonArray spotlights = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("spotlights")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                for (String image : new String[] {"ImageUrlEN", "ImageUrlFR"}) s.addProperty(image, url.resolve(string(s, image)).toString());
                spotlights.add(s);
            }
            JsonObject result = new JsonObject();
            result.add("VehicleSpotlights", spotlights);
            return json(result);
        }
        return null;
    }

    /** Adds to an ad detail its price analysis, from the prices of the same make and model within two model years in
     *  the listings and vdp.json's market sample (none when the ad has no such comparable), and its listing history. */
    static JsonObject detail(JsonObject detail, JsonArray vehicles) {
        if (detail == null) return null;
        JsonObject spec = detail.getAsJsonObject("SpecInfo");
        int year = spec.get("Year").getAsInt();
        double sum = 0;
        int count = 0;
        JsonArray comparables = new JsonArray();
        comparables.addAll(vehicles);
        comparables.addAll(data().getAsJsonArray("market"));
        for (JsonElement e : comparables) {
            JsonObject v = e.getAsJsonObject();
            if (string(v, "Make").equals(string(spec, "Make")) && string(v, "Model").equals(string(spec, "Model"))
                    && Math.abs(v.get("Year").getAsInt() - year) <= 2 && !string(v, "ForeignId").equals(string(detail, "ForeignId"))) {
                sum += v.get("Price").getAsDouble();
                count++;
            }
        }
        double price = detail.getAsJsonObject("Hero").get("Price").getAsDouble();
        if (count > 0) {
            double average = (sum + price) / (count + 1);
            JsonObject analysis = new JsonObject();
            analysis.addProperty("MarketAvgPrice", Math.round(average));
            analysis.addProperty("Great", Math.round(average * 0.90));
            analysis.addProperty("Good", Math.round(average * 0.95));
            analysis.addProperty("Fair", Math.round(average * 1.05));
            analysis.addProperty("FairPriceRangeLow", Math.round(average * 0.95));
            analysis.addProperty("FairPriceRangeHigh", Math.round(average * 1.05));
            detail.add("PriceAnalysis", analysis);
        }
        JsonElement earlier = data().getAsJsonObject("priceHistory").get(string(detail, "ForeignId"));
        if (earlier != null) {
            JsonArray history = new JsonArray();
            for (JsonElement e : earlier.getAsJsonArray()) history.add(priceEntry(e.getAsJsonObject().get("Price").getAsDouble(), string(e.getAsJsonObject(), "Date"), true));
            history.add(priceEntry(price, "Current price", false));
            double first = earlier.getAsJsonArray().get(0).getAsJsonObject().get("Price").getAsDouble();
            JsonObject listingHistory = new JsonObject();
            listingHistory.addProperty("PriceDrop", first - price);
            listingHistory.addProperty("PriceDropText", first > price ? "Price dropped " + money(first - price) : "");
            listingHistory.add("PriceHistory", history);
            detail.add("ListingHistory", listingHistory);
        }
        return detail;
    }

    private static JsonObject priceEntry(double price, String text, boolean struck) {
        JsonObject entry = new JsonObject();
        entry.addProperty("FormattedPrice", money(price));
        entry.addProperty("FormattedText", text);
        entry.addProperty("IsStrikeThrough", struck);
        entry.addProperty("Type", struck ? 1 : 0);
        return entry;
    }

    private static String money(double amount) {
        return String.format(Locale.CANADA, "$%,.0f", amount);
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            try (Reader r = new InputStreamReader(VdpApi.class.getResourceAsStream("/backend/vdp.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
