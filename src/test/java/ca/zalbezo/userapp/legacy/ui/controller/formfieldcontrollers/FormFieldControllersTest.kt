/*
 * Exercises the Material form field controllers' validation and currency formatting inside a real
 * activity. Each field is built from a TextInputLayout holding a TextInputEditText with the ids
 * the factory looks up. The test then sets text and reads validity, and the layout's error text
 * gives the refusal message.
 */
package ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers

import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers.FormFieldController.FormFieldType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormFieldControllersTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Both view ids must be the ones the factory expects, and the non-null assertion fails the
     * test if it returns no controller for the type.
     */
    private fun field(type: FormFieldType, required: Boolean): MaterialFormFieldControllerBase {
        val layout = TextInputLayout(activity).apply { id = R.id.form_input_field_value_wrapper }
        layout.addView(TextInputEditText(layout.context).apply { id = R.id.form_input_field_value })
        return MaterialFormFieldControllerBase.createFormFieldController(type, layout, required)!!
    }

    /**
     * Returns null when the text passes and otherwise the layout's error message, so a single
     * equality check covers both outcomes.
     */
    private fun check(field: MaterialFormFieldControllerBase, text: String): String? {
        field.editText.setText(text)
        return if (field.isInputTextFieldValid()) null else field.textInputLayout.error.toString()
    }

    @Test
    fun emptyNameBadEmailAndBadPhoneAreRefusedWithTheirMessages() {
        val name = field(FormFieldType.INPUT_TEXT_NAME_MATERIAL, true)
        // Whitespace alone counts as empty for a required name.
        assertEquals(activity.getString(R.string.error_empty_message), check(name, "  "))
        assertNull(check(name, "Jane Doe"))
        // The required name field's hint carries a trailing asterisk.
        assertEquals("Name *", name.textInputLayout.hint.toString())

        val email = field(FormFieldType.INPUT_TEXT_EMAIL_MATERIAL, true)
        assertEquals(activity.getString(R.string.error_email), check(email, "jane@"))
        assertNull(check(email, "jane@example.com"))

        val phone = field(FormFieldType.INPUT_TEXT_PHONE_MATERIAL, false)
        // The phone field is not required, so a too-short number is refused while an empty one
        // passes.
        assertEquals(activity.getString(R.string.error_phone_number), check(phone, "555-01"))
        assertNull(check(phone, "(416) 555-0100"))
        assertNull(check(phone, ""))
    }

    @Test
    fun requiredCurrencyFieldNeedsAValueAndShowsWholeDollarsWithNoNegatives() {
        // A required currency field is invalid before any value has been set.
        val price = field(FormFieldType.INPUT_NUMBER_CURRENCY_MATERIAL, true)
        assertFalse(price.isInputTextFieldValid())
        // A negative value shows as $0, and 1234.9 shows as $1,234, so the fraction is dropped
        // rather than rounded up and thousands are grouped.
        price.setNumberValue(-12.5)
        assertEquals("$0", price.editText.text.toString())
        price.setNumberValue(1234.9)
        assertTrue(price.isInputTextFieldValid())
        assertEquals("$1,234", price.editText.text.toString())
    }
}
