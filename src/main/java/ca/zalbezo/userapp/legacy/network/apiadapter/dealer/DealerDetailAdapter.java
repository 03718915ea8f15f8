/*
 * Fetches one dealer's details with a GET to the dealer "detail" endpoint, passing the source and
 * foreign IDs as query parameters. The JSON reply is parsed into a Dealer, which callers then read
 * through getDealer.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.dealer;

import android.util.Pair;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONObject;

@Instrumented

public class DealerDetailAdapter extends BaseDealerAdpater {
    private String foreignId;
    private String sourceId;

    private Dealer dealer;

    public DealerDetailAdapter(@NonNull String sourceId, @NonNull String foreignId) {
        this.sourceId = sourceId;
        this.foreignId = foreignId;
    }

    /**
     * Replaces the base class's null parameter list, so both IDs are sent as foreignId then
     * sourceId.
     */
    @Override
    public ArrayList<Pair<String, String>> getCGI() {
        ArrayList<Pair<String, String>> cgiList = new ArrayList<>();
        cgiList.add(new Pair(FOREIGN_ID_KEY, foreignId));
        cgiList.add(new Pair(SOURCE_ID_KEY, sourceId));
        return cgiList;
    }

    @Override
    public String getRelativePathAfterDealer() {
        return "detail";
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    /**
     * Success depends only on whether Dealer.fromApiJson returns a non-null dealer. The raw JSON
     * is logged only when verbose logging is on.
     */
    @Override
    public boolean processResponse(JSONObject dealerJSON) {
        dealer = Dealer.fromApiJson(dealerJSON);

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("dealer", dealerJSON + "");
        }

        return dealer != null;
    }

    /**
     * Null before processResponse runs, and also after it if parsing produced no dealer.
     */
    public Dealer getDealer() {
        return dealer;
    }
}
