/*
 * A static label helper; the private constructor keeps it from being instantiated.
 */
package ca.zalbezo.userapp.legacy.ui;

import android.widget.TextView;

public final class ConsumerAppUIHelper
{
    private ConsumerAppUIHelper()
    {
    }

    /** Shows the label, with " *" after it when the field is required. */
    public static void setRequiredLabel(TextView labelView, String label, boolean required)
    {
        // For example, "Email" with true gives "Email *", and with false it stays "Email".
        labelView.setText(required ? label + " *" : label);
    }
}
