/*
 * Pairs the toggle icon with its label string resource.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables

import androidx.compose.ui.graphics.vector.ImageVector

internal data class MessageOptions(
    val iconRes: ImageVector,
    val stringRes: Int
)
