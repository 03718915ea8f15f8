/*
 * Shows a postal code text field, visible by default, whose committed text is kept in value.
 * Gaining focus reloads the stored value into the field. Losing focus, including after the Done
 * key, validates the typed text: it is kept in uppercase when StringHelper.validatePostcode
 * accepts it and blanked otherwise. The result is then reported to the listener as a String.
 * setValue(String) and setText both overwrite the stored value without notifying.
 */
package ca.zalbezo.userapp.valuation.form.sectiondata;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import java.util.List;

public class PostalCodeSection extends BaseValuationFormSection {
    /**
     * Last committed postal code in uppercase, or empty; setValue and setText store text exactly
     * as given.
     */
    private String value;

    public PostalCodeSection(ValuationSectionListener listener) {
        super(Type.PostalCode, listener);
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
        value = text;
    }

    @Override
    public void setValue(int value) {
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
        final PostalCodeSectionViewHolder sectionViewHolder = (PostalCodeSection.PostalCodeSectionViewHolder) holder;

        sectionViewHolder.title.setText(R.string.postal_code_valuation);
        sectionViewHolder.editText.setContentDescription(getType().name());
        sectionViewHolder.editText.setHint(R.string.required);
        sectionViewHolder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.requestFocus();
            }
        });

        sectionViewHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Editing starts from the stored value, so a rejected earlier entry comes back
                    // as an empty field.
                    sectionViewHolder.editText.setText(value);
                } else {
                    commitValue(sectionViewHolder);
                }
            }
        });

        sectionViewHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // clear focus to trigger a commitValue
                    sectionViewHolder.editText.clearFocus();
                    return false;
                }
                return false;
            }
        });

        View container = sectionViewHolder.itemView.findViewById(R.id.container);
        container.setVisibility(visibility);

        sectionViewHolder.editText.setEnabled(enabled);
        sectionViewHolder.editText.setText(value);
    }

    private void commitValue(PostalCodeSectionViewHolder holder) {
        Context ctx = holder.itemView.getContext();
        AndroidUtils.requestHideKeyboard(ctx, holder.editText);
        String s = holder.editText.getText().toString();
        // Validity is checked on the text as typed, and the text is uppercased only after it
        // passes. A rejected entry is stored and reported as an empty string, not null.
        if (StringHelper.validatePostcode(s)) {
            value = s.toUpperCase(); // commit a valid value
        } else {
            value = "";
        }
        // The field is rewritten with the committed form, so the user sees either the uppercased
        // code or an empty field.
        holder.editText.setText(value);
        if (mListener != null) {
            mListener.onSectionValueChanged(mType, value);
        }
    }

    /**
     * Same effect as setValue(String); the field shows the new text on the next bind.
     */
    public void setText(String text) {
        value = text;
    }

    @Override
    public void clear() {
        // Only the stored value is cleared; the listener is not told.
        value = "";
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Create View Holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.view_valuation_postalcode_section, null);
        return new PostalCodeSection.PostalCodeSectionViewHolder(layout);
    }

    public static class PostalCodeSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public EditText editText;


        PostalCodeSectionViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.editText = itemView.findViewById(R.id.editText);
        }
    }
}
