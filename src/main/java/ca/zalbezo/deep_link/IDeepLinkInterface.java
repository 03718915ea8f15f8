/*
 * Reports whether a deep link exists and supplies its parsed data.
 */
package ca.zalbezo.deep_link;

import ca.zalbezo.deep_link.model.DeepLink;

public interface IDeepLinkInterface {

    boolean isActivityFromDeepLink();

    DeepLink getDeepLinkData();
}
