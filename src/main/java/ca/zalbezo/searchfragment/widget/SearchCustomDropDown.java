/*
 * Shows a filter's current value as a text next to a drop-down icon, which callers can read,
 * replace, align and restyle. The layout is inflated straight into this LinearLayout, so the text
 * and icon views become its own children and stay bound for the widget's lifetime.
 */
package ca.zalbezo.searchfragment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zalbezo.searchfragment.R;

/**
 * Both constructors inflate the layout and bind the text and icon fields used by the methods
 * below.
 */
public class SearchCustomDropDown extends LinearLayout {
    private TextView mTxtFilterName;
    private ImageView mIconDropDown;

    public SearchCustomDropDown(Context context) {
        this(context, null);
    }

    public SearchCustomDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.search_widget_drop_down, this);
        mTxtFilterName = view.findViewById(R.id.txt_filter_value);
        mIconDropDown = view.findViewById(R.id.icon_menu_down);
    }

    /**
     * Swaps the icon and uses black 14 sp text. setTextSize(float) takes scaled-pixel units.
     */
    public void categoryTextAppearanceForHomePage() {
        mIconDropDown.setImageResource(R.drawable.ico_dropdown_home);
        mTxtFilterName.setTextColor(getResources().getColor(ca.zalbezo.utils.android.R.color.black));
        mTxtFilterName.setTextSize(14);
    }

    /**
     * Changes only the text, to dark grey 16 sp, and leaves the icon as it is.
     */
    public void filterTextAppearanceForHomePage() {
        mTxtFilterName.setTextColor(getResources().getColor(ca.zalbezo.utils.android.R.color.dark_grey));
        mTxtFilterName.setTextSize(16);
    }

    /**
     * Reads back whatever setFilterValue last displayed, or the layout's initial text.
     */
    public String getTextFromView() {
        return mTxtFilterName.getText().toString();
    }

    public void setFilterValue(String text) {
        mTxtFilterName.setText(text);
    }

    public void setTextGravity(int gravity){
        mTxtFilterName.setGravity(gravity);
    }
}
