/*
 * Declares a read-write flag that records whether a save was triggered from a deep link.
 */
package ca.zalbezo.userapp.vdp.services

interface IVDPTransparencyFragmentDataProvider {
    var isSaveFromDeepLinkTriggered: Boolean
}
