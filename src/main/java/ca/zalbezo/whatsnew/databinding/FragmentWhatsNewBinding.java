package ca.zalbezo.whatsnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.whatsnew.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding class for the "fragment_whats_new.xml" layout file.
 * 
 * This class provides direct access to views defined in the XML layout without using findViewById().
 * 
 * @see ViewBinding
 */
public final class FragmentWhatsNewBinding implements ViewBinding {
    /**
     * Root view of the layout.
     * 
     * @see LinearLayout
     */
    @NonNull
    private final LinearLayout rootLayout;

    /** Close button */
    @NonNull
    public final ImageView btnClose;
    
    /** Continue button */
    @NonNull
    public final MaterialButton btnContinue;
    
    /** Divider view */
    @NonNull
    public final View dividerView;
    
    /** Caption for the first content item */
    @NonNull
    public final TextView p1Caption;
    
    /** Description for the first content item */
    @NonNull
    public final TextView p1Description;
    
    /** Image for the first content item */
    @NonNull
    public final ShapeableImageView p1Image;
    
    /** Title for the first content item */
    @NonNull
    public final TextView p1Title;
    
    /** Caption for the second content item */
    @NonNull
    public final TextView p2Caption;
    
    /** Description for the second content item */
    @NonNull
    public final TextView p2Description;
    
    /** Image for the second content item */
    @NonNull
    public final ShapeableImageView p2Image;
    
    /** Title for the second content item */
    @NonNull
    public final TextView p2Title;
    
    /** Scrollable container for the content items */
    @NonNull
    public final NestedScrollView scrollWnContainer;
    
    /** Main title */
    @NonNull
    public final TextView titleTextView;

    /**
     * Private constructor for the FragmentWhatsNewBinding class.
     * Stores all view references from the inflated layout.
     * 
     * @param rootLayout The root layout element
     * @param btnClose Close button
     * @param btnContinue Continue button
     * @param dividerView Divider view
     * @param p1Caption First content item's caption text
     * @param p1Description First content item's description text
     * @param p1Image First content item's image
     * @param p1Title First content item's title text
     * @param p2Caption Second content item's caption text
     * @param p2Description Second content item's description text
     * @param p2Image Second content item's image
     * @param p2Title Second content item's title text
     * @param scrollWnContainer Scrollable container for content items
     * @param titleTextView Main title text view
     */
    private FragmentWhatsNewBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView btnClose,
            @NonNull MaterialButton btnContinue, @NonNull View dividerView,
            @NonNull TextView p1Caption, @NonNull TextView p1Description,
            @NonNull ShapeableImageView p1Image, @NonNull TextView p1Title,
            @NonNull TextView p2Caption, @NonNull TextView p2Description,
            @NonNull ShapeableImageView p2Image, @NonNull TextView p2Title,
            @NonNull NestedScrollView scrollWnContainer, @NonNull TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.dividerView = dividerView;
        this.p1Caption = p1Caption;
        this.p1Description = p1Description;
        this.p1Image = p1Image;
        this.p1Title = p1Title;
        this.p2Caption = p2Caption;
        this.p2Description = p2Description;
        this.p2Image = p2Image;
        this.p2Title = p2Title;
        this.scrollWnContainer = scrollWnContainer;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the root view for this binding.
     * 
     * @return The root LinearLayout view
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Creates a binding instance using the provided view hierarchy.
     * This static factory method looks up all view references in the view hierarchy
     * and wraps them in a FragmentWhatsNewBinding instance.
     * 
     * @param rootView The root view of the layout
     * @return A new FragmentWhatsNewBinding instance
     * @throws NullPointerException if any required view ID is missing from the layout
     */
    @NonNull
    public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so the error path can name the first view that is missing.
        int id;
        // Labelled block: each failed lookup breaks out to the exception below, so reaching the
        // return means every view was found.
        id: {
        id = R.id.btnClose;
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            break id;
        }

        id = R.id.btnContinue;
        MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            break id;
        }

        id = R.id.dividerView;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            break id;
        }

        id = R.id.p1Caption;
        TextView p1Caption = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (p1Caption == null) {
            break id;
        }

        id = R.id.p1Description;
        TextView p1Description = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (p1Description == null) {
            break id;
        }

        id = R.id.p1Image;
        ShapeableImageView p1Image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (p1Image == null) {
            break id;
        }

        id = R.id.p1Title;
        TextView p1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (p1Title == null) {
            break id;
        }

        id = R.id.p2Caption;
        TextView p2Caption = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (p2Caption == null) {
            break id;
        }

        id = R.id.p2Description;
        TextView p2Description = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (p2Description == null) {
            break id;
        }

        id = R.id.p2Image;
        ShapeableImageView p2Image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (p2Image == null) {
            break id;
        }

        id = R.id.p2Title;
        TextView p2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (p2Title == null) {
            break id;
        }

        id = R.id.scroll_wn_container;
        NestedScrollView scrollWnContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollWnContainer == null) {
            break id;
        }

        id = R.id.titleTextView;
        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTextView == null) {
            break id;
        }

        // The root cast assumes fragment_whats_new has a LinearLayout root; any other root type
        // throws ClassCastException.
        return new FragmentWhatsNewBinding((LinearLayout) rootView, btnClose, btnContinue, dividerView, p1Caption, p1Description, p1Image, p1Title, p2Caption, p2Description, p2Image, p2Title, scrollWnContainer, titleTextView);
    }
        // Reached only through a break, with id set to the lookup that returned null;
        // getResourceName gives the full name, for example package:id/btnClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates a binding instance by inflating the layout.
     * This static factory method inflates the layout XML file and binds the views.
     * 
     * @param inflater LayoutInflater to inflate the layout
     * @return A new FragmentWhatsNewBinding instance
     */
    @NonNull
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params from the XML root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a binding instance by inflating the layout with optional attachment to parent.
     * This static factory method inflates the layout XML file, optionally adds it to a parent,
     * and binds the views.
     * 
     * @param inflater LayoutInflater to inflate the layout
     * @param parent Optional parent view to attach the inflated layout to
     * @param attachToParent Whether to attach the inflated hierarchy to the parent
     * @return A new FragmentWhatsNewBinding instance
     */
    @NonNull
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToParent false so the root is the inflated view itself, not
        // the parent, and bind() receives the LinearLayout.
        View view = inflater.inflate(R.layout.fragment_whats_new, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }
}
