/*
 * A singleton that exposes one fixed height of 80f through INSTANCE.getHeight; the value never
 * changes.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables;


import org.jetbrains.annotations.NotNull;

final class LeadFormDimensions {
    @NotNull
    public static final LeadFormDimensions INSTANCE = new LeadFormDimensions();
    private static final float height = 80f;

    private LeadFormDimensions() {
    }

    public final float getHeight() {
        return height;
    }
}
