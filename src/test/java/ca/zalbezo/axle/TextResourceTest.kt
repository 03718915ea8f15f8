/*
 * Resolves the text wrappers through real resources: plain ids, ids with format arguments, raw
 * styled text and plain strings. It also checks that id wrappers compare by their id alone.
 */
package ca.zalbezo.axle

import ca.zalbezo.axle.compose.R
import ca.zalbezo.axle.compose.components.common.text.StringId
import ca.zalbezo.axle.compose.components.common.text.StringResource
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asStringResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledRaw
import ca.zalbezo.axle.compose.components.common.text.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextResourceTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun textResourcesResolveThroughTheirWrappers() {
        assertEquals("No internet connection", res.getString(R.string.network_missing_view_title.asTextResource() as StringResource))
        // The two format arguments fill the character-count string, giving 12/300.
        assertEquals("12/300", res.getString(R.string.axle_text_field_character_count.asTextResource(12, 300) as StringResource))
        // Raw text is not looked up as a resource; it resolves to itself.
        assertEquals("raw", res.getString("raw".asTextResourceAnnotatedStyledRaw() as StringResource))
        assertEquals("plain", res.getString("plain".asStringResource()))
    }

    @Test
    fun idWrappersCompareByIdOnly() {
        val id = R.string.network_missing_view_title
        // StringId's second argument does not take part in equality.
        assertEquals(TextResource.Id(StringId(id)), StringId(id, "ignored"))
        // The format arguments 1 and 2 differ, yet the two wrappers are equal.
        assertEquals(id.asTextResource(1), id.asTextResource(2))
    }
}
