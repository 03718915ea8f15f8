package ca.zalbezo.userapp.legacy.ui.controller;

import android.view.View;
import android.widget.TextView;

import ca.zalbezo.userapp.R;

/**
 * Wraps a row with a label and a content text; each setter skips any view the layout does not
 * have.
 */
public class RefinementViewController {

    private View rootView;
    private TextView labelView;
    private TextView contentView;

    public RefinementViewController(View view) {
        rootView = view;
        // Either lookup may return null when the layout lacks that id, which is why every setter
        // checks.
        labelView = (TextView) rootView.findViewById(R.id.specLabel);
        contentView = (TextView) rootView.findViewById(R.id.specText);
    }

    /**
     * Set the view's label text
     *
     * @param resId the resource Id of a string to be used for the label
     */
    public void setLabelText(int resId) {
        if (labelView != null) {
            labelView.setText(resId);
        }
    }

    /**
     * Set the view's label text
     *
     * @param text the string to be used for the label
     */
    public void setLabelText(String text) {
        if (labelView != null) {
            labelView.setText(text);
        }
    }

    /**
     * Set the view's content text
     *
     * @param text the string to be used for the content
     */
    public void setContentText(String text) {
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    /**
     * Set the view's content {@link android.widget.TextView} visibility
     *
     * @param visibility the content {@link android.widget.TextView}'s visibility
     */
    public void setContentTextVisibility(int visibility) {
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }

    /**
     * Set the view's label {@link android.widget.TextView} visibility
     *
     * @param visibility the label {@link android.widget.TextView}'s visibility
     */
    public void setLabelTextVisibility(int visibility) {
        if (labelView != null) {
            labelView.setVisibility(visibility);
        }
    }

    /**
     * Set the view's click listener
     *
     * @param onClickListener the listener to be used when the layout is clicked
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (rootView != null) {
            rootView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Set the view's enabled state.
     *
     * @param isEnabled boolean to enable the view
     */
    public void setEnabled(boolean isEnabled) {
        if (rootView != null) {
            rootView.setEnabled(isEnabled);
        }
    }

    /**
     * Set layout's visibility
     *
     * @param visibility the visibility state of the view
     */
    public void setVisibility(int visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }
}
