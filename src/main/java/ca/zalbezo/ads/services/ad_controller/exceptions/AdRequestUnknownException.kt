/*
 * Singleton exception for an unrecognized error code; its message is fixed and includes no code.
 */
package ca.zalbezo.ads.services.ad_controller.exceptions

object AdRequestUnknownException :
    Exception("Unknown error code:")
