/*
 * Shows a mileage text field, visible by default, that keeps the raw digit string in value and
 * displays it formatted with a KM unit. When the field gains focus it shows the raw value with a
 * 9-character limit and opens the keyboard. Losing focus, including through the Done key, commits
 * the text. The commit cuts the text to at most 9 digits, treats an empty or zero result as blank,
 * reformats the display and reports the mileage to the listener as an int.
 */
package ca.zalbezo.userapp.valuation.form.sectiondata;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import java.util.List;

public class KilometerSection extends BaseValuationFormSection {
    private static final String unit = "KM";
    /**
     * Raw mileage text used for editing; after a commit it holds only digits or is empty.
     */
    private String value;

    public KilometerSection(ValuationSectionListener listener) {
        super(Type.Kilometres, listener);
        value = "";
        visibility = View.VISIBLE;
    }

    @Override
    public void setSelected(int selectedPosition, boolean notifyListener) {

    }

    @Override
    public void setSelected(int selectedPosition) {

    }

    @Override
    public void setValue(String text) {
        // Stored as given; it is not sanitized until the next commit.
        value = text;
    }

    @Override
    public void setValue(int kilometres) {
        value = String.valueOf(kilometres);
    }

    @Override
    public int getSelected() {
        // This section has no list, so there is never a selection to report.
        return -1;
    }

    @Override
    public void setStringList(List<String> items) {

    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final KilometerSectionViewHolder kilometerHolder = (KilometerSectionViewHolder) holder;

        kilometerHolder.title.setText(R.string.kilometres_title);
        kilometerHolder.editText.setContentDescription(getType().name());
        kilometerHolder.editText.setHint(R.string.required);
        // A tap moves focus here, which runs the focus listener below.
        kilometerHolder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.requestFocus();
            }
        });

        kilometerHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While editing, input is capped at 9 characters to match the sanitize limit.
                    // The raw value is shown fully selected, so typing replaces it.
                    kilometerHolder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    AndroidUtils.showKeyboard(ATApp.getApp(), kilometerHolder.editText);
                    kilometerHolder.editText.setText(value);
                    kilometerHolder.editText.selectAll();
                } else {
                    // Losing focus is the only path to commitValue, so typed text is stored and
                    // reported only here.
                    commitValue(kilometerHolder);
                }
            }
        });

        kilometerHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // clear focus to trigger a commitValue
                    kilometerHolder.editText.clearFocus();
                    return false;
                }
                return false;
            }
        });

        View container = kilometerHolder.itemView.findViewById(R.id.container);
        container.setVisibility(visibility);

        String formatted = StringHelper.formatKM(value, unit);
        // The formatted text with its unit can run past 9 characters, and InputFilters also apply
        // to setText. So the limit is raised to 20 before setting the text and lowered back to 9
        // afterwards.
        kilometerHolder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        kilometerHolder.editText.setText(formatted);
        kilometerHolder.editText.setEnabled(enabled);
        kilometerHolder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
    }

    private void commitValue(KilometerSectionViewHolder kilometerHolder) {
        Context ctx = kilometerHolder.itemView.getContext();
        AndroidUtils.requestHideKeyboard(ctx, kilometerHolder.editText);
        // Raised for the same reason: the formatted text set below can be longer than 9
        // characters.
        kilometerHolder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        value = sanitize(kilometerHolder.editText.getText().toString());
        int mileage = 0;
        // An empty value stays 0. The sanitized value holds digits only.
        if (StringHelper.isNotEmpty(value)) {
            // Sanitized text has at most 9 digits, so the largest value, 999999999, fits in an
            // int.
            mileage = Integer.parseInt(value);
        }
        // Zero counts as blank, so typing 000 empties the field and reports 0.
        if (mileage <= 0) {
            value = "";
        }
        String parsedValue = StringHelper.formatKM(value, unit);
        kilometerHolder.editText.setText(parsedValue);
        if (mListener != null) {
            mListener.onSectionValueChanged(mType, mileage);
        }
    }

    /**
     * Removes everything from the first dot before dropping non-digits, so "12,345.6 km" becomes
     * "12345" and "1.5" becomes "1", not "15".
     */
    private String sanitize(CharSequence text) {
        // drop any decimal part, strip everything except digits, and keep at most 9 characters
        String sanitized = text.toString().replaceAll("\\..*$", "").replaceAll("\\D", "");
        if (sanitized.length() > 9) {
            return sanitized.substring(0, 9);
        }
        return sanitized;
    }

    @Override
    public void clear() {
        // Only the stored value is cleared; a bound field keeps its text until the next bind, and
        // the listener is not told.
        value = "";
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        //create ViewHolder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.view_valuation_kilometer_section, null);
        return new KilometerSectionViewHolder(layout);
    }

    public static class KilometerSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public EditText editText;


        KilometerSectionViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.editText = itemView.findViewById(R.id.editText);
        }
    }
}
