package ca.zalbezo.deeplink;

import ca.zalbezo.deeplink.Model.DeepLink;

/**
 * Entry point for reading deep link data in the app.
 */
public interface IDeepLinkInterface {
    /**
     * This method is the public payload to interact with the DeepLink module.
     * It should be called first in your App Entry point.
     *
     * @return DeepLink instance which will contain all required data to navigate around the application.
     */
    DeepLink getDeepLinkData();
    /**
     * Check if launching Activity was from a deep link or not.
     */
    boolean isActivityFromDeepLink();
}
