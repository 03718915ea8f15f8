/*
 * Builds preconfigured ArrayAdapter instances for Android spinners, most of them using the
 * library's own simple_spinner_item layout for the closed view and the platform
 * simple_spinner_dropdown_item layout for the open list. Some variants subclass ArrayAdapter
 * anonymously to tint the closed view's text, to turn the last item into a hint, or to hide the
 * first row from the dropdown. Callers add items to the returned adapter themselves.
 */
package ca.zalbezo.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import ca.zalbezo.utils.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UIAdapterHelper {
    public static <T> ArrayAdapter<T> getSpinnerArrayAdapter(Context context, int layout, int dropDownLayout) {
        ArrayAdapter<T> arrayAdapter;
        arrayAdapter = new ArrayAdapter<>(context, layout);
        arrayAdapter.setDropDownViewResource(dropDownLayout);
        return arrayAdapter;
    }

    public static ArrayAdapter<String> getSpinnerArrayAdapterWithColor(Context context, int color) {
        // Only getView is overridden, so just the closed spinner view gets the colour; dropdown
        // rows keep the default text colour.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, getSpinnerItemLayout()) {
            @Override
            @NonNull
            public View getView(int position, @Nullable final View convertView,
                                @NonNull final ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                // The cast assumes the item layout's root view is a TextView.
                final TextView tv = (TextView) view;
                tv.setTextColor(color);
                return view;
            }
        };

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    public static ArrayAdapter<String> getSpinnerArrayAdapterWithColorStateList(Context context, ColorStateList color) {
        // Same as the single-colour variant, but a ColorStateList lets the text colour follow view
        // states such as enabled or pressed.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, getSpinnerItemLayout()) {
            @Override
            @NonNull
            public View getView(int position, @Nullable final View convertView,
                                @NonNull final ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                final TextView tv = (TextView) view;
                tv.setTextColor(color);
                return view;
            }
        };

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    public static ArrayAdapter<Object> getSpinnerArrayAdapterWithHint(Context context) {
        ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(context, getSpinnerItemLayout()) {
            @Override
            @NonNull
            public View getView(int position, @Nullable final View convertView,
                                @NonNull final ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                // Because getCount hides the last item, its index equals getCount(). With items A,
                // B and "Pick one", getCount is 2, so selecting position 2 shows blank text with
                // the hint "Pick one".
                if (position == getCount()) {
                    ((TextView) view.findViewById(android.R.id.text1)).setText("");
                    ((TextView) view.findViewById(android.R.id.text1)).setHint(getItem(getCount()).toString());
                }
                return view;
            }

            @Override
            public int getCount() {
                int count = super.getCount();
                // Guarding zero keeps an empty adapter at a count of 0 instead of -1.
                return count > 0 ? count - 1 : count;
            }
        };

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    public static ArrayAdapter<Object> getSpinnerArrayAdapterWithoutDefaultSelection(Context context) {
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context, getSpinnerItemLayout()) {
            @Override
            public View getDropDownView(int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
                View view;
                // Row 0 becomes a zero-height, GONE placeholder, so the first item can be the
                // initial selection without appearing as a choice.
                if (position == 0) {
                    view = new TextView(getContext());
                    ((TextView) view).setHeight(0);
                    view.setVisibility(View.GONE);
                }
                else {
                    // Passing null instead of convertView stops the bare placeholder TextView from
                    // being recycled into a real row.
                    view = super.getDropDownView(position, null, parent);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public static <T> ArrayAdapter<T> getSpinnerArrayAdapter(Context context) {
        return getSpinnerArrayAdapter(context, getSpinnerItemLayout(), android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Uses this library's R, not android.R, so the closed-view item layout comes from the
     * library's own resources.
     */
    private static int getSpinnerItemLayout() {
        return R.layout.simple_spinner_item;
    }
}
