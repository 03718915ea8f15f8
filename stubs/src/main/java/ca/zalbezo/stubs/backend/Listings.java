// Backend replacement: stands in for the marketplace API's listings (vehicle search, home widgets, ad detail),
// computed from the vehicles and dealers of backend/data.json.
package ca.zalbezo.stubs.backend;

import static ca.zalbezo.stubs.backend.BackendServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Builds every answer from the vehicles and dealers read once in the constructor, with dealers
 * keyed by CompanyId, and never writes back, so every call sees the same data. search and widgets
 * both start from matching, which checks each query parameter against vehicle fields, and summary
 * shapes each chosen vehicle into ad JSON with photo URLs resolved against the request URL. A
 * vehicle's place is its dealer when its CompanyId names one, else the vehicle itself, and that
 * place feeds the nearby filter, the distance sort and Distance. search sorts first and then
 * pages, with p as the number skipped (default 0) and t as the page size (default 15): p=15, t=15
 * over 40 matches returns matches 15 to 29 with TotalSummaries 40. The great-price average in
 * widgets is taken over all vehicles of the same make and model, not only over the matches.
 */
final class Listings {
    /** Data-file fields that are not part of an ad summary. */
    private static final List<String> NOT_IN_SUMMARY = List.of("Photos", "Added", "Vin", "Description", "Features", "C3En", "C3Fr", "C4En", "C4Fr");
    private static final int WIDGET_MAX = 10;

    private final List<JsonObject> vehicles = new ArrayList<>();
    private final Map<String, JsonObject> dealers = new HashMap<>();

