/*
 * Binds the Material Design number field layout, which holds a label, a top divider, an edit text
 * and its TextInputLayout wrapper under a RelativeLayout root. The inflate overloads build the
 * tree and delegate to bind. bind looks the four views up by ID in a fixed order and stops at the
 * first one missing, throwing an exception that names it. Unlike the plain input field binding,
 * the value view is held as a platform EditText rather than a Material edit text.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * <p>The View Binding Object to be used for working with the Material Design Form Input Number Field View.</p>
 */
public final class ViewMaterialDesignFormInputNumberFieldBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView formInputFieldLabel;

    /**
     * Held as a plain View, so the divider widget may be of any type and only its presence is
     * checked.
     */
    @NonNull
    public final View formInputFieldTopDivider;

    /**
     * Typed as EditText, so any EditText subclass in the layout, including the Material one, fits
     * this field.
     */
    @NonNull
    public final EditText formInputFieldValue;

    @NonNull
    public final TextInputLayout formInputFieldValueWrapper;

    private ViewMaterialDesignFormInputNumberFieldBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView formInputFieldLabel, @NonNull View formInputFieldTopDivider,
            @NonNull EditText formInputFieldValue,
            @NonNull TextInputLayout formInputFieldValueWrapper) {
        this.rootView = rootView;
        this.formInputFieldLabel = formInputFieldLabel;
        this.formInputFieldTopDivider = formInputFieldTopDivider;
        this.formInputFieldValue = formInputFieldValue;
        this.formInputFieldValueWrapper = formInputFieldValueWrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMaterialDesignFormInputNumberFieldBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated detached and attachToParent is false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMaterialDesignFormInputNumberFieldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_material_design_form_input_number_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMaterialDesignFormInputNumberFieldBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            // The label is looked up first. For example, if the label and divider are both absent,
            // id still holds R.id.form_input_field_label at the break, so that is the name
            // reported.
            TextView formInputFieldLabel = ViewBindings.findChildViewById(rootView, id = R.id.form_input_field_label);
            if (formInputFieldLabel == null) {
                break missingId;
            }

            View formInputFieldTopDivider = ViewBindings.findChildViewById(rootView, id = R.id.form_input_field_top_divider);
            if (formInputFieldTopDivider == null) {
                break missingId;
            }

            EditText formInputFieldValue = ViewBindings.findChildViewById(rootView, id = R.id.form_input_field_value);
            if (formInputFieldValue == null) {
                break missingId;
            }

            TextInputLayout formInputFieldValueWrapper = ViewBindings.findChildViewById(rootView, id = R.id.form_input_field_value_wrapper);
            if (formInputFieldValueWrapper == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast requires the layout root to be
            // a RelativeLayout.
            return new ViewMaterialDesignFormInputNumberFieldBinding((RelativeLayout) rootView, formInputFieldLabel, formInputFieldTopDivider, formInputFieldValue, formInputFieldValueWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
