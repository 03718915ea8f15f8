// Backend replacement: stands in for the app's servers (the legacy mobile search API, the marketplace API
// and the popup-logic config host), all on one MockWebServer on 127.0.0.1, answering from backend/data.json.
package ca.zalbezo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Dispatches on the path: mobile API calls by their last segment, the others by their full path. */
public final class BackendServer extends Dispatcher {
    public static final int DEFAULT_PORT = 8989; // BuildConfig.LOCALHOST_PORT
    private static final String ZBASE32 = "ybndrfg8ejkmcpqxot1uwisza345h769";
    /** The mobile API's access-denied code (CommonApiErrorCode.ERROR_ACCESS_DENIED): the app re-authenticates once. */
    private static final String ACCESS_DENIED = "1000: Access denied|Accès refusé";

    private final JsonObject data;
    private final Listings listings;
    private final FormsApi forms;
    private final MyGarageApi garage = new MyGarageApi();
    /** App ids that opened a session. The token a call carries is "appId/<ciphertext under the app's key>": the
     *  server holds no key, so it checks the app id part against the sessions it opened. */
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public BackendServer(JsonObject data) {
        this.data = data;
        this.listings = new Listings(data);
        this.forms = new FormsApi(data);
    }

    public static void main(String[] args) throws IOException {
        MockWebServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println(server.url("/"));
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one). */
    public static MockWebServer start(int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new BackendServer(load()));
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    static JsonObject load() throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            MockResponse ads = AdsApi.answer(request); if (ads != null) return ads;
            MockResponse vdp = VdpApi.answer(request, data); if (vdp != null) return vdp;
            MockResponse legacyVdp = LegacyVdpApi.answer(request); if (legacyVdp != null) return legacyVdp;
            MockResponse valuation = ValuationApi.answer(request); if (valuation != null) return valuation;
            MockResponse leafPages = LeafPagesApi.answer(request, data); if (leafPages != null) return leafPages;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "AuthenticateAppSession":
                    return mobile(authenticate(body(request)));
                case "GetMobileClientSettings":
                    return mobile(carriesSession(body(request)) ? settings() : error(ACCESS_DENIED));
            }
            MockResponse editorial = EditorialApi.answer(request); if (editorial != null) return editorial;
            if (path.startsWith("/config/logic/popupdb/json/") && path.endsWith(".json")) return json(popupLogic());
            MockResponse notifications = NotificationsApi.answer(request); if (notifications != null) return notifications;
            if (path.startsWith("/api/profile/v2/") || path.startsWith("/api/v1/users") || path.startsWith("/v2/mygarage/")) return garage.answer(request);
            if (path.equals("/api/plp/v2")) return json(listings.widgets(url, null));
            if (path.startsWith("/api/plp/v2/widget/")) return json(listings.widgets(url, url.pathSegments().get(4)));
            if (path.equals("/api/ad/search/v2")) return json(listings.search(url));
            if (path.equals("/api/ad/detail") && request.getMethod().equals("POST")) {
                JsonObject detail = VdpApi.detail(listings.detail(body(request), url), data.getAsJsonArray("vehicles"), url);
                JsonObject reviews = detail != null ? LeafPagesApi.reviewSummary(detail.getAsJsonObject("SpecInfo")) : null;
                if (reviews != null) detail.add("ReviewSummary", reviews);
                JsonObject reward = detail != null ? LegacyVdpApi.testDriveRewardOffer(body(request), detail, url) : null;
                if (reward != null) detail.add("TestDriveRewardOffer", reward);
                return detail != null ? json(detail) : json(message("Ad not found")).setResponseCode(404);
            }
            MockResponse formsAnswer = forms.answer(request, path);
            if (formsAnswer != null) return formsAnswer;
            MockResponse searchPart = SearchApi.answer(data, request, url, path); if (searchPart != null) return searchPart;
            return json(message("No such endpoint: " + path)).setResponseCode(404);
        } catch (RuntimeException e) { // malformed JSON or query values
            return json(message(String.valueOf(e.getMessage()))).setResponseCode(400);
        }
    }

    /** AuthenticateAppSession: a call carrying an app id and its encrypted key message opens a session and gets a
     *  fresh token, z-base-32 of iv(16) + payload as the app's parser splits it (random bytes: no key is held). */
    private JsonObject authenticate(JsonObject body) {
        String appId = string(body, "appID");
        if (appId.isEmpty() || string(body, "encryptedSecretKeyMessage").isEmpty()) return error(ACCESS_DENIED);
        sessions.add(appId);
        byte[] token = new byte[16 + 32];
        random.nextBytes(token);
        JsonObject result = new JsonObject();
        result.addProperty("Token", zbase32(token));
        return result;
    }

    /** The "token" that BaseApplicationApiAdapter adds to the body. */
    private boolean carriesSession(JsonObject body) {
        String token = string(body, "token");
        int slash = token.indexOf('/');
        return slash > 0 && slash < token.length() - 1 && sessions.contains(token.substring(0, slash));
    }

    /** GetMobileClientSettings: {"MobileClientSettings": [{"Name", "Value"}]} from the data file. */
    private JsonObject settings() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("settings").entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("Name", e.getKey());
            item.add("Value", e.getValue());
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("MobileClientSettings", list);
        return result;
    }

    /** The popup-logic tables PopupLogicManager.loadFromJson reads, built from the data file's rules: each rule
     *  shows its popup on its event once the event's key meets the condition, and resets that event. */
    private JsonObject popupLogic() {
        String[] columns = {"Event", "Key", "Operation", "Value", "ExpectedResultForConditionMet"};
        JsonObject positions = new JsonObject();
        for (int i = 0; i < columns.length; i++) positions.addProperty(columns[i], i);
        JsonArray values = new JsonArray();
        JsonObject events = new JsonObject();
        JsonObject resets = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("popups")) {
            JsonObject rule = e.getAsJsonObject();
            String popup = string(rule, "Popup"), event = string(rule, "Event");
            JsonArray row = new JsonArray();
            for (String c : columns) row.add(rule.has(c) ? string(rule, c) : "true");
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject value = new JsonObject();
            value.addProperty("Popup", popup);
            value.add("TriggerEvent", single(event));
            value.add("Dependency", rows);
            values.add(value);
            if (!events.has(event)) events.add(event, new JsonArray());
            events.getAsJsonArray(event).add(popup);
            resets.add(popup, single(event));
        }
        JsonObject result = new JsonObject();
        result.add("DependencyKeyPosition", positions);
        result.add("DependencyValues", values);
        result.add("EventPopupTable", events);
        result.add("EventsResetTable", resets);
        return result;
    }

    static String zbase32(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : bytes) {
            buffer = ((buffer << 8) | (b & 0xff)) & 0xfff;
            for (bits += 8; bits >= 5; bits -= 5) s.append(ZBASE32.charAt((buffer >> (bits - 5)) & 31));
        }
        if (bits > 0) s.append(ZBASE32.charAt((buffer << (5 - bits)) & 31));
        return s.toString();
    }

    private static JsonArray single(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject error(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("Error", error);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    /** Mobile API replies carry their result, or an "Error", under "d". */
    private static MockResponse mobile(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add("d", result);
        return json(reply);
    }

    static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
