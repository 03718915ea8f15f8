/*
 * Singleton exception for an invalid ad request, such as a wrong ad unit ID.
 */
package ca.zalbezo.ads.services.ad_controller.exceptions

object AdRequestInvalidRequestException :
    Exception("ERROR_CODE_INVALID_REQUEST: The ad request was invalid; for instance, the ad unit ID was incorrect.")
