// Backend replacement, search part: stands in for the refinement trims endpoint of the marketplace API, the search
// cache files (CacheConfig.json and the refinement file of each category it names), the location suggestion service
// and the ad search's payment and location filters and distances, answering from data.json's vehicles and
// backend/search.json.
package ca.zalbezo.stubs.backend;

import static ca.zalbezo.stubs.backend.BackendServer.json;
import static ca.zalbezo.stubs.backend.BackendServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class SearchApi {
    /** The blob container of the search cache files (blob_url + "/" + search_cache_url + "/" + file). */
    private static final String CACHE = "/search-criteria-cache/";
    private static final JsonObject search = load();
    private static SearchApi instance;
    private final JsonArray vehicles;

    private SearchApi(JsonObject data) {
        vehicles = data.getAsJsonArray("vehicles");
    }

    private static JsonObject load() {
        try (Reader r = new InputStreamReader(SearchApi.class.getResourceAsStream("/backend/search.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ad search's payment filter (SearchQuery pmtrng "min,max", a 0 or empty end open; pmtfrq 1 monthly, 4 weekly,
     *  else bi-weekly; pmttrm months, 0 the longest; pmtcd and pmtti off the price): the loan payment on the vehicle's
     *  price at search.json's rate falls in the range. */
    static boolean paymentInRange(HttpUrl url, JsonObject v) {
        String range = url.queryParameter("pmtrng");
        if (range == null || range.isEmpty()) return true;
        JsonObject finance = search.getAsJsonObject("finance");
        String frequency = String.valueOf(url.queryParameter("pmtfrq"));
        int perYear = frequency.equals("1") ? 12 : frequency.equals("4") ? 52 : 26;
        int term = number(url, "pmttrm") > 0 ? number(url, "pmttrm") : finance.get("LongestTerm").getAsInt();
        double loan = Math.max(0, v.get("Price").getAsDouble() - number(url, "pmtcd") - number(url, "pmtti"));
        double rate = finance.get("Rate").getAsDouble() / 100 / perYear;
        double payment = loan * rate / (1 - Math.pow(1 + rate, -Math.round(term * perYear / 12.0)));
        String[] ends = range.split(",", -1);
        int min = ends[0].isEmpty() ? 0 : Integer.parseInt(ends[0]), max = ends.length < 2 || ends[1].isEmpty() ? 0 : Integer.parseInt(ends[1]);
        return payment >= min && (max <= 0 || payment <= max);
    }

    /** The ad search's location filter: the vehicle's point ("at": its dealer's, or its own for a private seller) lies
     *  within km of the search's point (great-circle), or with km -2 (Provincial) the vehicle is in the province of the
     *  place nearest it; km -1 (National), no location or a place search.json does not know: any. */
    static boolean nearby(HttpUrl url, JsonObject at, String province) {
        double[] circle = circle(url);
        if (circle == null || circle[2] == -1) return true;
        JsonObject places = search.getAsJsonObject("places");
        if (circle[2] == -2) return places.keySet().stream().min(Comparator.comparingDouble(n -> distance(circle, point(places.getAsJsonArray(n))))).get().endsWith(", " + province);
        Double km = distance(url, at);
        return km != null && km <= circle[2];
    }

    /** The km from the search's point to "at"'s (its Latitude and Longitude), null when either is unknown. */
    static Double distance(HttpUrl url, JsonObject at) {
        double[] circle = circle(url);
        if (circle == null || !at.has("Latitude")) return null;
        return distance(circle, new double[] {at.get("Latitude").getAsDouble(), at.get("Longitude").getAsDouble()});
    }

    /** The search's point and radius {latitude, longitude, km} (SearchQuery ptrad "lat,long,km", the device's point, or
     *  ptradloc "km,place", a place of search.json's places or a postal code of its postalAreas), null without one. */
    private static double[] circle(HttpUrl url) {
        String point = url.queryParameter("ptrad"), place = url.queryParameter("ptradloc");
        if (point != null && point.split(",").length == 3) {
            String[] p = point.split(",");
            return new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1]), Integer.parseInt(p[2])};
        }
        if (place == null || !place.contains(",")) return null;
        JsonObject places = search.getAsJsonObject("places");
        String name = place.substring(place.indexOf(',') + 1), area = (name.replace(" ", "").toUpperCase(Locale.ROOT) + "   ").substring(0, 3);
        double[] from = point(places.has(name) ? places.getAsJsonArray(name) : search.getAsJsonObject("postalAreas").getAsJsonArray(area));
        return from == null ? null : new double[] {from[0], from[1], Integer.parseInt(place.substring(0, place.indexOf(',')))};
    }

    private static double[] point(JsonArray p) {
        return p == null ? null : new double[] {p.get(0).getAsDouble(), p.get(1).getAsDouble()};
    }

    /** The great-circle distance in km between two [latitude, longitude] points. */
    private static double distance(double[] a, double[] b) {
        double h = Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static int number(HttpUrl url, String name) {
        String value = url.queryParameter(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The answer to a search-part request over the server's data, or null when the path is not one of its. */
    static synchronized MockResponse answer(JsonObject data, RecordedRequest request, HttpUrl url, String path) {
        if (instance == null || instance.vehicles != data.getAsJsonArray("vehicles")) instance = new SearchApi(data);
        return instance.answer(request, url, path);
    }

    private MockResponse answer(RecordedRequest request, HttpUrl url, String path) {
        if (path.equals("/api/refinement/trims")) return json(trims(url.queryParameter("mk"), url.queryParameter("md")));
        if (path.equals(CACHE + "CacheConfig.json")) return json(cacheConfig());
        if (path.matches(CACHE + "refinement-\\d+\\.json")) {
            String id = path.substring(path.lastIndexOf('-') + 1, path.length() - 5);
            JsonArray rows = refinements(Integer.parseInt(id));
            return rows != null ? json(rows) : null;
        }
        if (path.endsWith("/GetLocationSuggestions")) {
            JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            return json(suggestions(string(body, "prefixText"), body.has("count") ? body.get("count").getAsInt() : 20));
        }
        return null;
    }

    /** RefinementService.getTrims: the trims of the vehicles of that make and model, as TrimResponse reads them. */
    private JsonObject trims(String make, String model) {
        Set<String> trims = new LinkedHashSet<>();
        for (JsonElement e : vehicles) {
            JsonObject v = e.getAsJsonObject();
            if (string(v, "Make").equalsIgnoreCase(make) && string(v, "Model").equalsIgnoreCase(model) && !string(v, "Trim").isEmpty()) {
                trims.add(string(v, "Trim"));
            }
        }
        JsonArray list = new JsonArray();
        trims.forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("TrimList", list);
        return result;
    }

    /** GetRefinementConfigAdapter: the refinement file of each category, keyed by its category path id. */
    private JsonObject cacheConfig() {
        JsonObject config = new JsonObject();
        for (JsonElement c : search.getAsJsonArray("categories")) {
            int id = c.getAsJsonObject().get("C2").getAsInt();
            config.addProperty(String.valueOf(id), "refinement-" + id + ".json");
        }
        return config;
    }

    /** GetRefinementJsonAdapter: one RefinementCacheData row per make, model, category id, type and subtype of the
     *  category's vehicles, C2 being the vehicle's own id (the form narrows makes by it when a type is picked) and
     *  C3En/C3Fr and C4En/C4Fr its type and subtype (the form's lists, the search's c3en/c3fr and c4en/c4fr), the
     *  category's where the vehicle names none. */
    private JsonArray refinements(int categoryId) {
        for (JsonElement c : search.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            if (category.get("C2").getAsInt() != categoryId) continue;
            Set<String> seen = new LinkedHashSet<>();
            JsonArray rows = new JsonArray();
            for (JsonElement e : vehicles) {
                JsonObject v = e.getAsJsonObject();
                String id = Listings.categoryId(v);
                if (!category.getAsJsonArray("Paths").contains(new JsonPrimitive(Integer.parseInt(id)))) continue;
                if (!seen.add(string(v, "Make") + "|" + string(v, "Model") + "|" + id + "|" + string(v, "C3En") + "|" + string(v, "C4En"))) continue;
                JsonObject row = category.deepCopy();
                row.remove("Paths");
                for (String type : new String[] {"C3En", "C3Fr", "C4En", "C4Fr"}) if (v.has(type)) row.add(type, v.get(type));
                row.addProperty("C2", Integer.parseInt(id));
                row.addProperty("Mk", string(v, "Make"));
                row.addProperty("Md", string(v, "Model"));
                rows.add(row);
            }
            return rows;
        }
        return null;
    }

    /** GetLocationSuggestionAdapter: up to count places starting with the prefix, under "d". */
    private JsonObject suggestions(String prefix, int count) {
        JsonArray found = new JsonArray();
        String p = prefix.trim().toLowerCase(Locale.ROOT);
        for (String place : search.getAsJsonObject("places").keySet()) {
            if (found.size() < count && !p.isEmpty() && place.toLowerCase(Locale.ROOT).startsWith(p)) found.add(place);
        }
        JsonObject result = new JsonObject();
        result.add("d", found);
        return result;
    }
}
