/*
 * Maps a deep link target to an integer tab type.
 */
package ca.zalbezo.deep_link;

import ca.zalbezo.deep_link.model.DeepLink;

public interface IDeepLinkTabMappingHelper {
    int getTabTypeForDeepLinkTarget(DeepLink.DeepLinkTarget target);
}
