/*
 * Fetches the items listed under an email address and saves them to the local database.
 * processResponse reads the Items array, converts each entry through SSOItemImSelling into
 * ContentValues collected in sellItems, then calls storeData, which writes all collected rows in
 * one bulk insert. The request address is the configured sell URL with the encoded email added as
 * a query parameter. sellItems is never cleared, so storeData writes everything gathered so far.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sell;

import android.content.ContentValues;
import android.net.Uri;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.model.sso.SSOItemImSelling;
import ca.zalbezo.utils.ATLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSellItemsAdAdapter extends WebServiceApiAdapater {
    private String email;
    /**
     * Rows gathered by processResponse and written by storeData; they stay in the list after being
     * stored.
     */
    private ArrayList<ContentValues> sellItems;

    public GetSellItemsAdAdapter(String email) {
        this.email = email;
        sellItems = new ArrayList<>();
    }

    @Override
    public boolean processResponse(JSONObject jsonObject) {
        // A missing or non-array Items entry makes the method return false, and nothing is
        // collected or stored.
        JSONArray jsonArray = jsonObject.optJSONArray(SSOItemImSelling.SellItemsApiKey.Items.name());
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject cars = jsonArray.optJSONObject(i);
                SSOItemImSelling app = SSOItemImSelling.fromJson(cars);
                if (app != null || ATApp.isManifestDebuggable()) {
                    sellItems.add(app.toContentValues());
                }
            }

            return storeData();
        }

        return false;
    }

    /**
     * Returns false only when the insert count differs from the row count, e.g. 3 rows with 2
     * inserted; no rows, a full insert, or a call marked failed (which skips the insert) all give
     * true.
     */
    public boolean storeData() {
        if (notFailed()) {
            ContentValues[] cv = new ContentValues[sellItems.size()];
            sellItems.toArray(cv);

            int insertNum = 0;
            if (cv.length > 0) {
                insertNum = SSODBHelper.bulkInsertSellMyItems(TraderApplication.getTraderDB(), cv);
                if (ATLog.DEBUG_D_ON) ATLog.d("at_sso", "== inserted sell item records: " + insertNum);

                if (insertNum != cv.length) {
                    ATLog.e("at_sso", "bulk insert has error " + cv.length + ":" + insertNum);
                    return false;
                }
            }

            return true;
        }

        return true;
    }

    @Override
    public String getBaseUrl() {
        String emailEnc = Uri.encode(email);

        // The email is percent-encoded before being appended to the query string.
        return Config.WebViews.INSTANCE.getSellUrl() + "/v2/mygarage/all?email="+emailEnc;
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }
}
