/*
 * Shows a label and a value from one inflated layout. The label starts as the form_title XML
 * attribute. updateTitle replaces the label from a string resource id, and updateValue replaces
 * the value with a plain string.
 */
package ca.zalbezo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import ca.zalbezo.ui.R
import ca.zalbezo.ui.databinding.ViewFormLabelValueBinding

class FormTitleValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    val binding: ViewFormLabelValueBinding = ViewFormLabelValueBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FormTitleValueView)
        val title = a.getString(R.styleable.FormTitleValueView_form_title)
        // Recycled right after the title is read, since the typed array is not used again.
        a.recycle()
        binding.formLabel.setText(title)
    }

    fun updateTitle(titleId: Int) {
        binding.formLabel.setText(titleId)
    }

    fun updateValue(valueStr: String) {
        binding.formValue.setText(valueStr)
    }
}
