/*
 * Immutable snapshot of a lead's contact details plus trade-in and notification opt-in flags.
 */
package ca.zalbezo.emailforms.newleadform.callbacks

data class FormValues(
    val userName: String,
    val userEmail: String,
    val userPhone: String,
    val isTradeIn: Boolean,
    val isPriceAlertSaveSearchEnabled: Boolean,
    val isPushNotificationEnabled: Boolean,
)
