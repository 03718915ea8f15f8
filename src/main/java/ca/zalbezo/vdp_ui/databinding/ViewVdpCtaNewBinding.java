/*
 * Binds the view_vdp_cta_new layout. inflate builds the view tree from the resource, optionally
 * attaches it to a parent, and hands it to bind, which requires a title text view below the root.
 * The root doubles as the main call-to-action layout, so rootView and mainCtaLayout hold the same
 * view.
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

public final class ViewVdpCtaNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainCtaLayout;

    @NonNull
    public final TextView vdpCtaTitle;

    private ViewVdpCtaNewBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout mainCtaLayout,
            @NonNull TextView vdpCtaTitle
    ) {
        this.rootView = rootView;
        this.mainCtaLayout = mainCtaLayout;
        this.vdpCtaTitle = vdpCtaTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVdpCtaNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVdpCtaNewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater does not attach here; a given parent only supplies layout parameters, and
        // the explicit addView below does the attaching.
        View root = inflater.inflate(
            R.layout.view_vdp_cta_new,
            parent,
            false
        );

        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewVdpCtaNewBinding bind(@NonNull View rootView) {
        LinearLayout mainCtaLayout = (LinearLayout)rootView;

        int idVdpCtaTitle = R.id.vdp_cta_title;
        TextView vdpCtaTitle = ViewBindings.findChildViewById(rootView, idVdpCtaTitle);
        // A missing title stops binding with a NullPointerException whose message ends with the
        // resource name of the absent ID.
        if (vdpCtaTitle == null) {
            String missingId = rootView.getResources().getResourceName(idVdpCtaTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewVdpCtaNewBinding(
            mainCtaLayout,
            mainCtaLayout,
            vdpCtaTitle
        );
    }
}
