/*
 * Turns plain EditText fields into currency inputs or into tap-to-pick fields backed by dialogs.
 * Each setup function makes the field non-focusable and adds a click listener that builds a new
 * AlertDialog: either a list of options, or two NumberPickers for day and time of day. The
 * date-time dialog splits the current text on the delimiter to preselect both pickers. It then
 * joins the chosen day and time with that same delimiter on OK, so the day format must not contain
 * the delimiter.
 */
package ca.zalbezo.ui.utils

import android.content.DialogInterface
import android.text.InputFilter
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import ca.zalbezo.ui.R
import ca.zalbezo.ui.databinding.WidgetDateCustomTimePickerBinding
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.TMGLog
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Call this from a focus-change listener. On blur the digits are shown as whole-unit currency, and
 * on focus the formatting is stripped back to bare digits and selected for overwrite. With a US
 * default locale, "1500" becomes "$1,500" on blur and "1500" again on focus, and text that is not
 * an integer falls back to a formatted zero.
 */
fun EditText.formatAsCurrencyField(
		hasFocus: Boolean,
		inputMaxLength: Int = 8
) {
	// Filters also act on setText, so the length cap is removed before the longer formatted text
	// is written on blur and is restored only while editing.
	filters = if (hasFocus) arrayOf(InputFilter.LengthFilter(inputMaxLength)) else arrayOf()

	val numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
		maximumFractionDigits = 0
	}

	if (!hasFocus) {
		// Make into currency
		val numAsInt = this.text?.toString()?.toIntOrNull()
		this.setText(numAsInt?.let { numberFormat.format(it) } ?: kotlin.run {
			numberFormat.format(0)
		})
	} else {
		this.setText(this.text?.toString()
				?.replace("[$,.]".toRegex(), "") // remove comma separators and dollar sign
				?.toIntOrNull() // create an int
				?.toString() // make it a string without formatting
				?: numberFormat.format(0).replace("[$,.]".toRegex(), "") // default to 0 with formatting removed
		)
		selectAll()
	}
}

/**
 * French puts the day number before the month; other languages put it after.
 */
private fun getDayDateFormat(): String {
	return if (AndroidUtils.isFrench) {
		"EEE d MMM"
	} else {
		"EEE MMM d"
	}
}

private fun showArrayDialog(editText: EditText, title: String, selectableOptions: Array<String>, v: View) {
	AlertDialog.Builder(editText.context, R.style.AlertDialogTheme)
			.setTitle(title)
			.setItems(selectableOptions) { dialog, which ->
				selectArrayOption(editText, selectableOptions, dialog, which)
			}
			.setNegativeButton(android.R.string.cancel) { dialog, which -> onArrayDialogCancel(dialog, which) }
			.create().show()
}

private fun selectArrayOption(editText: EditText, selectableOptions: Array<String>, dialog: DialogInterface, which: Int) {
	editText.setText(selectableOptions[which])
}

private fun onArrayDialogCancel(dialog: DialogInterface, which: Int) = Unit

private fun showDateTimeDialog(editText: EditText, delimiter: String, dayStrings: Array<String>, timeOfDayStrings: Array<String>, v: View) {
	val binding = WidgetDateCustomTimePickerBinding.inflate(LayoutInflater.from(editText.context))
	// Single-element holders so the picker listeners can update the selection
	val dateSelected = intArrayOf(0)
	val timeOfDaySelected = intArrayOf(0)
	// The delimiter is treated as a regular expression here. With ", ", text like "Tue Mar 3, X"
	// gives the day part "Tue Mar 3" and the time part "X", and any part not found in its array
	// selects index 0.
	editText.text?.toString()?.split(delimiter.toRegex())?.apply {
		dateSelected[0] = dayStrings.indexOf(getOrNull(0)).takeIf { it >= 0 } ?: 0
		timeOfDaySelected[0] = timeOfDayStrings.indexOf(getOrNull(1)).takeIf { it >= 0 } ?: 0
	}

	binding.CustomDatePicker.apply {
		displayedValues = dayStrings
		minValue = 0
		maxValue = dayStrings.size - 1
		value = dateSelected[0]
		wrapSelectorWheel = false
	}.setOnValueChangedListener { picker, index, newIndex ->
		onDatePickerChanged(dateSelected, picker, index, newIndex)
	}

	binding.TimeOfDayPicker.apply {
		displayedValues = timeOfDayStrings
		minValue = 0
		maxValue = timeOfDayStrings.size - 1
		value = timeOfDaySelected[0]
		wrapSelectorWheel = false
	}.setOnValueChangedListener { picker, index, newIndex ->
		onTimePickerChanged(timeOfDaySelected, picker, index, newIndex)
	}

	AlertDialog.Builder(editText.context, R.style.AlertDialogTheme)
			.setView(binding.root)
			.setPositiveButton(android.R.string.ok) { di, which ->
				applyDateTimeSelection(dayStrings, dateSelected, delimiter, timeOfDayStrings, timeOfDaySelected, editText, di, which)
			}
			.setNegativeButton(android.R.string.cancel) { dialog, which -> onDateTimeDialogCancel(dialog, which) }
			.create().show()
}

