/*
 * Resolves two R ids back to their resource entry names. This fails if an id reaches a different
 * or absent resource.
 */
package ca.zalbezo.utils

import ca.zalbezo.userapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shipped R ids reach the resources that aapt2 linked (public.xml pins them). */
@RunWith(RobolectricTestRunner::class)
class ResourcesLinkTest {
    @Test
    fun shippedRIdsResolveToLinkedResources() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("app_name", context.resources.getResourceEntryName(R.string.app_name))
        assertEquals("AppTheme", context.resources.getResourceEntryName(R.style.AppTheme))
    }
}
