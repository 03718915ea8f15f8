/*
 * Binds the view_vdp_base_non_collapsible_widgetlayout layout to four typed child views plus its
 * RelativeLayout root. inflate builds the view tree from the layout resource, optionally adds it
 * to a parent, and passes it to bind. bind looks up the container, content holder, new badge image
 * and title below the root in that order, stops at the first one that is absent, and then casts
 * the root and builds the binding.
 */
package ca.zalbezo.vdp_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.vdp_ui.R;

public final class ViewVdpBaseNonCollapsibleWidgetlayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Unlike the root, this is a child found by its ID beneath the root.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FrameLayout contentHolder;

    @NonNull
    public final ImageView imgNewBadge;

    @NonNull
    public final TextView title;

    private ViewVdpBaseNonCollapsibleWidgetlayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull FrameLayout contentHolder,
            @NonNull ImageView imgNewBadge,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.container = container;
        this.contentHolder = contentHolder;
        this.imgNewBadge = imgNewBadge;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVdpBaseNonCollapsibleWidgetlayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVdpBaseNonCollapsibleWidgetlayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is deferred: false stops the inflater from adding the view, while a non-null
        // parent still supplies layout parameters for the root.
        View root = inflater.inflate(
            R.layout.view_vdp_base_non_collapsible_widgetlayout,
            parent,
            false
        );

        // A true attachToParent requires a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewVdpBaseNonCollapsibleWidgetlayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up beneath rootView, and a missing one has its resource
        // name read to build the message. A layout without R.id.container therefore fails here,
        // before any later lookup runs.
        int idContainer = R.id.container;
        RelativeLayout container = ViewBindings.findChildViewById(rootView, idContainer);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(idContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idContentHolder = R.id.content_holder;
        FrameLayout contentHolder = ViewBindings.findChildViewById(rootView, idContentHolder);
        if (contentHolder == null) {
            String missingId = rootView.getResources().getResourceName(idContentHolder);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idImgNewBadge = R.id.img_new_badge;
        ImageView imgNewBadge = ViewBindings.findChildViewById(rootView, idImgNewBadge);
        if (imgNewBadge == null) {
            String missingId = rootView.getResources().getResourceName(idImgNewBadge);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTitle = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, idTitle);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(idTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after all four lookups succeed, so a missing child reports its ID
        // before a root that is not a RelativeLayout would throw ClassCastException.
        return new ViewVdpBaseNonCollapsibleWidgetlayoutBinding(
            (RelativeLayout)rootView,
            container,
            contentHolder,
            imgNewBadge,
            title
        );
    }
}
