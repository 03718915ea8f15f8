/*
 * Binds the Material Design form input field layout, whose root is a RelativeLayout holding a
 * TextInputEditText and its TextInputLayout wrapper. The inflate methods build the tree from the
 * layout resource and pass the root to bind, which finds both views by ID before the private
 * constructor stores them. A missing view ends in an exception that names its ID.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * <p>The View Binding Object to be used for working with the Material Design Form Input Field View.</p>
 */
public final class ViewMaterialDesignFormInputFieldBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as TextInputEditText, the Material edit text, so the layout widget with this ID must
     * be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final TextInputEditText formInputFieldValue;

    @NonNull
    public final TextInputLayout formInputFieldValueWrapper;

    private ViewMaterialDesignFormInputFieldBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText formInputFieldValue,
            @NonNull TextInputLayout formInputFieldValueWrapper) {
        this.rootView = rootView;
        this.formInputFieldValue = formInputFieldValue;
        this.formInputFieldValueWrapper = formInputFieldValueWrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMaterialDesignFormInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMaterialDesignFormInputFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false lets a non-null parent supply layout parameters, while attaching
        // happens through addView only when requested.
        View root = inflater.inflate(R.layout.view_material_design_form_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMaterialDesignFormInputFieldBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            // The edit text is found before its wrapper, so when both IDs are missing the
            // exception names form_input_field_value.
            TextInputEditText formInputFieldValue = ViewBindings.findChildViewById(rootView, id = R.id.form_input_field_value);
            if (formInputFieldValue == null) {
                break missingId;
            }

            TextInputLayout formInputFieldValueWrapper = ViewBindings.findChildViewById(rootView, id = R.id.form_input_field_value_wrapper);
            if (formInputFieldValueWrapper == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; another root type throws ClassCastException instead
            // of a missing-ID error.
            return new ViewMaterialDesignFormInputFieldBinding((RelativeLayout) rootView, formInputFieldValue, formInputFieldValueWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
