/*
 * A settings row that inflates ui_switch_view into this RelativeLayout and shows a title, a
 * description and a Switch. Both constructors call init first, so the child views exist before the
 * attribute constructor applies XML values through the same public setters callers use. mIsOn
 * tracks the last known switch state. A tap anywhere on the row toggles the switch, and the
 * checked-change listener tells the Listener only when the new state differs from mIsOn.
 * setSwitchOn updates mIsOn before checking the switch, so changes made in code never reach the
 * Listener.
 */
package ca.zalbezo.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ca.zalbezo.ui.R;

public class SwitchView extends RelativeLayout {

    /**
     * Sentinel (-1) passed as the default to the dimension and color lookups, so attributes absent
     * from the XML leave the inflated layout's own values in place.
     */
    private static final int NOT_SET = -1;
    /**
     * Compared against each checked-change to tell a new state from one already known, such as one
     * set through setSwitchOn.
     */
    private boolean mIsOn;
    private TextView mTitleView;
    private TextView mDescriptionView;
    private Switch mSwitchView;
    private Listener mListener;

    public interface Listener {
        void onSwitchToggled(boolean isSelected);
    }

    public SwitchView(Context context) {
        super(context);
        init(context);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Apply the custom XML attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, 0, 0);
        // Recycling in finally returns the TypedArray to the system even if a setter throws
        // partway through.
        try {
            // getText returns null when uiTitle is absent, and setTitle then hides the title view.
            setTitle(typedArray.getText(R.styleable.SwitchView_uiTitle));
            setDescription(typedArray.getText(R.styleable.SwitchView_uiDescription));
            // Goes through setSwitchOn so mIsOn is set along with the switch; an absent attribute
            // means off.
            setSwitchOn(typedArray.getBoolean(R.styleable.SwitchView_uiSwitchOn, false));

            // getDimensionPixelSize already yields pixels, so the size is applied as
            // COMPLEX_UNIT_PX rather than being scaled a second time as sp.
            int titleTextSize = typedArray.getDimensionPixelSize(R.styleable.SwitchView_uiTitleTextSize, NOT_SET);
            if (titleTextSize != NOT_SET) {
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
            int descriptionTextSize = typedArray.getDimensionPixelSize(R.styleable.SwitchView_uiDescriptionTextSize, NOT_SET);
            if (descriptionTextSize != NOT_SET) {
                mDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize);
            }

            int titleColor = typedArray.getColor(R.styleable.SwitchView_uiTitleTextColor, NOT_SET);
            if (titleColor != NOT_SET) {
                setTitleColor(titleColor);
            }
            int descriptionColor = typedArray.getColor(R.styleable.SwitchView_uiDescriptionTextColor, NOT_SET);
            if (descriptionColor != NOT_SET) {
                setDescriptionColor(descriptionColor);
            }

            int switchColor = typedArray.getColor(R.styleable.SwitchView_uiSwitchColor, NOT_SET);
            if (switchColor != NOT_SET) {
                setSwitchColor(switchColor);
            }
        } finally {
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_switch_view, this);
        mTitleView = findViewById(R.id.ui_switch_view_title);
        mDescriptionView = findViewById(R.id.ui_switch_view_description);
        mSwitchView = findViewById(R.id.ui_switch_view_switch);

        // Clicking the row toggles the switch, which fires the checked-change listener below
        // exactly as a direct tap on the switch does.
        setOnClickListener(v -> mSwitchView.toggle());
        mSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Example: mIsOn is false and the user taps, so isChecked is true and differs, the
            // Listener receives true, and mIsOn then becomes true; after setSwitchOn(true),
            // isChecked equals mIsOn and nothing is sent.
            if (isChecked != mIsOn) {
                if (mListener != null) {
                    mListener.onSwitchToggled(isChecked);
                }
            }
            mIsOn = isChecked;
        });
    }

    public String getDescription() {
        return mDescriptionView.getText().toString();
    }

    public boolean isSwitchOn() {
        return mSwitchView.isChecked();
    }

    @Override
    public void setClickable(boolean isClickable) {
        super.setClickable(isClickable);
        // Applied to the Switch as well, so turning clicks off blocks direct taps on the switch
        // and not only taps on the row.
        mSwitchView.setClickable(isClickable);
    }

    public void setDescription(@Nullable CharSequence description) {
        mDescriptionView.setText(description);
    }

    public void setDescriptionColor(@ColorInt int color) {
        mDescriptionView.setTextColor(color);
    }

    public void setDescriptionId(@StringRes int descriptionId) {
        mDescriptionView.setText(descriptionId);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setSwitchColor(@ColorInt int color) {
        // mutate gives each drawable its own state, so the SRC_IN color filter tints this switch
        // without changing others that share the same drawable.
        Drawable track = mSwitchView.getTrackDrawable().mutate();
        track.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Drawable thumb = mSwitchView.getThumbDrawable().mutate();
        thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setSwitchOn(boolean isOn) {
        mIsOn = isOn;
        mSwitchView.setChecked(mIsOn);
    }

    public void setTitle(@Nullable CharSequence title) {
        mTitleView.setText(title);
        // Only null collapses the title with GONE; an empty string keeps it visible and taking up
        // space.
        mTitleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setTitleColor(@ColorInt int color) {
        mTitleView.setTextColor(color);
    }

    public void setTitleId(@StringRes int titleId) {
        if (titleId != 0) {
            mTitleView.setText(titleId);
        }
        // A resource id of 0 hides the title without looking up any text.
        mTitleView.setVisibility(titleId == 0 ? View.GONE : View.VISIBLE);
    }

}
