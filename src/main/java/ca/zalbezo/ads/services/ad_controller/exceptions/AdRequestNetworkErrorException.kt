/*
 * Singleton exception for an ad request that failed from network connectivity.
 */
package ca.zalbezo.ads.services.ad_controller.exceptions

object AdRequestNetworkErrorException :
    Exception("ERROR_CODE_NETWORK_ERROR: The ad request was unsuccessful due to network connectivity.")
