package ca.zalbezo.deeplink;

import ca.zalbezo.deeplink.Model.DeepLink;

/**
 * Maps deep link targets to tab positions for the host app.
 */
public interface IDeepLinkTabMappingHelper {

    /**
     * This should translate the DeepLinkTarget to a tab position.
     * @param target the deep link target
     * @return returns the tab position.
     */
    int getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget target);

}
