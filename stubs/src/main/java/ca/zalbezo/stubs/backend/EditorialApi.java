// Backend replacement, editorial part: stands in for the editorial articles host that the home-screen news
// widgets call (app_widgets WidgetsRetrofitInterface) and the articles' images, answering from backend/editorial.json.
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class EditorialApi {
    private static JsonArray articles;
    private static final String PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private EditorialApi() {}

    /** The answer to the request, or null when the path is not the editorial part's. */
    static MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().equals("/api/Articles/GetNewsFeaturesArticles")) return BackendServer.json(featureArticles(url));
        // An article's image: a one-pixel PNG in its place.
        for (JsonElement e : load()) {
            if (url.encodedPath().equals(HttpUrl.get(BackendServer.string(e.getAsJsonObject(), "image")).encodedPath())) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Base64.getDecoder().decode(PIXEL_PNG)));
            }
        }
        return null;
    }

    /** GetNewsFeaturesArticles?lang=en|fr&isPV=true|false&count=n: the newest n feature articles of that
     *  language (and of that isPV flag when given), each as GetNewsFeatureArticles reads it. */
    private static JsonArray featureArticles(HttpUrl url) {
        String lang = url.queryParameter("lang");
        String isPv = url.queryParameter("isPV");
        int count = Integer.parseInt(url.queryParameter("count"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : load()) {
            JsonObject a = e.getAsJsonObject();
            if (!BackendServer.string(a, "lang").equals(lang)) continue;
            if (isPv != null && a.get("isPV").getAsBoolean() != Boolean.parseBoolean(isPv)) continue;
            found.add(a);
        }
        found.sort((a, b) -> BackendServer.string(b, "publicationDate").compareTo(BackendServer.string(a, "publicationDate")));
        JsonArray result = new JsonArray();
        for (JsonObject a : found.subList(0, Math.min(count, found.size()))) {
            JsonObject article = new JsonObject();
            for (String key : new String[] {"title", "link", "description", "publicationDate"}) article.add(key, a.get(key));
            JsonObject image = new JsonObject();
            image.add("img620", a.get("image"));
            JsonArray images = new JsonArray();
            images.add(image);
            article.add("customImages", images);
            result.add(article);
        }
        return result;
    }

    private static synchronized JsonArray load() {
        if (articles == null) {
            try (Reader r = new InputStreamReader(EditorialApi.class.getResourceAsStream("/backend/editorial.json"), StandardCharsets.UTF_8)) {
                articles = JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("articles");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return articles;
    }
}
