/*
 * Inflates a layout holding a filter-value text view and a dropdown icon as children of this
 * LinearLayout, then exposes reading and setting that text plus two styling presets. The
 * two-argument constructor must run, directly or through the one-argument one, before any other
 * method, because every method uses the views it looks up.
 */
package ca.zalbezo.search_fragment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zalbezo.search_fragment.R;
import ca.zalbezo.utils.AndroidUtils;

/**
 * Custom View to be used for the Filters
 */
public class SearchCustomDropDown extends LinearLayout {


    private TextView mTxtFilterName;
    private ImageView mIconDropDown;

    /**
     * The child views are inflated in the two-argument constructor, to which this one delegates.
     */
    public SearchCustomDropDown(Context context) {
        this(context, null);
    }

    /**
     * Swaps the icon and sets black text at 14 scaled pixels.
     */
    public void categoryTextAppearanceForHomePage()
    {
        mIconDropDown.setImageResource(R.drawable.ico_dropdown_home);
        mTxtFilterName.setTextColor(AndroidUtils.getColor(getContext(), ca.zalbezo.utils.android.R.color.black));
        mTxtFilterName.setTextSize(14);
    }

    /**
     * Changes only the text colour and sets 16 scaled pixels, leaving the icon as it is.
     */
    public void filterTextAppearanceForHomePage()
    {
        mTxtFilterName.setTextColor(AndroidUtils.getColor(getContext(), ca.zalbezo.utils.android.R.color.dark_grey));
        mTxtFilterName.setTextSize(16);
    }

    public String getTextFromView()
    {
        return mTxtFilterName.getText().toString();
    }

    public void setFilterValue(String filterValue)
    {
        mTxtFilterName.setText(filterValue);
    }

    public void setTextGravity(int textGravity){
        mTxtFilterName.setGravity(textGravity);
    }

    public SearchCustomDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout's views to this view and returns this
        // view, so the lookups below search its own children.
        View v =  layoutInflater.inflate(R.layout.search_widget_drop_down, this);
        mTxtFilterName = (TextView) v.findViewById(R.id.txt_filter_value);
        mIconDropDown = (ImageView) v.findViewById(R.id.icon_menu_down);
    }


}
