// Backend replacement, notifications part: stands in for the marketplace API's notification-token routes
// (profile v2 createOrUpdateMreProfile and {profileId}/notificationTokens), keeping each profile's tokens in memory.
package ca.zalbezo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class NotificationsApi {
    /** Profile id of each device (the payload's UUID), and the tokens each profile registered. */
    private static final Map<String, String> profileOfDevice = new ConcurrentHashMap<>();
    static final Map<String, JsonArray> tokens = new ConcurrentHashMap<>();

    private NotificationsApi() {}

    /** The answer to the request, or null when it is not a notification-token route. */
    static MockResponse answer(RecordedRequest request) {
        List<String> segments = request.getRequestUrl().pathSegments();
        if (!request.getMethod().equals("POST") || segments.size() < 4 || !request.getPath().startsWith("/api/profile/v2/")) return null;
        if (segments.size() == 4 && segments.get(3).equals("createOrUpdateMreProfile")) {
            return createOrUpdateMreProfile(JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject());
        }
        if (segments.size() == 5 && segments.get(4).equals("notificationTokens")) {
            String profileId = segments.get(3);
            if (profileId.equals("null") || profileId.isEmpty()) return reply(false, "Profile id is missing", null).setResponseCode(400);
            tokens.put(profileId, checked(JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonArray()));
            return new MockResponse().setResponseCode(200);
        }
        return null;
    }

    /** Makes (or finds, by the device's UUID) the shell profile and stores the tokens under it: MREProfileResponse. */
    private static MockResponse createOrUpdateMreProfile(JsonObject payload) {
        JsonElement list = payload.get("Tokens");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return reply(false, "Tokens are required", null).setResponseCode(400);
        }
        String device = BackendServer.string(payload, "UUID");
        String profileId = profileOfDevice.computeIfAbsent(device.isEmpty() ? UUID.randomUUID().toString() : device,
                d -> UUID.randomUUID().toString());
        tokens.put(profileId, checked(list.getAsJsonArray()));
        JsonObject data = new JsonObject();
        data.addProperty("ProfileId", profileId);
        data.addProperty("PublicCatId", "pub-" + profileId);
        data.addProperty("PrivateCatId", "priv-" + profileId);
        return reply(true, null, data);
    }

    /** Each token needs its ProviderType and Type (MREToken); a malformed one fails the call (400). */
    private static JsonArray checked(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject token = e.getAsJsonObject();
            token.get("ProviderType").getAsInt();
            token.get("Type").getAsInt();
        }
        return list;
    }

    private static MockResponse reply(boolean success, String error, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("ErrorMessage", error);
        o.add("Data", data);
        return BackendServer.json(o);
    }
}
