/*
 * Checks and saves build-config dialog widgets against ConfigSwapper. Each "is updated" function
 * compares the widget's current value with the value ConfigSwapper holds for that option's
 * configuration. Each "store" function writes the widget value back. Each one casts configuration
 * to the enum that fits the widget, so pairing a widget with the wrong kind throws
 * ClassCastException.
 */
@file:JvmName("BuildConfigDialogHelper")

package ca.zalbezo.userapp.modules.build_config

import android.widget.EditText
import android.widget.Spinner
import android.widget.ToggleButton

fun isConfigEditTextUpdated(editText: ConfigDialogOption<EditText>): Boolean {
    val value = editText.dialog.text.toString()
    return ConfigSwapper.get(editText.configuration as ConfigString) != value
}

fun storeEditTextConfig(editText: ConfigDialogOption<EditText>) {
    val value = editText.dialog.text.toString()
    ConfigSwapper.set(editText.configuration as ConfigString, value)
}

fun isConfigSpinnerUpdated(spinner: ConfigDialogOption<Spinner>): Boolean {
    // Throws if the spinner's items are not ApiUrl or nothing is selected.
    val value = spinner.dialog.selectedItem as ApiUrl
    // ApiUrl is a data class, so this compares environment and url, not the key that toString
    // shows.
    return ConfigSwapper.get(spinner.configuration as ConfigApi) != value
}

fun storeSpinnerConfig(spinner: ConfigDialogOption<Spinner>) {
    val value = spinner.dialog.selectedItem as ApiUrl
    return ConfigSwapper.set(spinner.configuration as ConfigApi, value)
}

fun isConfigToggleButtonUpdated(button: ConfigDialogOption<ToggleButton>): Boolean {
    val value = button.dialog.isChecked
    return ConfigSwapper.get(button.configuration as ConfigBoolean) != value
}

fun storeToggleButtonConfig(button: ConfigDialogOption<ToggleButton>) {
    val value = button.dialog.isChecked
    return ConfigSwapper.set(button.configuration as ConfigBoolean, value)
}
