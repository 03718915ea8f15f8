/*
 * Turns an incoming URL string into a DeepLink that tells the app where to navigate.
 * getDeepLinkData returns null for an empty URL; otherwise the DeepLink, built with the injected
 * target and parameter parsers, supplies the target, and a per-target branch adds a tab position
 * from the optional tab mapping helper, the parsed Uri, a vehicle category or listing ids. Ids for
 * listing pages come from regular expressions over the raw URL in parseDeepLinkIds.
 */
package ca.zalbezo.deeplink.Controller;

import android.net.Uri;

import ca.zalbezo.deeplink.IDeepLinkInterface;
import ca.zalbezo.deeplink.IDeepLinkTabMappingHelper;
import ca.zalbezo.deeplink.Model.DeepLink;
import ca.zalbezo.deeplink.parsers.DeepLinkParametersParser;
import ca.zalbezo.deeplink.parsers.DeepLinkTargetParser;
import ca.zalbezo.deeplink.parsers.IDeepLinkParametersParser;
import ca.zalbezo.deeplink.parsers.IDeepLinkTargetParser;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.utils.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkController implements IDeepLinkInterface {

    private final String url;
    private final IDeepLinkTabMappingHelper tabMappingHelper;
    private final IDeepLinkTargetParser targetParser;
    private final IDeepLinkParametersParser parametersParser;

    public DeepLinkController(final String url, IDeepLinkTabMappingHelper tabMappingHelper){
     // Uses the default target and parameter parsers; tabMappingHelper may be null, and every
     // branch that uses it checks for that.
     this(url, tabMappingHelper, new DeepLinkTargetParser(), new DeepLinkParametersParser());
    }

    public DeepLinkController(final String url, IDeepLinkTabMappingHelper tabMappingHelper, IDeepLinkTargetParser targetParser, IDeepLinkParametersParser parametersParser){
        this.url = url;
        this.tabMappingHelper = tabMappingHelper;
        this.targetParser = targetParser;
        this.parametersParser = parametersParser;
    }

    // This is the entry point.
    @Override
    public DeepLink getDeepLinkData(){

        // A null result means no deep link, so callers must check before use.
        if(isActivityFromDeepLink()) {

            DeepLink deepLink = new DeepLink(url, targetParser, parametersParser);
            switch (deepLink.getDeepLinkTarget()) {
                case VDP:
                    parseDeepLinkIds(deepLink);
                    break;
                case SRP:

                    if (tabMappingHelper != null)
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.SRP));

                    deepLink.setUri(Uri.parse(url));

                    break;
                case EDITORIAL_REVIEWS:

                    // Unlike SRP, the Uri is set here only when a tab mapping helper exists.
                    if (tabMappingHelper != null) {
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.EDITORIAL_REVIEWS));
                        deepLink.setUri(Uri.parse(url));
                    }
                    break;
                case HOME_CATEGORY:
                    if (tabMappingHelper != null) {

                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.HOME_CATEGORY));
                    }

                    final String HOME_CATEGORY_REGEX = ".*[a-zA-Z]+\\.(listings\\.example|annonces\\.example)\\/([a-zA-z_]+)?(\\?.*)?";
                    Pattern p = Pattern.compile(HOME_CATEGORY_REGEX);
                    Matcher m = p.matcher(url);
                    String category = "";
                    if (m.find()) {
                        category = m.group(2);
                    }

                    VehicleCategory vehicleCategory = VehicleCategory.getCategoryFromDeepLink(category);
                    deepLink.setVehicleCategory(vehicleCategory);

                    break;

                // TBYB_MAGIC_LINK falls through and takes the ICO tab and the full Uri.
                case TBYB_MAGIC_LINK:
                case ICO:
                    if (tabMappingHelper != null) {
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.ICO));
                    }

                    deepLink.setUri(Uri.parse(url));
                    break;
                case PRIVATE_SELL:
                    if (tabMappingHelper != null)
                        deepLink.setTabPosition(tabMappingHelper.getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget.PRIVATE_SELL));

                    deepLink.setUri(Uri.parse(url));
                    break;
            }
            // Any target without a case above returns with only what the DeepLink constructor
            // parsed.
            return deepLink;
        }
        return null;

    }

    // An Easy way to check whether the Activity has been triggered from a deep link or not.
    @Override
    public boolean isActivityFromDeepLink(){
        return StringHelper.isNotEmpty(url);
    }

    /**
     * This will parse the source id and the foreign id from a VDP or campaign URL.
     * @param deepLink the deep link that receives the ids
     */
    private void parseDeepLinkIds(DeepLink deepLink){

        // Accepts an optional scheme and one subdomain, a path under /a/ or /ico/ with two to four
        // segments, then a digits_digits_digits token in the last group whose third part may be
        // empty. Example: .../a/toyota/camry/toronto/5_123456_7 gives sourceId 5 and foreignId
        // 123456; 5_123456_ also works since split drops the trailing empty string.
        final String VDP_URL_REGEX = "((http[s]?:\\/\\/)?([\\p{Alpha}]+\\.)?(listings\\.example|annonces\\.example))\\/(a|ico)\\/[^\\/]+\\/[^\\/]+\\/([^\\/]+\\/)?([^\\/]+\\/)?(\\d+_\\d+_\\d*).*";
        Pattern p = Pattern.compile(VDP_URL_REGEX);
        Matcher m = p.matcher(url);

        if (m.find()) {
            // groupCount is 8 for this pattern, so this reads the id token group.
            String vdpIds = m.group(m.groupCount());

            if(vdpIds != null) {
                String[] ids = vdpIds.split("_");
                // A source id beyond the int range makes parseInt throw NumberFormatException.
                deepLink.setSourceId(Integer.parseInt(ids[0]));
                deepLink.setForeignId(ids[1]);
            }
        } else {
            final String CAMPAIGNID_URL_REGEX = "((http[s]?:\\/\\/)?([\\p{Alpha}]+\\.)?(listings\\.example|annonces\\.example))\\/go/\\d+-\\d+";
            Pattern pattern = Pattern.compile(CAMPAIGNID_URL_REGEX);

            if (pattern.matcher(url).matches()) {
                String cId = url.substring(url.lastIndexOf("/")+1);
                String[] ids = cId.split("-");
                deepLink.setSourceId(Integer.parseInt(ids[0]));
                deepLink.setForeignId(ids[1]);
            }

        }
    }

}
