package ca.zalbezo.location

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import ca.zalbezo.location.dialog.LocationInputDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LocationInputDialogTest {

    private fun <T : LocationHostActivity> open(host: Class<T>): Pair<T, LocationInputDialog> {
        RuntimeEnvironment.getApplication().getSharedPreferences("ATPrefsFile", 0).edit().clear().commit()
        val activity = Robolectric.buildActivity(host).setup().get()
        val dialog = LocationInputDialog.getInstance(null)
        dialog.show(activity.supportFragmentManager, "dialog")
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    private fun LocationInputDialog.enter(text: String) {
        val input = requireView().findViewById<EditText>(R.id.place_input)!!
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aCityIsRefusedWhileAPostalCodeIsRequiredAndAValidPostalCodeIsTaken() {
        val (activity, dialog) = open(PostalCodeHostActivity::class.java)
        val viewModel = activity.locationViewModel
        val wrapper = dialog.requireView().findViewById<TextInputLayout>(R.id.place_input_wrapper)!!

        dialog.enter("Toronto")
        assertEquals(activity.getString(R.string.invalid_location_or_postal_code), wrapper.error)
        assertTrue(viewModel.isPostalCodeMandatoryAndPending())
        assertTrue(dialog.isAdded)

        dialog.enter("  ")
        assertEquals(activity.getString(R.string.invalid_location_or_postal_code), wrapper.error)

        dialog.enter("m5v 2t6")
        assertNull(wrapper.error)
        assertFalse(viewModel.isPostalCodeMandatoryAndPending())
        assertEquals("m5v 2t6", viewModel.location.place)
        assertFalse(dialog.isAdded)
    }
}
