// Backend replacement, the vehicle details' leaf pages part (see BackendServer): owner reviews (the mobile API's
// GetReviews, paged and sorted), the compare figures of chosen ads (/api/ad/compare) and text-the-seller leads (/api/email/ad/lead with the SMS topic),
// answered from backend/leafpages.json and the vehicles of backend/data.json.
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class LeafPagesApi {
    /** UserAppConstants.EmailTopic.Inquiry_Android_Sms: the topic of a text-the-seller lead. */
    private static final String SMS_TOPIC = "4929";
    private static JsonObject leafPages;

    private LeafPagesApi() {}

    /** The answer to a request on this part's paths, or null when the path is not this part's. */
    static MockResponse answer(RecordedRequest request, JsonObject data) {
        String path = request.getRequestUrl().encodedPath();
        if (path.endsWith("/GetReviews")) return mobile(reviews(body(request).getAsJsonObject("reviewSearch")));
        if (path.equals("/api/ad/compare") && request.getMethod().equals("GET")) {
            return json(compare(JsonParser.parseString(request.getRequestUrl().queryParameter("criteria")).getAsJsonArray(), data));
        }
        if (path.equals("/api/email/ad/lead") && request.getMethod().equals("POST")) {
            JsonObject lead = body(request).getAsJsonObject("LeadInfo");
            if (lead == null || !string(lead, "TopicID").equals(SMS_TOPIC)) return null; // the forms part's
            return textLead(lead, data);
        }
        return null;
    }

    /** The ad detail's "ReviewSummary" (OwnerReviewSummary.fromJson): the owner reviews of its SpecInfo's year, make and
     *  model, their count and average rating (rounded to the half star); null when there are none. */
    static JsonObject reviewSummary(JsonObject spec) {
        double sum = 0;
        int count = 0;
        for (JsonElement e : leafPages().getAsJsonArray("ownerReviews")) {
            JsonObject r = e.getAsJsonObject();
            if (string(r, "Year").equals(string(spec, "Year")) && string(r, "Make").equalsIgnoreCase(string(spec, "Make"))
                    && string(r, "Model").equalsIgnoreCase(string(spec, "Model"))) {
                sum += r.get("AverageRating").getAsDouble();
                count++;
            }
        }
        if (count == 0) return null;
        JsonObject summary = new JsonObject();
        summary.addProperty("AverageRating", sum / count);
        summary.addProperty("AverageRatingRounded", Math.round(sum / count * 2) / 2.0);
        summary.addProperty("TotalReviews", count);
        return summary;
    }

    /** GetReviews: the reviews of the year, make and model, in the asked order, one page of MaxResults. */
    private static JsonObject reviews(JsonObject search) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : leafPages().getAsJsonArray("ownerReviews")) {
            JsonObject r = e.getAsJsonObject();
            if (string(r, "Year").equals(string(search, "Year")) && string(r, "Make").equalsIgnoreCase(string(search, "Make"))
                    && string(r, "Model").equalsIgnoreCase(string(search, "Model"))) found.add(r);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(r -> string(r.getAsJsonObject("Review"), "CreatedDate"));
        Comparator<JsonObject> byRating = Comparator.comparingDouble(r -> r.get("AverageRating").getAsDouble());
        switch (string(search, "Sort")) {
            case "CreatedDateAsc": found.sort(byDate); break;
            case "RatingDesc": found.sort(byRating.reversed()); break;
            case "RatingAsc": found.sort(byRating); break;
            case "MostHelpful": found.sort(Comparator.comparingInt((JsonObject r) -> r.get("Helpful").getAsInt()).reversed()); break;
            default: found.sort(byDate.reversed());
        }
        int size = search.get("MaxResults").getAsInt(), from = search.get("Page").getAsInt() * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) page.add(found.get(i));
        JsonObject result = new JsonObject();
        result.add("Reviews", page);
        return result;
    }

    /** The compare figures of each asked ad that data.json holds: its ids, its features as "Options" (a JSON array
     *  in a string) and the colour, warranty and safety rating leafpages.json keeps for it. */
    private static JsonArray compare(JsonArray criteria, JsonObject data) {
        JsonArray list = new JsonArray();
        for (JsonElement c : criteria) {
            JsonObject vehicle = vehicle(data, string(c.getAsJsonObject(), "ForeignId"));
            if (vehicle == null) continue;
            JsonObject figures = leafPages().getAsJsonObject("compare").has(string(vehicle, "ForeignId"))
                    ? leafPages().getAsJsonObject("compare").getAsJsonObject(string(vehicle, "ForeignId")).deepCopy() : new JsonObject();
            figures.addProperty("ForeignId", string(vehicle, "ForeignId"));
            figures.add("SourceId", vehicle.get("SourceId"));
            if (vehicle.has("Features")) figures.addProperty("Options", vehicle.get("Features").toString());
            list.add(figures);
        }
        return list;
    }

    /** A text lead needs a name, a phone number of 10 digits (11 with a leading 1) and a known ad. */
    private static MockResponse textLead(JsonObject lead, JsonObject data) {
        String error = null;
        if (string(lead, "ContactName").trim().isEmpty()) error = "ContactName is required";
        else if (!string(lead, "ContactPhone").replaceAll("[\\s().+-]", "").matches("1?\\d{10}")) error = "ContactPhone is invalid";
        else if (vehicle(data, string(lead, "ForeignID")) == null) error = "Ad not found";
        JsonObject reply = new JsonObject();
        if (error != null) {
            reply.addProperty("ErrorMessage", error);
            return json(reply).setResponseCode(400);
        }
        reply.addProperty("Success", true);
        return json(reply);
    }

    private static JsonObject vehicle(JsonObject data, String foreignId) {
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            if (string(v.getAsJsonObject(), "ForeignId").equals(foreignId)) return v.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
    }

    private static MockResponse mobile(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add("d", result);
        return json(reply);
    }

    private static synchronized JsonObject leafPages() {
        if (leafPages == null) {
            try (Reader r = new InputStreamReader(LeafPagesApi.class.getResourceAsStream("/backend/leafpages.json"), StandardCharsets.UTF_8)) {
                leafPages = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return leafPages;
    }
}
