package ca.zalbezo.email_forms.new_lead_form.callbacks

/**
 * Data class containing user input needed for the New Lead Form
 */
data class FormValues(
    val userName: String,
    val userEmail: String,
    val userPhone: String,
    val isTradeIn: Boolean,
    val isPriceAlertSaveSearchEnabled: Boolean,
    val isPushNotificationEnabled: Boolean,
)
