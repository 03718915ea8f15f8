// Backend replacement, the vehicle details part (see BackendServer): the price analysis and listing history that the
// ad detail carries, worked out from the listings of backend/data.json and the market sample and price history of
// backend/vdp.json, the gallery with the ad's video,
// the ad's permissions, condition analysis, certified pre-owned program, warranty, fuel economy, new-car pricing,
// subprime financing, CarProof report, up-sells and its dealer's financing (vdp.json's ads and finance),
// the vehicle spotlight campaigns (GET /api/vdp/spotlights) with their images, the in-demand badge
// (GET /api/ad/detail/indemand), the dealer page's dealer (GET /api/dealer/detail), the upload of ad-view
// statistics (POST /api/Statistics, StatisticsAdapter: the count of the views it took in) and the site's short
// links to an ad (GET /go/{SourceId}-{ForeignId}, which a shared ad carries: a redirect to the ad's page on the site).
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
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class VdpApi {
    private static final String PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static JsonObject data;

    private VdpApi() {}

    /** The answer to a request on this part's paths, or null when the path is not this part's. */
    static MockResponse answer(RecordedRequest request, JsonObject listings) {
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().equals("/api/Statistics") && request.getMethod().equals("POST")) {
            JsonArray views = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject().getAsJsonArray("VehicleTrackingInfo");
            for (JsonElement e : views) {
                if (string(e.getAsJsonObject(), "ForeignId").isEmpty() || string(e.getAsJsonObject(), "DefinitionId").isEmpty()) {
                    throw new IllegalArgumentException("A view names no ad or no kind");
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("Count", views.size());
            return json(result);
        }
        if (url.encodedPath().equals("/api/ad/detail/indemand")) {
            JsonObject vehicle = find(listings.getAsJsonArray("vehicles"), url.queryParameter("foreignid"), url.queryParameter("sourceid"));
            return vehicle == null ? json(new JsonObject()).setResponseCode(404) : json(inDemand(vehicle, listings.getAsJsonArray("vehicles")));
        }
        if (url.encodedPath().matches("/go/\\d+-\\d+")) {
            String[] ids = url.pathSegments().get(1).split("-");
            JsonObject v = find(listings.getAsJsonArray("vehicles"), ids[1], ids[0]);
            if (v == null) return json(new JsonObject()).setResponseCode(404);
            String[] names = {string(v, "Make"), string(v, "Model"), string(v, "Province")};
            for (int i = 0; i < names.length; i++) names[i] = names[i].toLowerCase(Locale.ROOT).replace(' ', '-');
            return new MockResponse().setResponseCode(301).setHeader("Location", string(data(), "site")
                    + "/a/" + String.join("/", names) + "/" + ids[0] + "_" + ids[1] + "_");
        }
        if (url.encodedPath().equals("/api/dealer/detail")) {
            for (JsonElement e : listings.getAsJsonArray("dealers")) {
                JsonObject dealer = e.getAsJsonObject().deepCopy();
                if (string(dealer, "CompanyId").equals(url.queryParameter("foreignId"))) {
                    dealer.addProperty("ForeignId", string(dealer, "CompanyId"));
                    dealer.addProperty("SourceId", url.queryParameter("sourceId"));
                    return json(dealer);
                }
            }
            return json(new JsonObject()).setResponseCode(404);
        }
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
        // A campaign's image: a one-pixel PNG in the campaign's place.
        for (JsonElement e : data().getAsJsonArray("spotlights")) {
            JsonObject s = e.getAsJsonObject();
            if (url.encodedPath().equals(string(s, "ImageUrlEN")) || url.encodedPath().equals(string(s, "ImageUrlFR"))) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Base64.getDecoder().decode(PIXEL_PNG)));
            }
        }
        return null;
    }

    /** Adds to an ad detail its price analysis, from the prices of the same make and model within two model years in
     *  the listings and vdp.json's market sample (none when the ad has no such comparable), its listing history, the
     *  extras vdp.json's ads give it and the financing its dealer offers. */
    static JsonObject detail(JsonObject detail, JsonArray vehicles, HttpUrl url) {
        if (detail == null) return null;
        extras(detail, url);
        JsonObject spec = detail.getAsJsonObject("SpecInfo");
        // The make and model as the search names them (the similar-vehicles search sends them as mk and md).
        spec.add("SearchMake", spec.get("Make"));
        spec.add("SearchModel", spec.get("Model"));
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
        // The gallery (Media.Gallery, as Media.fromJson and AdDetailMedia read it): the main photo (type 1), the other
        // photos (5) and the ad's YouTube video from vdp.json's videos (8, its Source the video id the player loads).
        JsonObject media = detail.getAsJsonObject("Media");
        JsonArray gallery = new JsonArray();
        gallery.add(galleryItem(1, media.get("MainPhotoUrl")));
        for (JsonElement photo : media.getAsJsonArray("PhotoUrls")) gallery.add(galleryItem(5, photo));
        JsonElement video = data().getAsJsonObject("videos").get(string(detail, "ForeignId"));
        JsonArray videos = new JsonArray();
        if (video != null) {
            gallery.add(galleryItem(8, video));
            videos.add(video);
        }
        media.add("Gallery", gallery);
        media.add("VideoUrls", videos);
        JsonElement earlier = data().getAsJsonObject("priceHistory").get(string(detail, "ForeignId"));
        if (earlier != null) {
            JsonArray history = new JsonArray();
            for (JsonElement e : earlier.getAsJsonArray()) history.add(priceEntry(e.getAsJsonObject().get("Price").getAsDouble(), string(e.getAsJsonObject(), "Date"), true));
            history.add(priceEntry(price, "Current price", false));
            double first = earlier.getAsJsonArray().get(0).getAsJsonObject().get("Price").getAsDouble();
            JsonObject listingHistory = new JsonObject();
            listingHistory.addProperty("PriceDrop", first > price ? money(first - price) : "");
            listingHistory.addProperty("PriceDropText", first > price ? "Price dropped " + money(first - price) : "");
            listingHistory.add("PriceHistory", history);
            detail.add("ListingHistory", listingHistory);
        }
        return detail;
    }

    /** vdp.json's ads, by ForeignId: the ad's Permissions (reserve it, transparency) beside its listing's, its condition
     *  analysis (ConditionalAnalysis), certified pre-owned program (Cpo), warranty (WarrantyDescription), fuel economy,
     *  new-car pricing and highlights (NewCarPricingInfo), subprime financing (SubPrime, its Url path as a URL at this
     *  host), its CarProof report mode
     *  (CarProofModeName, with the report's URL at this host, by the VIN) and its UpSells (dates as the epoch seconds
     *  UpSell.fromJSON reads, a Value path as a URL at this host: the digital retail page); and vdp.json's finance, by
     *  the dealer's CompanyId, as the ad's FinanceInfoV2 at the ad's price (InternetPrice). */
    private static void extras(JsonObject detail, HttpUrl url) {
        JsonObject ad = data().getAsJsonObject("ads").getAsJsonObject(string(detail, "ForeignId"));
        if (ad != null) {
            if (ad.has("Permissions")) {
                JsonObject permissions = ad.getAsJsonObject("Permissions").deepCopy();
                if (detail.get("Permissions") instanceof JsonObject) detail.getAsJsonObject("Permissions").entrySet().forEach(e -> permissions.add(e.getKey(), e.getValue()));
                detail.add("Permissions", permissions);
            }
            for (String key : new String[] {"ConditionalAnalysis", "Cpo", "WarrantyDescription", "FuelEconomy", "NewCarPricingInfo", "SubPrime"}) {
                if (ad.has(key)) detail.add(key, ad.get(key).deepCopy());
            }
            if (ad.has("SubPrime")) detail.getAsJsonObject("SubPrime").addProperty("Url", url.resolve(string(ad.getAsJsonObject("SubPrime"), "Url")).toString());
            if (ad.has("CarProof")) {
                JsonObject carProof = new JsonObject();
                carProof.add("CarProofModeName", ad.get("CarProof"));
                carProof.addProperty("CarProofUrl", url.resolve("/carproof/report?vin=" + string(detail.getAsJsonObject("SpecInfo"), "Vin")).toString());
                detail.add("CarProof", carProof);
            }
            if (ad.has("UpSells")) {
                JsonArray upSells = new JsonArray();
                for (JsonElement e : ad.getAsJsonArray("UpSells")) {
                    JsonObject upSell = e.getAsJsonObject().deepCopy();
                    for (String date : new String[] {"StartDate", "EndDate"}) {
                        upSell.addProperty(date, LocalDate.parse(string(upSell, date)).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
                    }
                    if (string(upSell, "Value").startsWith("/")) upSell.addProperty("Value", url.resolve(string(upSell, "Value")).toString());
                    upSells.add(upSell);
                }
                detail.add("UpSells", upSells);
            }
        }
        JsonObject dealer = detail.getAsJsonObject("DealerInfo");
        JsonElement finance = dealer == null ? null : data().getAsJsonObject("finance").get(string(dealer, "CompanyId"));
        if (finance != null) {
            JsonObject info = finance.getAsJsonObject().deepCopy();
            info.add("InternetPrice", detail.getAsJsonObject("Hero").get("Price"));
            detail.add("FinanceInfoV2", info);
        }
    }

    private static JsonObject galleryItem(int type, JsonElement source) {
        JsonObject item = new JsonObject();
        item.addProperty("Type", type);
        item.add("Source", source);
        return item;
    }

    private static JsonObject find(JsonArray vehicles, String foreignId, String sourceId) {
        for (JsonElement e : vehicles) {
            JsonObject v = e.getAsJsonObject();
            if (string(v, "ForeignId").equals(foreignId) && string(v, "SourceId").equals(sourceId)) return v;
        }
        return null;
    }

    /** GET /api/ad/detail/indemand (GetInDemandAdapter, read as InDemand): an ad is in demand when at least two listings
     *  or recent sales of its make and model within two model years ask more than it does; otherwise no title. */
    private static JsonObject inDemand(JsonObject vehicle, JsonArray vehicles) {
        JsonArray comparables = new JsonArray();
        comparables.addAll(vehicles);
        comparables.addAll(data().getAsJsonArray("market"));
        int dearer = 0;
        for (JsonElement e : comparables) {
            JsonObject v = e.getAsJsonObject();
            if (string(v, "Make").equals(string(vehicle, "Make")) && string(v, "Model").equals(string(vehicle, "Model"))
                    && Math.abs(v.get("Year").getAsInt() - vehicle.get("Year").getAsInt()) <= 2
                    && v.get("Price").getAsDouble() > vehicle.get("Price").getAsDouble()) dearer++;
        }
        JsonObject result = new JsonObject();
        if (dearer >= 2) {
            result.addProperty("Title", "In demand");
            result.addProperty("Description", dearer + " similar " + string(vehicle, "Make") + " " + string(vehicle, "Model") + " listings ask more than this one.");
            result.addProperty("ImageUrl", "");
        }
        return result;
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
