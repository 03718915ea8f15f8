package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * A view binding class for the layout file `activity_sell_my_items.xml`
 */
@SuppressWarnings("unused")
public final class ActivitySellMyItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout marginLayout;

    private ActivitySellMyItemsBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull LinearLayout marginLayout) {
        this.rootLayout = rootLayout;
        this.marginLayout = marginLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ActivitySellMyItemsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throw
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static ActivitySellMyItemsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view separately keeps the returned root equal
        // to the inflated layout instead of the parent.
        View root = inflater.inflate(R.layout.activity_sell_my_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a new view hierarchy rooted at the specified view parameter.
     */
    @NonNull
    public static ActivitySellMyItemsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any missing child fall through to one shared error path that
        // names its resource ID.
        missingId: {
            id = R.id.margin_layout;
            LinearLayout marginLayout = ViewBindings.findChildViewById(rootView, id);
            if (marginLayout == null) {
                break missingId;
            }

            // The cast assumes the root of activity_sell_my_items is a LinearLayout; binding
            // another view throws ClassCastException.
            return new ActivitySellMyItemsBinding((LinearLayout) rootView, marginLayout);
        }
        // The error message carries the full resource name to identify which layout lacks the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
