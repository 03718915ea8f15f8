/*
 * Binds the fragment_thumbnail_slider layout, whose HorizontalScrollView root holds one required
 * LinearLayout with id thumbnails_container. The inflate overloads create the tree and pass its
 * root to bind, which finds the container once and stores it alongside the root.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentThumbnailSliderBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final LinearLayout thumbnailsContainer;

    private FragmentThumbnailSliderBinding(@NonNull HorizontalScrollView rootView,
            @NonNull LinearLayout thumbnailsContainer) {
        this.rootView = rootView;
        this.thumbnailsContainer = thumbnailsContainer;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThumbnailSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThumbnailSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root rather than the parent.
        // Attaching happens just after and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_thumbnail_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThumbnailSliderBinding bind(@NonNull View rootView) {
        int id;
        // With a single required child, a failed lookup always leaves id at thumbnails_container,
        // which is the name the exception reports.
        missingId: {
            id = R.id.thumbnails_container;
            LinearLayout thumbnailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailsContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a HorizontalScrollView.
            return new FragmentThumbnailSliderBinding((HorizontalScrollView) rootView, thumbnailsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
