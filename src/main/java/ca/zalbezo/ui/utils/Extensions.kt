/*
 * Validates email and phone text and wires an EditText's IME Done action to a callback.
 */
package ca.zalbezo.ui.utils

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import java.util.regex.Pattern

private fun runOnImeDone(func: () -> Unit, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
	return when (actionId) {
		EditorInfo.IME_ACTION_DONE -> {
			func()
			true
		}
		else -> {
			true
		}
	}
}

fun CharSequence?.isValidEmail(): Boolean =
		!this.isNullOrEmpty() && Pattern.compile(
				"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
		).matcher(this).matches()

/**
 * Only digits count, so "(555) 123-4567" has 10 and passes, "+1 555 123 4567" has 11 starting with
 * 1 and passes, and null fails.
 */
fun CharSequence?.isValidPhoneNumber(): Boolean {
	if (this == null) return false
	val numberAsInt = this.replace("\\D".toRegex(), "")

	return when {
		numberAsInt.length == 10 -> true
		numberAsInt.length == 11 && numberAsInt.first() == '1' -> true
		else -> false
	}
}

/**
 * A null field is ignored. The callback runs only for IME_ACTION_DONE, and any earlier editor
 * action listener is replaced.
 */
fun EditText?.onSubmit(func: () -> Unit) {
	this?.apply {
		setOnEditorActionListener { view, actionId, event ->
			runOnImeDone(func, view, actionId, event)
		}
	}
}
