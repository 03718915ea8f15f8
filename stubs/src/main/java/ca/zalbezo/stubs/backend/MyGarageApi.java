// Backend replacement, my garage part: stands in for the marketplace API's profile v2 routes
// (/api/profile/v2/{profileId}: the profile, its saved ads, saved searches, settings and sync), the sell API's
// my garage listings (/v2/mygarage/all?email=, each with its /v2/mygarage/delete link) and the CAT
// API's users (/api/v1/users: get, create, update, delete-request), keeping the profiles and users of
// backend/garage.json in memory (a write opens an unknown profile id) so that saving, removing, renaming and editing show in the next fetch.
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
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Loads the profiles, users and sell listings from garage.json once and then edits those same
 * JsonObjects in place, so changes last only while this object lives; answer is synchronized so
 * that requests cannot interleave these edits. answer routes by path: the users paths go to user,
 * the two mygarage paths act on sellItems keyed by email, and profile paths switch on the method
 * plus the segment after the id; any other path returns null. Saved ads are matched by SourceId
 * and ForeignId and saved searches by Id, and a POST replaces a match in place rather than adding
 * a duplicate.
 */
final class MyGarageApi {
    private static final String PREFIX = "/api/profile/v2/";
    private final JsonObject profiles;
    private final JsonObject users;
    private final JsonObject sellItems;

