/*
 * Checks price formatting for English and French Canadian locales, reading Serializable extras by
 * asked type from a Bundle and an Intent, and integer parsing with a fallback.
 */
package ca.zalbezo.extensions

import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    @Test
    @Config(qualifiers = "en-rCA")
    fun priceIsWholeDollarsInEnglish() {
        // 25000 gives a leading dollar sign, a comma group separator and no cents.
        assertEquals("$25,000", 25000.buildFormattedPrice(RuntimeEnvironment.getApplication()))
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    fun priceFollowsFrenchLayout() {
        val price = 25000.buildFormattedPrice(RuntimeEnvironment.getApplication())
        // The amount leads and the sign follows; the JVM's data may add "CA" after the sign.
        assertTrue(price.filterNot { it.isWhitespace() }.startsWith("25000$"))
    }

    @Test
    fun serializableReadsOnlyTheAskedType() {
        val bundle = Bundle().apply { putSerializable("k", "text") }
        assertEquals("text", bundle.serializable("k", String::class.java))
        // The stored value is a String, so asking for Integer gives null rather than a cast
        // failure.
        assertNull(bundle.serializable("k", Integer::class.java))
        val intent = Intent().putExtra("list", arrayListOf("a"))
        assertEquals(listOf("a"), intent.serializableArrayList("list", String::class.java))
    }

    @Test
    fun safeParseIntFallsBackOnNonNumbers() {
        // A leading space still parses, while "4x" is not a number and returns the given default
        // of -1.
        assertEquals(42, " 42".safeParseInt(-1))
        assertEquals(-1, "4x".safeParseInt(-1))
    }
}
