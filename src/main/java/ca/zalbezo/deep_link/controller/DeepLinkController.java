/*
 * Turns a link URL into a DeepLink model. The URL and collaborators are fixed at construction.
 * getDeepLinkData first checks isActivityFromDeepLink and returns null for an empty URL; otherwise
 * it builds the DeepLink through the target and parameter parsers, then fills fields that depend
 * on the target, such as ids, uri, tab position or vehicle category. The tab mapping helper may be
 * null, in which case the tab position keeps the model's default of -1.
 */
package ca.zalbezo.deep_link.controller;

import android.net.Uri;

import ca.zalbezo.deep_link.IDeepLinkInterface;
import ca.zalbezo.deep_link.IDeepLinkTabMappingHelper;
import ca.zalbezo.deep_link.model.DeepLink;
import ca.zalbezo.deep_link.parsers.DeepLinkParametersParser;
import ca.zalbezo.deep_link.parsers.DeepLinkTargetParser;
import ca.zalbezo.deep_link.parsers.IDeepLinkParametersParser;
import ca.zalbezo.deep_link.parsers.IDeepLinkTargetParser;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.utils.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkController implements IDeepLinkInterface {

    private final String url;
    private final IDeepLinkTabMappingHelper tabMappingHelper;
    private final IDeepLinkTargetParser targetParser;
    private final IDeepLinkParametersParser parametersParser;

    /**
     * Creates a deep link controller
     *
     * @param url                     the original url (from the hyperlink)
     * @param deepLinkTabMappingHelper helper to map from a deep link target to the tab type that
     *                                you want to display
     */
    public DeepLinkController(String url, IDeepLinkTabMappingHelper deepLinkTabMappingHelper) {
        // Uses the stock target and parameter parsers; the four-argument form lets callers inject
        // their own.
        this(url,
            deepLinkTabMappingHelper,
            new DeepLinkTargetParser(),
            new DeepLinkParametersParser());
    }

    public DeepLinkController(String url,
                              IDeepLinkTabMappingHelper deepLinkTabMappingHelper,
                              IDeepLinkTargetParser targetParser,
                              IDeepLinkParametersParser parametersParser) {
        this.url = url;
        this.tabMappingHelper = deepLinkTabMappingHelper;
        this.targetParser = targetParser;
        this.parametersParser = parametersParser;
    }

    // Extracts the source id and foreign id of an ad from the url
    private void parseIds(DeepLink deepLink) {
        // Accepts an optional scheme, one optional alphabetic subdomain, either host in the
        // alternation, an /a/ or /ico/ segment, two required path segments, up to two optional
        // ones, then a run like 123_456_789 whose third number may be empty.
        Pattern pattern = Pattern.compile("((http[s]?:\\/\\/)?([\\p{Alpha}]+\\.)?(vehiclemarket\\.example|marchevehicules\\.example))\\/(a|ico)\\/[^\\/]+\\/[^\\/]+\\/([^\\/]+\\/)?([^\\/]+\\/)?(\\d+_\\d+_\\d*)"
            + ".*");
        Matcher matcher = pattern.matcher(url);
        // find() lets the match start anywhere in the url, and the trailing .* ignores whatever
        // follows the ids.
        if (matcher.find()) {
            // The last group is the id run; it is required by the pattern, so a match always fills
            // it.
            String ids = matcher.group(matcher.groupCount());
            if (ids != null) {
                // For "123_456_", split drops the trailing empty piece and gives ["123", "456"],
                // so the source id is 123 and the foreign id is "456". A first number beyond int
                // range makes parseInt throw NumberFormatException, and that exception leaves this
                // method.
                String[] idArray = ids.split("_");
                deepLink.setSourceId(Integer.parseInt(idArray[0]));
                deepLink.setForeignId(idArray[1]);
            }
        } else { // /go/{SourceId}-{ForeignId}
            pattern = Pattern.compile("((http[s]?:\\/\\/)?([\\p{Alpha}]+\\.)?(vehiclemarket\\.example|marchevehicules\\.example))\\/go/"
                + "\\d+-\\d+");
            matcher = pattern.matcher(url);

            // matches() needs the whole url to fit, so a query string or a trailing slash after
            // the ids skips this branch and leaves both ids unset.
            if (matcher.matches()) {
                // For a path ending in /go/12-345, the text after the last slash is "12-345",
                // which gives source id 12 and foreign id "345".
                String substring = url.substring(url.lastIndexOf("/") + 1);
                String[] idArray = substring.split("-");
                deepLink.setSourceId(Integer.parseInt(idArray[0]));
                deepLink.setForeignId(idArray[1]);
            }
        }
    }

    @Override
    public DeepLink getDeepLinkData() {
        if (isActivityFromDeepLink()) {
            DeepLink deepLink = new DeepLink(url, targetParser, parametersParser);

            // WMCW and UNDEFINED have no case, so for them the model carries only what the parsers
            // produced.
            switch (deepLink.getDeepLinkTarget()) {
                case VDP:
                    parseIds(deepLink);
                    break;
                case PRIVATE_SELL:
                    if (tabMappingHelper != null) {
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.PRIVATE_SELL));
                    }
                    deepLink.setUri(Uri.parse(url));
                    break;

                case HOME_CATEGORY:
                    if (tabMappingHelper != null) {
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.HOME_CATEGORY));
                    }
                    // This needs a subdomain before the host and a slash after it, and it captures
                    // an optional path segment made of letters and underscores as group 2.
                    Pattern pattern = Pattern.compile(".*[a-zA-Z]+\\.(vehiclemarket\\.example|marchevehicules\\.example)\\/"
                        + "([a-zA-z_]+)?(\\?.*)?");
                    Matcher matcher = pattern.matcher(url);
                    String categoryFromUrl = "";
                    // If the pattern fails, the category text stays empty. If it matches with no
                    // path segment, group 2 is null. Both values go to getCategoryFromDeepLink
                    // unchanged.
                    if (matcher.find()) {
                        categoryFromUrl = matcher.group(2);
                    }

                    VehicleCategory category = VehicleCategory.getCategoryFromDeepLink(categoryFromUrl);
                    deepLink.setVehicleCategory(category);
                    break;
                case SRP:
                    deepLink.setUri(Uri.parse(url));
                    if (tabMappingHelper != null) {
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.SRP));
                    }
                    break;
                case EDITORIAL_REVIEWS:
                    if (tabMappingHelper != null) {
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.EDITORIAL_REVIEWS));
                        // Here the uri is set only when a helper is present, unlike the other
                        // cases.
                        deepLink.setUri(Uri.parse(url));
                    }
                    break;
                // TBYB_MAGIC_LINK falls through, so it gets the ICO tab mapping and the raw uri.
                case TBYB_MAGIC_LINK:
                case ICO:
                    if (tabMappingHelper != null) {
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.ICO));
                    }
                    deepLink.setUri(Uri.parse(url));
                    break;
            }
            return deepLink;
        } else {
            return null;
        }
    }

    @Override
    public boolean isActivityFromDeepLink() {
        // A deep link counts as present whenever StringHelper treats the url as non-empty.
        return StringHelper.isNotEmpty(url);
    }

}
