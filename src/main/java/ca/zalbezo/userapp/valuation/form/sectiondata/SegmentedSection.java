/*
 * Shows a titled SegmentedControl, which the factory uses for both Condition and Accident.
 * selectedIndex is the zero-based segment position and is reapplied on each bind. A checked change
 * stores the position and, for Condition, shows a matching description; for other types it hides
 * the description row. It then reports the position to the listener, unless a prior
 * setSelected(pos, false) asked for one silent change.
 */
package ca.zalbezo.userapp.valuation.form.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.SegmentedControl;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class SegmentedSection extends BaseValuationFormSection {
    private String title;
    /**
     * Segment labels, held by reference rather than copied, and handed to the control on each
     * bind.
     */
    private List<String> items3;
    /**
     * Starts at 0, so the first segment is checked before any selection is set.
     */
    private int selectedIndex = 0;
    /**
     * setSelected(pos, false) clears this so the next checked-change callback skips the listener;
     * that callback then sets it back to true.
     */
    private boolean notifyEnabled = true;

    public SegmentedSection(Type type, String title, ValuationSectionListener listener) {
        super(type, listener);
        visibility = View.VISIBLE;
        this.title = title;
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
        // Unlike the drop-down there is no placeholder offset: position 1 checks the second
        // segment.
        this.selectedIndex = selectedPosition;
        notifyEnabled = true;
    }

    @Override
    public void setValue(String text) {

    }

    @Override
    public void setValue(int value) {

    }

    @Override
    public int getSelected() {
        return selectedIndex;
    }

    @Override
    public void setStringList(List<String> items) {
        this.items3 = items;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SegmentedSection.SegmentedSectionViewHolder segmentedSectionViewHolder = (SegmentedSection.SegmentedSectionViewHolder) holder;

        segmentedSectionViewHolder.title.setText(title);
        segmentedSectionViewHolder.segmentedControl.setContentDescription(getType().name());
        segmentedSectionViewHolder.segmentedControl.setItems(items3);
        segmentedSectionViewHolder.segmentedControl.setOnCheckedChangeListener(new SegmentedControl.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(SegmentedControl radio, int position) {
                selectedIndex = position;
                if (mType == Type.Condition) {
                    String text = null;
                    // Positions 0 to 2 map to the excellent, good and fair descriptions; any other
                    // position leaves text null and so empties the description.
                    switch (position) {
                        case 0:
                            text = ATApp.getApp().getString(R.string.excellent_condition_desc);
                            break;
                        case 1:
                            text = ATApp.getApp().getString(R.string.good_condition_desc);
                            break;
                        case 2:
                            text = ATApp.getApp().getString(R.string.fair_condition_desc);
                    }
                    segmentedSectionViewHolder.description.setText(text);
                    segmentedSectionViewHolder.description.setMinLines(2);
                } else {
                    // For Accident, or any type other than Condition, the description is emptied
                    // and hidden.
                    segmentedSectionViewHolder.description.setText(null);
                    segmentedSectionViewHolder.description.setVisibility(View.GONE);
                }

                if (mListener != null && notifyEnabled) {
                    mListener.onSectionValueChanged(mType, selectedIndex);
                } else {
                    notifyEnabled = true;
                }
            }
        });

        View container = segmentedSectionViewHolder.itemView.findViewById(R.id.container);
        container.setVisibility(visibility);

        // The stored position and the enabled flag are applied only after the new listener is
        // attached.
        segmentedSectionViewHolder.segmentedControl.setChecked(selectedIndex);
        segmentedSectionViewHolder.segmentedControl.setEnabled(enabled);

    }

    /**
     * Nothing is reset, so the selection and items survive clear().
     */
    @Override
    public void clear() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.view_valuation_condition_section, null);
        return new SegmentedSection.SegmentedSectionViewHolder(layout);
    }

    public static class SegmentedSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public SegmentedControl segmentedControl;

        SegmentedSectionViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.description = itemView.findViewById(R.id.description);
            this.segmentedControl = itemView.findViewById(R.id.segmented_control);
        }
    }
}
