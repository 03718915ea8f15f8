/*
 * A LinearLayout that inflates into itself either the layout named by its customLayout attribute
 * or a default action-button layout. It keeps the icon and text views found there by fixed ids, so
 * callers can set both at once.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zalbezo.userapp.R;

public class ATImageTextButtonView extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;

    public ATImageTextButtonView(Context context) {
        this(context, null);
    }

    public ATImageTextButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATImageTextButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ATImageTextButtonView);
        // Any layout given must contain the ids action_button_icon and action_button_text, or the
        // fields stay null and setButtonResource fails.
        int customLayout = a.getResourceId(R.styleable.ATImageTextButtonView_customLayout, R.layout.view_ad_details_action_button);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(customLayout, this, true);

        mImageView = (ImageView) findViewById(R.id.action_button_icon);
        mTextView = (TextView) findViewById(R.id.action_button_text);
    }


    public void setButtonResource(int imageRes, String textRes) {
        mImageView.setImageResource(imageRes);
        mTextView.setText(textRes);
    }

    /**
     * Unlike the String overload, textRes here is a string resource id that the TextView resolves.
     */
    public void setButtonResource(int imageRes, int textRes) {
        mImageView.setImageResource(imageRes);
        mTextView.setText(textRes);
    }

}
