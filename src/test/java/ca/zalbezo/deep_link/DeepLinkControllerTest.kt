/*
 * Feeds links to DeepLinkController and checks the DeepLinkData it builds. It covers the target
 * screen, the source and foreign ids taken from the path or query, whether the ad link counts as
 * valid, and the tab position found through the tab mapping helper.
 */
package ca.zalbezo.deep_link

import ca.zalbezo.deep_link.controller.DeepLinkController
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkControllerTest {
    /**
     * Maps each target to its ordinal plus 100, so a mapped tab position can be told apart from
     * the bare ordinal.
     */
    private val tabs = IDeepLinkTabMappingHelper { it.ordinal + 100 }

    /**
     * Throws a NullPointerException, failing the test, when the controller yields no data.
     */
    private fun parse(url: String) = DeepLinkController(url, tabs).deepLinkData!!

    @Test
    fun vdpLinkRoutesToAdWithItsIds() {
        // The path segment 5_12345_ gives source id 5 and foreign id 12345. In the go link, 7-890
        // gives source id 7.
        val link = parse("https://www.vehiclemarket.example/a/honda/civic/toronto/ontario/5_12345_/?showcpo=1")
        assertEquals(DeepLinkTarget.VDP, link.deepLinkTarget)
        assertEquals(5, link.sourceId)
        assertEquals("12345", link.foreignId)
        val go = parse("https://www.vehiclemarket.example/go/7-890")
        assertEquals(DeepLinkTarget.VDP, go.deepLinkTarget)
        assertEquals(7, go.sourceId)
    }

    @Test
    fun aNonNumericSourceIdParameterKeepsTheLinksOwnIds() {
        // The sourceid query value abc is not a number, so the 5 from the path stands and the link
        // stays valid.
        val link = parse("https://www.vehiclemarket.example/a/honda/civic/toronto/ontario/5_12345_/?sourceid=abc")
        assertTrue(link.isVDPLinkValid)
        assertEquals(5, link.sourceId)
    }

    @Test
    fun aTbybLinkWithANonNumericAdIdLeavesTheIdsUnset() {
        val url = "https://www.vehiclemarket.example/tbyb/?adid=abc-12345"
        val link = parse(url)
        // The adid value abc-12345 gives no numeric ids, so the foreign id stays null and the link
        // is not a valid ad link.
        link.configDeepLinkForTBYB(url)
        assertNull(link.foreignId)
        assertFalse(link.isVDPLinkValid)
    }

    @Test
    fun srpAndPrivateSellLinksSelectTheirTab() {
        val srp = parse("https://www.vehiclemarket.example/cars/honda/on/toronto/")
        assertEquals(DeepLinkTarget.SRP, srp.deepLinkTarget)
        // The tab position comes from the mapping lambda: the SRP ordinal plus 100.
        assertEquals(DeepLinkTarget.SRP.ordinal + 100, srp.tabPosition)
        val sell = parse("https://sellmycar.vehiclemarket.example/sell/create")
        assertEquals(DeepLinkTarget.PRIVATE_SELL, sell.deepLinkTarget)
        assertEquals(DeepLinkTarget.ICO, parse("https://www.marchevehicules.example/ico/").deepLinkTarget)
        assertEquals(DeepLinkTarget.WMCW, parse("https://www.vehiclemarket.example/ico/valuations").deepLinkTarget)
    }

    @Test
    fun unmatchedLinkIsUndefinedAndEmptyIsNoLink() {
        assertEquals(DeepLinkTarget.UNDEFINED, parse("https://example.org/cars/").deepLinkTarget)
        // An empty string builds no data at all. An unknown link, by contrast, still gets data
        // with the UNDEFINED target.
        assertNull(DeepLinkController("", tabs).deepLinkData)
    }
}
