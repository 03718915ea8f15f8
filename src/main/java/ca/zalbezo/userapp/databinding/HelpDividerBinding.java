/*
 * Wraps the help_divider layout, a LinearLayout root with no children exposed, so the binding
 * holds only that root. inflate produces the view and hands it to bind, which null-checks and
 * casts it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class HelpDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private HelpDividerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so the divider, not the parent, is returned; attachToParent true then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.help_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpDividerBinding bind(@NonNull View rootView) {
        // There is no child lookup to fail on a null view, and a cast of null would pass, so this
        // check is what stops a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout makes this cast throw ClassCastException.
        return new HelpDividerBinding((LinearLayout) rootView);
    }
}
