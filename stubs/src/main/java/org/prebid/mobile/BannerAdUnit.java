// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// fetchDemand posts an OpenRTB bid request for this unit to the Prebid Server host and hands the
// highest bid's targeting keywords back on the main thread.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.prebid.mobile.api.data.BidInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class BannerAdUnit {
    private final String configId;
    private final int width, height;
    private BannerParameters bannerParameters;

    public BannerAdUnit(String configId, int width, int height) {
        this.configId = configId;
        this.width = width;
        this.height = height;
    }

    public void setBannerParameters(BannerParameters parameters) { bannerParameters = parameters; }

    public void fetchDemand(OnFetchDemandResult listener) {
        new Thread(() -> {
            BidInfo info = auction();
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(info));
        }).start();
    }

    private BidInfo auction() {
        Host host = PrebidMobile.host;
        // Prebid Mobile also returns INVALID_CONFIG_ID for an empty config id; this stub never
        // checks the id and sends it as given.
        if (PrebidMobile.accountId == null || PrebidMobile.accountId.isEmpty()) return new BidInfo(ResultCode.INVALID_ACCOUNT_ID, null);
        if (host == null) return new BidInfo(ResultCode.PREBID_SERVER_ERROR, null);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.getHostUrl()).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(request().toString().getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) return new BidInfo(ResultCode.PREBID_SERVER_ERROR, null);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return winner(new JSONObject(body.toString("UTF-8")));
        } catch (Exception e) {
            return new BidInfo(ResultCode.NETWORK_ERROR, null);
        }
    }

    private JSONObject request() throws Exception {
        JSONArray api = new JSONArray();
        if (bannerParameters != null && bannerParameters.getApi() != null) {
            for (Signals.Api a : bannerParameters.getApi()) api.put(a.value);
        }
        JSONObject banner = new JSONObject()
                .put("format", new JSONArray().put(new JSONObject().put("w", width).put("h", height)))
                .put("api", api);
        JSONObject imp = new JSONObject().put("id", "1").put("banner", banner)
                .put("ext", new JSONObject().put("prebid", new JSONObject().put("storedrequest", new JSONObject().put("id", configId))));
        return new JSONObject().put("id", UUID.randomUUID().toString())
                .put("imp", new JSONArray().put(imp))
                .put("app", new JSONObject().put("storeurl", TargetingParams.storeUrl)
                        .put("publisher", new JSONObject().put("id", PrebidMobile.accountId)))
                .put("user", new JSONObject().put("id", TargetingParams.userId == null ? JSONObject.NULL : TargetingParams.userId))
                .put("test", PrebidMobile.pbsDebug ? 1 : 0)
                .put("ext", new JSONObject().put("prebid", new JSONObject().put("targeting", new JSONObject())));
    }

    private static BidInfo winner(JSONObject response) throws Exception {
        JSONObject best = null;
        JSONArray seats = response.optJSONArray("seatbid");
        for (int i = 0; seats != null && i < seats.length(); i++) {
            JSONArray bids = seats.getJSONObject(i).getJSONArray("bid");
            for (int j = 0; j < bids.length(); j++) {
                JSONObject bid = bids.getJSONObject(j);
                if (best == null || bid.getDouble("price") > best.getDouble("price")) best = bid;
            }
        }
        if (best == null) return new BidInfo(ResultCode.NO_BIDS, null);
        JSONObject targeting = best.getJSONObject("ext").getJSONObject("prebid").getJSONObject("targeting");
        Map<String, String> keywords = new HashMap<>();
        for (Iterator<String> keys = targeting.keys(); keys.hasNext(); ) {
            String key = keys.next();
            keywords.put(key, targeting.getString(key));
        }
        return new BidInfo(ResultCode.SUCCESS, keywords);
    }
}