private fun onDateTimeDialogCancel(dialog: DialogInterface, which: Int) = Unit

private fun onDatePickerChanged(defaultDate: IntArray, picker: NumberPicker, oldIndex: Int, newIndex: Int) {
	defaultDate[0] = newIndex
}

private fun onTimePickerChanged(defaultTimeOfDay: IntArray, picker: NumberPicker, oldIndex: Int, newIndex: Int) {
	defaultTimeOfDay[0] = newIndex
}

private fun applyDateTimeSelection(dayStrings: Array<String>, dateSelected: IntArray, delimiter: String, timeOfDayStrings: Array<String>, timeOfDaySelected: IntArray, editText: EditText, di: DialogInterface, which: Int) {
	// Both indices stay inside their arrays because they come only from the pickers' bounded
	// values or from an index that was found.
	val time = dayStrings[dateSelected[0]] + delimiter + timeOfDayStrings[timeOfDaySelected[0]]
	editText.setText(time)
}

/**
 * With focus and long click turned off, the field cannot be typed into, and a tap opens the option
 * list whose chosen entry replaces the text. When initiallySelect is true, the first option is
 * shown at once unless the list is empty.
 */
fun EditText.setupAsArrayDialog(selectableOptions: Array<String>, title: String, initiallySelect: Boolean = true) {
	this.apply {
		isFocusable = false
		isLongClickable = false
		setOnClickListener {
			showArrayDialog(editText = this@setupAsArrayDialog, title = title, selectableOptions = selectableOptions, v = it)
		}

		if (initiallySelect && selectableOptions.isNotEmpty()) {
			this.setText(selectableOptions[0])
		}
	}
}

fun EditText.setupAsDateTimeDialog(
		numberOfDaysToShow: Int = 15,
		dateFormat: String = getDayDateFormat(),
		timeOfDayStrings: Array<String> = resources.getStringArray(R.array.time_date_picker),
		delimiter: String = ", "
) {
	// In case dateFormat contains the delimiter, removing it to prevent delimiting on the text
	val safeDateFormat = if (dateFormat.contains(delimiter)) {
		// Every occurrence of the delimiter is removed as literal text, so with ", " the pattern
		// "EEE, d MMM" becomes "EEEd MMM".
		TMGLog.eLogErrorAndCrashInDev(
				tag = "EditTextExtensions",
				errorMessage = "Date time dialog format contains the delimiter",
				reportToCrashlytics = true
		)
		dateFormat.replace(delimiter, "")
	} else dateFormat

	this.apply {
		isFocusable = false
		isLongClickable = false

		// Build the day options, one per day starting from today
		val ld = ArrayList<String>()
		// The labels are built once, when setup runs, starting from that day, so a dialog opened
		// later still lists the same dates. The default of 15 gives that day plus the next 14.
		val c = Calendar.getInstance()
		for (i in 0 until numberOfDaysToShow) {
			ld.add(i, DateFormat.format(safeDateFormat, c).toString())
			c.add(Calendar.DAY_OF_YEAR, 1)
		}
		val dayStrings = ld.toTypedArray()

		// build and show the date picker
		setOnClickListener {
			showDateTimeDialog(editText = this@setupAsDateTimeDialog, delimiter = delimiter, dayStrings = dayStrings, timeOfDayStrings = timeOfDayStrings, v = it)
		}
	}
}
