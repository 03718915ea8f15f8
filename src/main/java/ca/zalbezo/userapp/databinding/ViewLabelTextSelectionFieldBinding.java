/*
 * Wraps the inflated text selection field layout. The inflate methods build the view tree from the
 * layout resource. bind then looks up each required child by ID, and the private constructor
 * stores the found views in final fields for callers to read. The bottom divider is not kept as a
 * raw view but wrapped in its own FullWidthDividerBinding, so its children are reached through
 * that nested binding. A missing child makes bind throw instead of returning a partial binding.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * <p>The View Binding Object to be used for working with the Text Selection Field View.</p>
 */
public final class ViewLabelTextSelectionFieldBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding made by passing the divider view found in bind to
     * FullWidthDividerBinding.bind, rather than the raw view itself.
     */
    @NonNull
    public final FullWidthDividerBinding labelTextSelectionFieldBottomDivider;

    @NonNull
    public final TextView labelTextSelectionFieldLabel;

    @NonNull
    public final ImageView labelTextSelectionFieldRightIcon;

    @NonNull
    public final TextView labelTextSelectionFieldValue;

    private ViewLabelTextSelectionFieldBinding(@NonNull RelativeLayout rootView,
            @NonNull FullWidthDividerBinding labelTextSelectionFieldBottomDivider,
            @NonNull TextView labelTextSelectionFieldLabel,
            @NonNull ImageView labelTextSelectionFieldRightIcon,
            @NonNull TextView labelTextSelectionFieldValue) {
        this.rootView = rootView;
        this.labelTextSelectionFieldBottomDivider = labelTextSelectionFieldBottomDivider;
        this.labelTextSelectionFieldLabel = labelTextSelectionFieldLabel;
        this.labelTextSelectionFieldRightIcon = labelTextSelectionFieldRightIcon;
        this.labelTextSelectionFieldValue = labelTextSelectionFieldValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLabelTextSelectionFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLabelTextSelectionFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when a parent is given, so the parent only
        // supplies layout parameters and attaching is done separately below; the one-argument
        // inflate passes a null parent and gets a detached root.
        View root = inflater.inflate(R.layout.view_label_text_selection_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLabelTextSelectionFieldBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be reported by resource name.
        int id;
        // Labelled block: any failed lookup breaks out past the return to the error path, with id
        // still holding the ID that was not found. For example, if the label view is absent, id
        // equals R.id.label_text_selection_field_label and the exception names that resource.
        missingId: {
            View labelTextSelectionFieldBottomDivider = ViewBindings.findChildViewById(rootView, id = R.id.label_text_selection_field_bottom_divider);
            if (labelTextSelectionFieldBottomDivider == null) {
                break missingId;
            }
            // Bound right after its lookup and before the label is searched for, so the nested
            // bind has already run even when a later lookup fails.
            FullWidthDividerBinding binding_labelTextSelectionFieldBottomDivider = FullWidthDividerBinding.bind(labelTextSelectionFieldBottomDivider);

            TextView labelTextSelectionFieldLabel = ViewBindings.findChildViewById(rootView, id = R.id.label_text_selection_field_label);
            if (labelTextSelectionFieldLabel == null) {
                break missingId;
            }

            ImageView labelTextSelectionFieldRightIcon = ViewBindings.findChildViewById(rootView, id = R.id.label_text_selection_field_right_icon);
            if (labelTextSelectionFieldRightIcon == null) {
                break missingId;
            }

            TextView labelTextSelectionFieldValue = ViewBindings.findChildViewById(rootView, id = R.id.label_text_selection_field_value);
            if (labelTextSelectionFieldValue == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ViewLabelTextSelectionFieldBinding((RelativeLayout) rootView, binding_labelTextSelectionFieldBottomDivider, labelTextSelectionFieldLabel, labelTextSelectionFieldRightIcon, labelTextSelectionFieldValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
