/*
 * Binds the view_common_section layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands it to bind, which resolves the child
 * views and creates the binding. The root itself serves as the section layout, so rootView and
 * commonSectionLayout hold the same view, and a title text view must exist below it.
 */
package ca.zalbezo.vdp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.vdp_ui.R;

public final class ViewCommonSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout commonSectionLayout;

    @NonNull
    public final TextView sectionTitle;

    private ViewCommonSectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout commonSectionLayout,
            @NonNull TextView sectionTitle
    ) {
        this.rootView = rootView;
        this.commonSectionLayout = commonSectionLayout;
        this.sectionTitle = sectionTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonSectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false stops the inflater from attaching the view; a given parent only supplies
        // layout parameters for the root, and the attaching happens below.
        View root = inflater.inflate(
            R.layout.view_common_section,
            parent,
            false
        );

        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewCommonSectionBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or this cast throws ClassCastException.
        LinearLayout commonSectionLayout = (LinearLayout)rootView;

        int idSectionTitle = R.id.section_title;
        TextView sectionTitle = ViewBindings.findChildViewById(rootView, idSectionTitle);
        if (sectionTitle == null) {
            String missingId = rootView.getResources().getResourceName(idSectionTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewCommonSectionBinding(
            commonSectionLayout,
            commonSectionLayout,
            sectionTitle
        );
    }
}
