// Backend replacement, the valuation part (see BackendServer): the legacy valuation adapters' makes, models, years
// and trims lists, one after another, and the estimates for a trim, answered from backend/valuation.json.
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
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class ValuationApi {
    private static final String PREFIX = "/api/valuations/";
    private static JsonObject data;

    private ValuationApi() {}

    /** The answer to a request on this part's paths, or null when the path is not this part's. */
    static MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (!path.startsWith(PREFIX)) return null;
        switch (path.substring(PREFIX.length())) {
            case "makes": return json(data().getAsJsonArray("makes"));
            case "models": return json(where(data().getAsJsonArray("models"), "MakeId", url.queryParameter("makeid")));
            case "years": return json(years(url.queryParameter("modelid")));
            case "trims": return json(where(where(trims(), "ModelId", url.queryParameter("modelid")), "YearId", url.queryParameter("yearid")));
            case "allestimates": return estimates(url);
            default: return null;
        }
    }

    private static JsonArray trims() {
        return data().getAsJsonArray("trims");
    }

    private static JsonArray where(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (string(e.getAsJsonObject(), key).equals(value)) out.add(e);
        }
        return out;
    }

    /** The years a model has trims in, as Key/Value pairs. */
    private static JsonArray years(String modelId) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : where(trims(), "ModelId", modelId)) {
            String year = string(e.getAsJsonObject(), "YearId");
            if (seen.add(year)) {
                JsonObject y = new JsonObject();
                y.addProperty("Key", year);
                y.addProperty("Value", string(e.getAsJsonObject(), "Year"));
                out.add(y);
            }
        }
        return out;
    }

    /** allestimates: the trim's base price, lowered for condition (0 fair, 1 good, 2 excellent), mileage and an
     *  accident; trade-in below private sale, the tax saved on a trade-in at the rate of the postal code's province. */
    private static MockResponse estimates(HttpUrl url) {
        JsonObject trim = null;
        for (JsonElement e : where(trims(), "Id", url.queryParameter("trimId"))) trim = e.getAsJsonObject();
        if (trim == null) return json(message("No such trim")).setResponseCode(404);
        JsonObject rules = data().getAsJsonObject("estimateRules");
        double price = trim.get("BasePrice").getAsDouble()
                * rules.getAsJsonArray("conditionFactor").get(Integer.parseInt(url.queryParameter("condition"))).getAsDouble()
                - Integer.parseInt(url.queryParameter("mileage")) * rules.get("perKm").getAsDouble();
        if ("1".equals(url.queryParameter("accident"))) price *= rules.get("accidentFactor").getAsDouble();
        price = Math.max(price, rules.get("floor").getAsDouble());
        String postalCode = url.queryParameter("postalCode");
        JsonElement tax = rules.getAsJsonObject("taxByPostalPrefix").get(postalCode.substring(0, 1).toUpperCase());
        int taxPercent = tax != null ? tax.getAsInt() : rules.get("defaultTax").getAsInt();
        double tradeIn = price * rules.get("tradeInFactor").getAsDouble();
        JsonObject result = new JsonObject();
        result.add("TradeInEstimatesResult", estimate(tradeIn, rules, taxPercent));
        result.add("BuyingEstimatesResult", estimate(price * rules.get("retailFactor").getAsDouble(), rules, taxPercent));
        result.add("SellingEstimatesResult", estimate(price, rules, 0));
        result.add("ValuationFAQ", data().getAsJsonArray("faq"));
        result.addProperty("ValuationsDisclaimer", data().get("disclaimer").getAsString());
        return json(result);
    }

    private static JsonObject estimate(double average, JsonObject rules, int taxPercent) {
        double spread = rules.get("spread").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("MarketPriceLow", Math.round(average * (1 - spread)));
        o.addProperty("MarketPriceAverage", Math.round(average));
        o.addProperty("MarketPriceHigh", Math.round(average * (1 + spread)));
        o.addProperty("MarketPriceTaxAmount", Math.round(average * taxPercent / 100));
        o.addProperty("MarketPriceTaxPercentage", taxPercent);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            try (Reader r = new InputStreamReader(ValuationApi.class.getResourceAsStream("/backend/valuation.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