    Listings(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("vehicles")) vehicles.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("dealers")) dealers.put(string(e.getAsJsonObject(), "CompanyId"), e.getAsJsonObject());
    }

    /** The SRP query's (SearchQuery.SRP_QUERY) picks, by wire key, and the vehicle field each one names: the make mk and model md, the form's
     *  English or French key (the picked words are the form's own string arrays, alike in both languages; a non-car
     *  type c3 / subtype c4 is named in each language by the search cache) and a comma list for a multiple pick. */
    private static final Map<String, String> PICKS = Map.ofEntries(Map.entry("mk", "Make"), Map.entry("md", "Model"),
            Map.entry("c3en", "C3En"), Map.entry("c3fr", "C3Fr"), Map.entry("c4en", "C4En"), Map.entry("c4fr", "C4Fr"),
            Map.entry("trnen", "Transmission"), Map.entry("trnfr", "Transmission"), Map.entry("ften", "FuelType"), Map.entry("ftfr", "FuelType"),
            Map.entry("bdyen", "BodyStyle"), Map.entry("bdyfr", "BodyStyle"), Map.entry("eclren", "ExteriorColour"), Map.entry("eclrfr", "ExteriorColour"),
            Map.entry("drven", "DriveTrain"), Map.entry("drvfr", "DriveTrain"), Map.entry("engen", "Engine"), Map.entry("engfr", "Engine"),
            Map.entry("scen", "SeatingCapacity"), Map.entry("scfr", "SeatingCapacity"), Map.entry("noden", "Doors"), Map.entry("nodfr", "Doors"),
            Map.entry("slp", "Sleeps"), Map.entry("slo", "SlideOuts"));
    /** The SRP query's "min,max" ranges (an empty end open; the photo count's "[1,]" bracketed), by wire key, and the vehicle field each one bounds. */
    private static final Map<String, String> RANGES = Map.of("yr", "Year", "pr", "Price", "odm", "Mileage", "noh", "NumberOfHours",
            "lf", "Length", "hop", "HorsePower", "es", "EngineSize", "wgt", "Weight", "whb", "Wheelbase", "pc", "Photos");
    /** The SRP query's on/off flags, by wire key, and the vehicle field that must be true while one is "true" ("false",
     *  as fcpf and hcp always go out when off, filters nothing): a free CarProof report, a custom photo, and the buying
     *  options (contactless services and each online service). */
    private static final Map<String, String> FLAGS = Map.ofEntries(
            Map.entry("fcpf", "HasFreeCarProof"), Map.entry("hcp", "HasCustomPhoto"), Map.entry("hcs", "HasContactlessServices"),
            Map.entry("hhd", "HasHomeDelivery"), Map.entry("hhtd", "HasHomeTestDrive"), Map.entry("hva", "HasVirtualAppraisal"),
            Map.entry("hor", "HasOnlineReservation"), Map.entry("hdr", "HasDigitalRetail"), Map.entry("halc", "HasLiveChat"),
            Map.entry("htb", "HasTryBeforeYouBuy"), Map.entry("hmb", "HasMoneyBackGuarantee"));
    /** The contactless services that an ad tells the app by its "UpSells" entries (UpSell.parseJson), by upsell name,
     *  and the vehicle field that offers each. */
    private static final Map<String, String> UPSELLS = Map.of("HomeDelivery", "HasHomeDelivery", "HomeTestDrive", "HasHomeTestDrive");

    /** The vehicles that meet the SRP query: trim, st, q, the category ids c2, each of PICKS and RANGES that the
     *  query carries (a vehicle without that field does not meet it), each of FLAGS that is on, a price (haspr "true":
     *  above 0), the top ads (tapp "true": the vehicles of a dealer whose TopAd is true), the certified pre-owned status
     *  cps ("2" certified only, "1" none certified), the seller type lt (SellerType.toValue: a dealer's vehicle names its
     *  CompanyId, a private one none), the dealer cpny (the dealer page's inventory: its CompanyId), the payment
     *  (SearchApi.paymentInRange) and the location ptrad /
     *  ptradloc (SearchApi.nearby: the dealer's point, a private vehicle's own); less the ad that
     *  excid ("sourceId-foreignId", the similar-vehicles query's own ad) names. */
    private List<JsonObject> matching(HttpUrl url) {
        List<JsonObject> found = new ArrayList<>();
        String trim = parameter(url, "trim"), status = parameter(url, "st"), keywords = parameter(url, "q");
        String categories = parameter(url, "c2"), excluded = parameter(url, "excid"), seller = parameter(url, "lt"), certified = parameter(url, "cps");
        String company = parameter(url, "cpny");
        for (JsonObject v : vehicles) {
            String text = (string(v, "Make") + " " + string(v, "Model") + " " + string(v, "Trim") + " " + string(v, "Description")).toLowerCase(Locale.ROOT);
            if ((trim == null || trim.equalsIgnoreCase(string(v, "Trim")))
                    && (status == null || status.equals(v.get("IsNewCar").getAsBoolean() ? "New" : "Used"))
                    && (keywords == null || text.contains(keywords.toLowerCase(Locale.ROOT)))
                    && !(string(v, "SourceId") + "-" + string(v, "ForeignId")).equals(excluded)
                    && (categories == null || List.of(categories.split(",")).contains(categoryId(v)))
                    && (seller == null || seller.matches("Dealer|Commercants") == !string(v, "CompanyId").isEmpty())
                    && (company == null || company.equals(string(v, "CompanyId")))
                    && PICKS.entrySet().stream().allMatch(p -> picked(parameter(url, p.getKey()), v, p.getValue()))
                    && RANGES.entrySet().stream().allMatch(r -> inRange(parameter(url, r.getKey()), v, r.getValue()))
                    && FLAGS.entrySet().stream().allMatch(f -> !"true".equals(parameter(url, f.getKey())) || flag(v, f.getValue()))
                    && (!"true".equals(parameter(url, "haspr")) || v.has("Price") && v.get("Price").getAsDouble() > 0)
                    && (!"true".equals(parameter(url, "tapp")) || flag(at(v), "TopAd"))
                    && (certified == null || !certified.matches("[12]") || certified.equals("2") == flag(v, "CertifiedPreOwned"))
                    && SearchApi.paymentInRange(url, v)
                    && SearchApi.nearby(url, at(v), string(v, "Province"))) {
                found.add(v);
            }
        }
        return found;
    }

    /** The level-2 category id of a vehicle's CategoryPath ("2/7": cars; trucks, "2/11", when it has none). */
    static String categoryId(JsonObject v) {
        return (v.has("CategoryPath") ? string(v, "CategoryPath") : "2/11").split("/")[1];
    }

    /** A pick (none: any) is met by a vehicle whose field is one of its comma-separated values, "N+" meaning N or more. */
    private static boolean picked(String values, JsonObject v, String field) {
        if (values == null) return true;
        String value = string(v, field);
        for (String pick : values.split(",")) {
            pick = pick.trim();
            if (pick.equalsIgnoreCase(value)) return true;
            if (pick.matches("\\d+\\+") && value.matches("\\d+") && Integer.parseInt(value) >= Integer.parseInt(pick.substring(0, pick.length() - 1))) return true;
        }
        return false;
    }

    /** A data-file flag: the vehicle's field is there and true. */
    private static boolean flag(JsonObject v, String field) {
        return v.has(field) && v.get(field).getAsBoolean();
    }

    private static boolean inRange(String range, JsonObject v, String field) {
        if (range == null) return true;
        if (!v.has(field)) return false;
        String[] ends = range.replaceAll("[\\[\\]]", "").split(",", -1);
        double value = v.get(field).getAsDouble();
        return (ends[0].isEmpty() || value >= Double.parseDouble(ends[0]))
                && (ends.length < 2 || ends[1].isEmpty() || value <= Double.parseDouble(ends[1]));
    }

    /** GET /api/ad/search/v2 (GetAdSearchAdapter): the page of matches that skip "p" and page size "t" select, in the
     *  order of "srt" (SortSearchKey: 23/24 price, 21/22 odometer, 17/18 year, 1/2 date added, ascending/descending;
     *  11 nearest the search's point first, those without a known distance last). */
    JsonObject search(HttpUrl url) {
        List<JsonObject> found = matching(url);
        String sort = parameter(url, "srt");
        Comparator<JsonObject> order = null;
        switch (sort == null ? "" : sort) {
            case "23": case "24": order = Comparator.comparingDouble(v -> v.get("Price").getAsDouble()); break;
            case "21": case "22": order = Comparator.comparingDouble(v -> v.get("Mileage").getAsDouble()); break;
            case "17": case "18": order = Comparator.comparingInt(v -> v.get("Year").getAsInt()); break;
            case "1": case "2": order = Comparator.comparing(v -> string(v, "Added")); break;
            case "11": order = Comparator.comparing(v -> SearchApi.distance(url, at(v)), Comparator.nullsLast(Comparator.naturalOrder())); break;
        }
        if (order != null) found.sort(sort.matches("24|22|18|2") ? order.reversed() : order);
        int skip = intParameter(url, "p", 0), top = intParameter(url, "t", 15);
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(found.size(), skip + top); i++) page.add(summary(found.get(i), url));
        JsonObject result = new JsonObject();
        result.addProperty("TotalSummaries", found.size());
        result.add("Summaries", page);
        return result;
    }

    /** GET /api/plp/v2 (GetWidgetListAdapter), or one widget by its Source path /api/plp/v2/widget/{description}
     *  (GetWidgetAdapter): the home widgets over the vehicles that meet the query, as LandingPageWidgetBuilder reads them.
     *  recently_added: newest first; great_price: priced under the average of their make and model. */
    JsonObject widgets(HttpUrl url, String only) {
        List<JsonObject> found = matching(url);
        List<JsonObject> recent = new ArrayList<>(found);
        recent.sort(Comparator.comparing((JsonObject v) -> string(v, "Added")).reversed());
        List<JsonObject> greatPrice = new ArrayList<>();
        for (JsonObject v : found) {
            double sum = 0;
            int count = 0;
            for (JsonObject other : vehicles) {
                if (string(other, "Make").equals(string(v, "Make")) && string(other, "Model").equals(string(v, "Model"))) {
                    sum += other.get("Price").getAsDouble();
                    count++;
                }
            }
            if (v.get("Price").getAsDouble() < sum / count) greatPrice.add(v);
        }
        JsonArray widgets = new JsonArray();
        String[][] kinds = {{"recently_added", "Recently added"}, {"great_price", "Great prices"}};
        for (int i = 0; i < kinds.length; i++) {
            if (only != null && !only.equals(kinds[i][0])) continue;
            List<JsonObject> chosen = i == 0 ? recent : greatPrice;
            JsonArray list = new JsonArray();
            for (JsonObject v : chosen.subList(0, Math.min(WIDGET_MAX, chosen.size()))) list.add(summary(v, url));
            String query = url.encodedQuery();
            JsonObject widget = new JsonObject();
            widget.addProperty("Title", kinds[i][1]);
            widget.addProperty("WidgetDescription", kinds[i][0]);
            widget.addProperty("WidgetType", "SearchListing");
            widget.addProperty("MaxCount", WIDGET_MAX);
            widget.addProperty("Criteria", query == null ? "None" : query);
            widget.addProperty("Position", i);
            widget.addProperty("Hide", false);
            widget.addProperty("Source", "/api/plp/v2/widget/" + kinds[i][0] + (query == null ? "" : "?" + query));
            widget.add("Data", list);
            widgets.add(widget);
        }
        if (only == null) {
            widgets.add(homeWidget("LastSearch", "last_search", "Your last search", 2, "local", null));
            JsonArray makes = new JsonArray();
            Map<String, JsonObject> byMake = new java.util.LinkedHashMap<>();
            for (JsonObject v : found) byMake.putIfAbsent(string(v, "Make"), v);
            for (Map.Entry<String, JsonObject> e : byMake.entrySet()) {
                JsonObject make = new JsonObject();
                make.addProperty("Make", e.getKey());
                // The make's search within the asked query (location and the rest); its own mk comes first, which the app takes.
                make.addProperty("SearchCriteria", "mk=" + e.getKey() + (url.encodedQuery() == null ? "" : "&" + url.encodedQuery()));
                make.addProperty("MainPhotoUrl", url.resolve("/photos/" + string(e.getValue(), "ForeignId") + "/1.jpg").toString());
                makes.add(make);
            }
            widgets.add(homeWidget("PopularMake", "popular_makes", "Popular makes", 3, "local", makes));
            widgets.add(AdsApi.homePromo());
            widgets.add(homeWidget("SavedVehicles", "saved_vehicles", "Saved vehicles", 5, "local", null));
            widgets.add(homeWidget("Valuations", "valuations", "What's my car worth?", 6, "local", null));
        }
        JsonObject result = new JsonObject();
        result.add("Widgets", widgets);
        return result;
    }

    /** A home widget the app fills itself (LastSearch: its own last search; SavedVehicles: the device's saved vehicles;
     *  Valuations: the what's-my-car-worth card; no Data) or whose Data is given (PopularMake). */
    private static JsonObject homeWidget(String type, String description, String title, int position, String source, JsonArray data) {
        JsonObject widget = new JsonObject();
        widget.addProperty("Title", title);
        widget.addProperty("WidgetDescription", description);
        widget.addProperty("WidgetType", type);
        widget.addProperty("MaxCount", WIDGET_MAX);
        widget.addProperty("Criteria", "None");
        widget.addProperty("Position", position);
        widget.addProperty("Hide", false);
        widget.addProperty("Source", source);
        if (data != null) widget.add("Data", data);
        return widget;
    }

    /** POST /api/ad/detail (AdDetailService) with a CompositeId {"ForeignId", "SourceId"}: the AdDetail fields the
     *  app reads, or null for an id no vehicle has. */
    JsonObject detail(JsonObject id, HttpUrl url) {
        for (JsonObject v : vehicles) {
            if (!string(v, "ForeignId").equals(string(id, "ForeignId")) || !string(v, "SourceId").equals(string(id, "SourceId"))) continue;
            JsonObject summary = summary(v, url);
            JsonObject hero = new JsonObject();
            hero.add("Price", v.get("Price"));
            hero.addProperty("VehicleDetailTitle", string(v, "Year") + " " + string(v, "Make") + " " + string(v, "Model") + " " + string(v, "Trim"));
            JsonArray keySummary = new JsonArray();
            keySummary.add(String.format(Locale.CANADA, "%,d km", v.get("Mileage").getAsInt()));
            keySummary.add(string(v, "Transmission"));
            keySummary.add(string(v, "FuelType"));
            hero.add("KeySummaryList", keySummary);
            hero.addProperty("VehicleStatus", v.get("IsNewCar").getAsBoolean() ? "New" : "Used");
            JsonObject media = new JsonObject();
            media.add("MainPhotoUrl", summary.get("MainPhotoUrl"));
            media.add("PhotoUrls", summary.get("PhotoUrls"));
            JsonObject specifications = new JsonObject();
            for (String field : new String[] {"BodyStyle", "Transmission", "DriveTrain", "FuelType", "Mileage"}) specifications.addProperty(field, string(v, field));
            JsonObject spec = new JsonObject();
            for (String field : new String[] {"Make", "Model", "Trim", "Year", "Vin"}) spec.add(field, v.get(field));
            spec.add("Specifications", specifications);
            spec.addProperty("CategoryPath", v.has("CategoryPath") ? string(v, "CategoryPath") : "2/11"); // cars, trucks and SUVs; the legacy ad parser (ApiVehicleProcessor) reads the id after the first "/" too
            JsonObject detail = new JsonObject();
            for (String field : new String[] {"ForeignId", "SourceId", "Province", "Description", "Features", "Permissions"}) detail.add(field, v.get(field));
            detail.addProperty("IsPassengerVehicle", true);
            detail.add("Hero", hero);
            detail.add("Media", media);
            detail.add("SpecInfo", spec);
            JsonObject dealer = dealers.get(string(v, "CompanyId"));
            if (dealer != null) {
                // The dealer as the dealer detail names it (ForeignId: its CompanyId), which its page looks up and searches by.
                dealer = dealer.deepCopy();
                dealer.add("ForeignId", dealer.get("CompanyId"));
                dealer.add("SourceId", v.get("SourceId"));
                JsonObject contact = new JsonObject();
                contact.add("EmailAddress", dealer.get("EmailAddress"));
                contact.add("PhoneNumber", dealer.get("MainPhoneNumber"));
                detail.add("DealerInfo", dealer);
                detail.add("ContactInfo", contact);
            }
            return detail;
        }
        return null;
    }

    /** Where a vehicle is: its dealer, or the vehicle itself for a private seller. */
    private JsonObject at(JsonObject v) {
        return dealers.getOrDefault(string(v, "CompanyId"), v);
    }

    /** One ad as AdSearch.AdSearchKeys reads it; photo URLs point at this server's host; Distance, the km from the
     *  query's point (ptrad / ptradloc) when it has one; UpSells, the contactless services of UPSELLS it offers; its
     *  dealer's contact and DealerType (1: online only). */
    private JsonObject summary(JsonObject v, HttpUrl url) {
        JsonObject ad = new JsonObject();
        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            if (!NOT_IN_SUMMARY.contains(e.getKey())) ad.add(e.getKey(), e.getValue());
        }
        Double km = SearchApi.distance(url, at(v));
        if (km != null) ad.addProperty("Distance", Math.round(km * 10) / 10.0);
        int photos = v.get("Photos").getAsInt();
        JsonArray urls = new JsonArray();
        for (int i = 2; i <= photos; i++) urls.add(url.resolve("/photos/" + string(v, "ForeignId") + "/" + i + ".jpg").toString());
        ad.addProperty("MainPhotoUrl", url.resolve("/photos/" + string(v, "ForeignId") + "/1.jpg").toString());
        ad.add("PhotoUrls", urls);
        ad.addProperty("PhotoCount", photos);
        JsonArray upsells = new JsonArray();
        for (Map.Entry<String, String> u : UPSELLS.entrySet()) {
            if (!flag(v, u.getValue())) continue;
            JsonObject upsell = new JsonObject(); // active from the epoch to a day from now
            upsell.addProperty("Name", u.getKey());
            upsell.add("SiteId", v.get("SourceId"));
            upsell.addProperty("EndDate", System.currentTimeMillis() / 1000 + 86400);
            upsells.add(upsell);
        }
        if (upsells.size() > 0) ad.add("UpSells", upsells);
        JsonObject dealer = dealers.get(string(v, "CompanyId"));
        if (dealer != null) {
            ad.add("ContactPhoneNumber", dealer.get("MainPhoneNumber"));
            ad.add("ContactEmailAddress", dealer.get("EmailAddress"));
            if (dealer.has("DealerType")) ad.add("DealerType", dealer.get("DealerType"));
        }
        return ad;
    }

    /** A query value, null when absent or empty. */
    private static String parameter(HttpUrl url, String name) {
        String value = url.queryParameter(name);
        return value == null || value.isEmpty() ? null : value;
    }

    private static int intParameter(HttpUrl url, String name, int fallback) {
        String value = parameter(url, name);
        return value == null ? fallback : Integer.parseInt(value);
    }
}