    MyGarageApi() {
        try (Reader r = new InputStreamReader(MyGarageApi.class.getResourceAsStream("/backend/garage.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(r).getAsJsonObject();
            profiles = data.getAsJsonObject("profiles");
            users = data.getAsJsonObject("users");
            sellItems = data.getAsJsonObject("sellItems");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a profile v2 request, or returns null when the path is not one of them. */
    synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/api/v1/users")) return user(request, url);
        if (path.equals("/v2/mygarage/all")) {
            // The sell API's listings of one seller, by the email the app sends.
            JsonObject reply = new JsonObject();
            JsonArray items = sellItems.getAsJsonArray(String.valueOf(url.queryParameter("email")));
            JsonArray listed = new JsonArray();
            // Each listing carries the link that deletes it (the sell-my-items page calls it with GET).
            if (items != null) for (JsonElement item : items) {
                JsonObject copy = item.getAsJsonObject().deepCopy();
                copy.addProperty("DeleteUrl", url.newBuilder("/v2/mygarage/delete").query(null)
                        .addQueryParameter("email", url.queryParameter("email"))
                        .addQueryParameter("adGuid", BackendServer.string(copy, "AdGuid")).build().toString());
                listed.add(copy);
            }
            reply.add("Items", listed);
            return BackendServer.json(reply);
        }
        if (path.equals("/v2/mygarage/delete")) {
            JsonArray items = sellItems.getAsJsonArray(String.valueOf(url.queryParameter("email")));
            if (items != null) for (int i = 0; i < items.size(); i++) {
                if (BackendServer.string(items.get(i).getAsJsonObject(), "AdGuid").equals(url.queryParameter("adGuid"))) {
                    items.remove(i);
                    return ok();
                }
            }
            return notFound("Listing not found");
        }
        if (!path.startsWith(PREFIX)) return null;
        List<String> rest = url.pathSegments().subList(3, url.pathSegments().size());
        String method = request.getMethod();
        String id = rest.get(0);
        JsonObject profile = profiles.getAsJsonObject(id);
        // A write for a profile id not yet known opens it, as the server does for a signed-out device's id.
        if (profile == null && method.equals("POST")) profiles.add(id, profile = JsonParser.parseString("{\"SavedVehicles\":[],\"SavedSearches\":[]}").getAsJsonObject());
        if (profile == null) return notFound("Profile not found");
        String sub = rest.size() > 1 ? rest.get(1) : "";
        JsonArray ads = profile.getAsJsonArray("SavedVehicles");
        JsonArray searches = profile.getAsJsonArray("SavedSearches");
        switch (method + " " + sub) {
            case "GET ":
                return BackendServer.json(profile);
            case "POST ":
                profiles.add(id, body(request));
                return ok();
            case "DELETE ":
                profiles.remove(id);
                return ok();
            case "POST savedad": {
                JsonObject ad = body(request);
                int at = indexOfAd(ads, BackendServer.string(ad, "SourceId"), BackendServer.string(ad, "ForeignId"));
                if (at >= 0) ads.set(at, ad); else ads.add(ad);
                return ok();
            }
            case "DELETE savedad": {
                int at = indexOfAd(ads, url.queryParameter("sourceId"), url.queryParameter("foreignId"));
                if (at < 0) return notFound("Saved ad not found");
                ads.remove(at);
                return ok();
            }
            case "POST saveVehicles": {
                JsonArray results = new JsonArray();
                for (JsonElement e : JsonParser.parseString(request.getBody().readUtf8()).getAsJsonArray()) {
                    JsonObject ad = e.getAsJsonObject();
                    if (indexOfAd(ads, BackendServer.string(ad, "SourceId"), BackendServer.string(ad, "ForeignId")) < 0) ads.add(ad);
                    JsonObject r = new JsonObject();
                    r.addProperty("IsSuccess", true);
                    r.add("ForeignId", ad.get("ForeignId"));
                    r.add("SourceId", ad.get("SourceId"));
                    results.add(r);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("Success", true);
                reply.add("Data", results);
                return BackendServer.json(reply);
            }
            case "POST savedsearch": {
                JsonObject search = body(request);
                String searchId = BackendServer.string(search, "Id");
                if (searchId.isEmpty()) search.addProperty("Id", searchId = UUID.randomUUID().toString());
                int at = indexOfSearch(searches, searchId);
                if (at >= 0) searches.set(at, search); else searches.add(search);
                return ok();
            }
            case "DELETE savedsearch": {
                int at = indexOfSearch(searches, url.queryParameter("id"));
                if (at < 0) return notFound("Saved search not found");
                searches.remove(at);
                return ok();
            }
            case "POST settings":
                profile.add("Settings", body(request));
                return ok();
            case "PATCH sync": {
                JsonObject reply = new JsonObject();
                reply.addProperty("Success", true);
                return BackendServer.json(reply);
            }
            default:
                return notFound("No such endpoint: " + path);
        }
    }

    /** CAT API users: one by catId (query or path), an update finds its user by email, a create opens a shell user. */
    private MockResponse user(RecordedRequest request, HttpUrl url) {
        List<String> segments = url.pathSegments();
        switch (request.getMethod()) {
            case "GET": {
                JsonObject user = users.getAsJsonObject(String.valueOf(url.queryParameter("catId")));
                return user == null ? notFound("User not found") : BackendServer.json(user);
            }
            case "POST":
                if (segments.size() == 5 && segments.get(4).equals("delete-request")) {
                    JsonObject user = users.getAsJsonObject(segments.get(3));
                    if (user == null || !BackendServer.string(user, "email").equals(BackendServer.string(body(request), "email"))) {
                        return notFound("User not found");
                    }
                    users.remove(segments.get(3));
                    return ok();
                } else {
                    String catId = UUID.randomUUID().toString();
                    JsonObject user = new JsonObject();
                    user.addProperty("catId", catId);
                    user.add("language", body(request).get("language"));
                    users.add(catId, user);
                    return BackendServer.json(catIdOf(catId));
                }
            case "PUT": {
                JsonObject update = body(request);
                for (String catId : users.keySet()) {
                    JsonObject user = users.getAsJsonObject(catId);
                    if (!BackendServer.string(user, "email").equals(BackendServer.string(update, "email"))) continue;
                    user.add("firstName", update.get("firstname"));
                    user.add("lastName", update.get("lastname"));
                    user.add("cellPhoneNumber", update.get("mobile"));
                    user.add("postalCode", update.get("postalCode"));
                    return BackendServer.json(catIdOf(catId));
                }
                return notFound("User not found");
            }
            default:
                return notFound("No such endpoint: " + url.encodedPath());
        }
    }

    private static JsonObject catIdOf(String catId) {
        JsonObject o = new JsonObject();
        o.addProperty("catId", catId);
        return o;
    }

    private static int indexOfAd(JsonArray ads, String sourceId, String foreignId) {
        for (int i = 0; i < ads.size(); i++) {
            JsonObject ad = ads.get(i).getAsJsonObject();
            if (BackendServer.string(ad, "SourceId").equals(String.valueOf(sourceId))
                    && BackendServer.string(ad, "ForeignId").equals(String.valueOf(foreignId))) return i;
        }
        return -1;
    }

    private static int indexOfSearch(JsonArray searches, String id) {
        for (int i = 0; i < searches.size(); i++) {
            if (BackendServer.string(searches.get(i).getAsJsonObject(), "Id").equals(id)) return i;
        }
        return -1;
    }

    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    private static MockResponse ok() {
        return new MockResponse().setResponseCode(200);
    }

    private static MockResponse notFound(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return BackendServer.json(o).setResponseCode(404);
    }
}
