/*
 * Singleton exception for a request that succeeded but returned no ad inventory.
 */
package ca.zalbezo.ads.services.ad_controller.exceptions

object AdRequestNoFillException :
    Exception("ERROR_CODE_NO_FILL: The ad request was successful, but no ad was returned due to lack of ad inventory.")
