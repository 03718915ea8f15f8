/*
 * Checks that the manifest registers TraderInitProvider under its authority, so the system creates
 * it as the app starts.
 */
package ca.zalbezo.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TraderInitProviderTest {
    @Test
    fun providerIsRegisteredToStartWithTheApp() {
        // This returns null when no provider claims the authority, and the !! below then fails the
        // test.
        val info = RuntimeEnvironment.getApplication().packageManager
            .resolveContentProvider("ca.zalbezo.userapp.traderinitprovider", 0)
        assertEquals(TraderInitProvider::class.java.name, info!!.name)
    }
}
