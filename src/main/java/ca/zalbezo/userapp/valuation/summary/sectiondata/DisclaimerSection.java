/*
 * Shows the estimate's disclaimer text as a single summary row with no expandable content.
 * createViewHolder inflates the disclaimer layout and caches its text view. Binding writes the
 * stored text and sets the key name as the view's content description.
 */
package ca.zalbezo.userapp.valuation.summary.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;

public class DisclaimerSection extends AbstractRecyclerSection implements BaseValuationSummarySection {

    private String text;

    public DisclaimerSection(String text) {
        super(KEYS.Disclaimer);
        this.text = text;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder was made by this section's createViewHolder.
        final DisclaimerViewHolder headerViewHolder = (DisclaimerViewHolder) holder;
        // The content description is always the constant key name "Disclaimer".
        headerViewHolder.description.setContentDescription(KEYS.Disclaimer.name());
        headerViewHolder.description.setText(text);
    }

    @Override
    public KEYS getType() {
        return KEYS.Disclaimer;
    }

    /**
     * There is nothing to update, because this row has no expand or collapse UI.
     */
    @Override
    protected void updateLayoutOnExpandOrCollapse() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_valuation_summary_disclaimer_section, null);
        DisclaimerViewHolder viewHolder = new DisclaimerViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the description view so binding doesn't search the layout each time.
     */
    class DisclaimerViewHolder extends RecyclerView.ViewHolder {

        TextView description;

        public DisclaimerViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.desc);
        }
    }
}
