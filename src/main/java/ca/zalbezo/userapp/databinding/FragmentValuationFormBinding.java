/*
 * Binds the fragment_valuation_form layout: a RelativeLayout root holding a DefaultRecyclerView
 * and a FrameLayout, each found by id in bind. The root is exposed twice, through getRoot and
 * through valuationForm, and both refer to the same object. inflate creates the tree and hands its
 * root to bind, or bind can be called on an existing view from this layout.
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

public final class FragmentValuationFormBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DefaultRecyclerView recyclerview;

    /**
     * Same object as rootView; bind takes it by casting the root rather than by a lookup.
     */
    @NonNull
    public final RelativeLayout valuationForm;

    @NonNull
    public final FrameLayout valuationFormLoading;

    private FragmentValuationFormBinding(@NonNull RelativeLayout rootView,
            @NonNull DefaultRecyclerView recyclerview, @NonNull RelativeLayout valuationForm,
            @NonNull FrameLayout valuationFormLoading) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.valuationForm = valuationForm;
        this.valuationFormLoading = valuationFormLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValuationFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentValuationFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached here so that the layout root, not the parent, is returned; the
        // optional attach step below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_valuation_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentValuationFormBinding bind(@NonNull View rootView) {
        int id;
        // recyclerview is looked up before valuation_form_loading. If both are absent, id still
        // holds recyclerview at the break, so that is the name reported.
        missingId: {
            id = R.id.recyclerview;
            DefaultRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // The form is the root itself, so it is cast rather than searched. findChildViewById
            // only searches the root's children and would not match the root's own id.
            RelativeLayout valuationForm = (RelativeLayout) rootView;

            id = R.id.valuation_form_loading;
            FrameLayout valuationFormLoading = ViewBindings.findChildViewById(rootView, id);
            if (valuationFormLoading == null) {
                break missingId;
            }

            return new FragmentValuationFormBinding((RelativeLayout) rootView, recyclerview,
                    valuationForm, valuationFormLoading);
        }
        // The resource name of the missing id makes the exception message identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
