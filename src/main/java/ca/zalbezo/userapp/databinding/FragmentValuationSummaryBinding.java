/*
 * Binds the fragment_valuation_summary layout: a RelativeLayout root with a required
 * DefaultRecyclerView and FrameLayout. The root is also exposed as valuationSummary, which is the
 * same object as getRoot. inflate builds the tree and passes its root to bind. bind finds both
 * children by id in a fixed order and throws, naming the first missing one, if either is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class FragmentValuationSummaryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DefaultRecyclerView recyclerview;

    @NonNull
    public final FrameLayout valuationFormLoading;

    /**
     * Holds the root view itself, not a separate child.
     */
    @NonNull
    public final RelativeLayout valuationSummary;

    private FragmentValuationSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull DefaultRecyclerView recyclerview,
            @NonNull FrameLayout valuationFormLoading,
            @NonNull RelativeLayout valuationSummary) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.valuationFormLoading = valuationFormLoading;
        this.valuationSummary = valuationSummary;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValuationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentValuationSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout root; a true attachToParent then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_valuation_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentValuationSummaryBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is recyclerview, then valuation_form_loading. For example, if only the
        // FrameLayout is missing, the break happens with id at valuation_form_loading.
        missingId: {
            id = R.id.recyclerview;
            DefaultRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.valuation_form_loading;
            FrameLayout valuationFormLoading = ViewBindings.findChildViewById(rootView, id);
            if (valuationFormLoading == null) {
                break missingId;
            }

            // The summary is the root itself, since findChildViewById searches only children. The
            // cast comes after both lookups, so a missing child is reported before any
            // ClassCastException.
            RelativeLayout valuationSummary = (RelativeLayout) rootView;

            return new FragmentValuationSummaryBinding((RelativeLayout) rootView, recyclerview,
                    valuationFormLoading, valuationSummary);
        }
        // Converts the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
