/*
 * Singleton exception for an internal ad error; one instance is shared by every throw.
 */
package ca.zalbezo.ads.services.ad_controller.exceptions

object AdRequestInternalErrorException :
    Exception("ERROR_CODE_INTERNAL_ERROR: Something happened internally; for instance, an invalid response was received from the ad server.")
