/*
 * Shows a labelled spinner whose first entry is always a placeholder string, followed by the items
 * set through setStringList. Callers see zero-based positions over the real items, while
 * selectedIndex stores the spinner position, which is one higher. Each bind refills the spinner
 * adapter from items2, attaches a new selection listener and reapplies the stored position. A user
 * pick updates selectedIndex and reports either the chosen item or, for the placeholder, that the
 * value was removed.
 */
package ca.zalbezo.userapp.valuation.form.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.utils.UIAdapterHelper;
import ca.zalbezo.userapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropdownListSection extends BaseValuationFormSection {
    private String label;
    /**
     * Spinner position including the placeholder: 0 means nothing is chosen, and n means
     * items2.get(n).
     */
    private int selectedIndex;
    private final String placeholder = ATApp.getApp().getString(R.string.required);
    private List<String> items2 = new ArrayList<>(Arrays.asList(placeholder));
    /**
     * When false, the next selection callback skips the listener and sets this back to true, so
     * setSelected(pos, false) does not echo to the listener.
     */
    private boolean notifyEnabled = true;

    public DropdownListSection(Type type, String label, ValuationSectionListener listener) {
        super(type, listener);
        this.label = label;
    }

    @Override
    public void setSelected(int selectedPosition, boolean notifyListener) {
        // setSelected(int) resets notifyEnabled to true, so the flag must be assigned after that
        // call.
        setSelected(selectedPosition);
        notifyEnabled = notifyListener;
    }

    @Override
    public void setSelected(int selectedPosition) {
        // Shifts past the placeholder: caller position 2 becomes spinner position 3, and -1 maps
        // to 0, the placeholder.
        this.selectedIndex = selectedPosition + 1;
        notifyEnabled = true;
    }

    @Override
    public void setValue(String value) {

    }

    @Override
    public void setValue(int value) {

    }

    @Override
    public int getSelected() {
        return selectedIndex - 1;
    }

    @Override
    public void setStringList(List<String> items) {
        if (items2 != null) {
            items2.clear();
        }
        // The rebuilt list always starts with the placeholder, and the selection returns to it.
        items2.add(placeholder);
        items2.addAll(items);
        selectedIndex = 0;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DropdownListSectionViewHolder dropdownHolder = (DropdownListSectionViewHolder) holder;

        View container = dropdownHolder.itemView.findViewById(R.id.container);
        container.setVisibility(visibility);

        dropdownHolder.title.setText(label);
        dropdownHolder.spinner.setContentDescription(getType().name());
        // The listener is removed first so the refill runs with no listener attached; a recycled
        // holder still carries the listener from its previous bind.
        dropdownHolder.spinner.setOnItemSelectedListener(null);
        dropdownHolder.adapter.clear();
        if (items2 != null && items2.size() > 0) {
            dropdownHolder.adapter.addAll(items2);
        }
        dropdownHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                selectedIndex = itemPosition;
                if (mListener != null && notifyEnabled) {
                    // Spinner position 0 is the placeholder and is reported as position -1 with a
                    // null value; for example, spinner position 3 reports position 2 with
                    // items2.get(3).
                    if (itemPosition == 0) {
                        // notify section value has been removed
                        mListener.onSectionValueChanged(Type.fromIndex(dropdownHolder.getItemViewType()), -1, null);
                    } else if (itemPosition < items2.size()) {
                        // decrement item index by 1 to skip the placeholder
                        mListener.onSectionValueChanged(mType, itemPosition - 1, items2.get(itemPosition));
                    }
                } else {
                    // Reached both when no listener is set and when a notification was suppressed;
                    // in either case later picks notify again.
                    notifyEnabled = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The stored position is reapplied on every bind, so a recycled view shows this section's
        // own choice.
        if (dropdownHolder.adapter.getCount() > 0) {
            dropdownHolder.spinner.setEnabled(enabled);
            dropdownHolder.spinner.setSelection(selectedIndex);
        }

    }

    @Override
    public void clear() {
        // Resets to the placeholder alone with nothing chosen; the listener is not told.
        if (items2 != null) {
            items2.clear();
            items2.add(placeholder);
        }
        selectedIndex = 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.view_valuation_dropdown_section, null);
        return new DropdownListSectionViewHolder(layout);
    }

    public static class DropdownListSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public Spinner spinner;
        public ArrayAdapter<String> adapter;

        DropdownListSectionViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.spinner = itemView.findViewById(R.id.dropdown_spinner);

            adapter = UIAdapterHelper.getSpinnerArrayAdapter(itemView.getContext());
            spinner.setAdapter(adapter);
        }
    }
}
