/*
 * Holds one parsed deep link. The target and the query-parameter map come from the injected
 * parsers once, at construction. Ids, uri, tab position, category and action are filled afterwards
 * by setters or by configDeepLinkForTBYB. The getters for foreign id, source id and action prefer
 * a non-empty matching parameter and write it into the field, so a parameter overrides any earlier
 * setter value on every read. The tab position starts at -1 until a caller maps a tab.
 */
package ca.zalbezo.deep_link.model;

import android.net.Uri;

import ca.zalbezo.deep_link.parsers.IDeepLinkParametersParser;
import ca.zalbezo.deep_link.parsers.IDeepLinkTargetParser;
import ca.zalbezo.deep_link.utils.VDPDeepLinkAction;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.utils.StringHelper;

import java.util.Map;

public class DeepLink {

    private static final String FOREIGN_ID_KEY = "foreignid";
    private static final String SOURCE_ID_KEY = "sourceid";
    private static final String ACTION_KEY = "action";
    private static final String AD_ID_KEY = "adid";
    private static final String QUERY_MARK = "?";
    private static final String WEBVIEW_QUERY_MARK = "webview?";

    private static final String UNDERSCORE_SEPARATOR = "_";
    private static final String DASH_SEPARATOR = "-";

    /**
     * The rows hold URL pieces in order: schemes, host names, and then either a trailing slash or
     * nothing.
     */
    public static final String[][] PRIVATE_SELL_DEEPLINK_URLS_WORD_SET =
        {{"https://", "http://"},
            {"sellmycar.beta.vehiclemarket.example",
                "vendre.beta.marchevehicules.example",
                "sellmycar.vehiclemarket.example",
                "vendre.marchevehicules.example"},
            {"/", ""}
        };

    private static final int INT_ZERO = 0;
    private static final int INT_ONE = 1;

    private final DeepLinkTarget deepLinkTarget;
    private final Map<String, String> parameters;
    private String foreignId;
    private int sourceId;
    private Uri uri;
    private int tabPosition = -1;
    private String tbybUrl;
    private VehicleCategory vehicleCategory;
    private String action;


    public DeepLink(String deepLinkURL, IDeepLinkTargetParser targetParser, IDeepLinkParametersParser
        parametersParser) {
        // Each parser runs once, here; later reads use the stored target and map.
        this.deepLinkTarget = targetParser.parse(deepLinkURL);
        this.parameters = parametersParser.parse(deepLinkURL);
    }

    /**
     * Takes the ids from the adid query parameter and rewrites the url for the TBYB web view,
     * storing both the uri and its string form.
     */
    public void configDeepLinkForTBYB(String url) {
        Uri uri = Uri.parse(url);
        String splitSymbol = "-";
        String adId = uri.getQueryParameter(AD_ID_KEY);

        if (adId != null) {
            String[] adIds = new String[0];
            // The adid is split on underscore when it contains one, otherwise on dash. For example
            // "12-345" gives source 12 and foreign "345", while "12_345-6" gives source 12 and
            // foreign "345-6".
            if (!adId.contains("_")) {
                adIds = adId.split(splitSymbol);
            } else {
                adIds = adId.split("_");

            }
            // A value with no separator, or with a non-numeric source id, leaves both ids
            // unchanged.
            if (adIds.length > 1) {
                try {
                    this.sourceId = Integer.parseInt(adIds[INT_ZERO]);
                    this.foreignId = adIds[INT_ONE];
                } catch (NumberFormatException ignored) {
                }
            }
        }

        // String.replace swaps every "?", so a url with the query "?adid=1-2" gets
        // "webview?adid=1-2" in that position, and tbybUrl holds this rewritten string.
        String urlWithWebViewKey = url.replace(QUERY_MARK, WEBVIEW_QUERY_MARK);
        this.uri = Uri.parse(urlWithWebViewKey);
        this.tbybUrl = getUri().toString();

    }

    public String getForeignId() {
        // A non-empty foreignid parameter wins over the value from setForeignId or
        // configDeepLinkForTBYB and is cached in the field.
        if (StringHelper.isNotEmpty(this.parameters.get(FOREIGN_ID_KEY))) {
            this.foreignId = parameters.get(FOREIGN_ID_KEY);
            return this.foreignId;
        } else {
            return foreignId;
        }
    }

    public int getSourceId() {
        // A sourceid parameter takes priority; a non-numeric value is ignored and the id set
        // earlier is kept.
        if (StringHelper.isNotEmpty(this.parameters.get(SOURCE_ID_KEY))) {
            try {
                this.sourceId = Integer.parseInt(this.parameters.get(SOURCE_ID_KEY));
            } catch (NumberFormatException ignored) {
            }
            return this.sourceId;
        } else {
            return sourceId;
        }
    }

    public String getTBYBUrl() {
        return tbybUrl;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public Uri getUri() {
        return uri;
    }


    public DeepLinkTarget getDeepLinkTarget() {
        return deepLinkTarget;
    }

    public String getAction() {
        // A non-empty action parameter replaces any value set with setAction.
        if (StringHelper.isNotEmpty(this.parameters.get(ACTION_KEY))) {
            this.action = parameters.get(ACTION_KEY);
        }

        return this.action;
    }

    public VDPDeepLinkAction getVDPAction() {
        // This reads the raw parameter, which may be null, not the cached action, so setAction has
        // no effect on the result.
        String actionValue = this.parameters.get(ACTION_KEY);
        return VDPDeepLinkAction.Companion.fromActionValue(actionValue);
    }

    public boolean isVDPLinkValid() {
        // Both getters are always called, since each one caches its value from the parameters
        boolean hasSourceId = getSourceId() > 0;
        // A source id must be positive and the foreign id non-empty; a default of 0 fails the
        // check.
        boolean hasForeignId = StringHelper.isNotEmpty(getForeignId());
        return hasSourceId && hasForeignId;
    }

    public VehicleCategory getVehicleCategory() {
        return vehicleCategory;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setVehicleCategory(VehicleCategory vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }


    public enum DeepLinkTarget {
        VDP,
        SRP,
        HOME_CATEGORY,
        PRIVATE_SELL,  // this is to sell my car flow
        EDITORIAL_REVIEWS,
        TBYB_MAGIC_LINK,
        WMCW,
        ICO,
        UNDEFINED
    }
}
