/*
 * A child row of an FAQ section that holds the answer text. It inflates the item layout against
 * the parent without attaching it. Binding sets the text and a content description made of the key
 * name and a per-instance number.
 */
package ca.zalbezo.userapp.valuation.summary.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSectionItem;
import ca.zalbezo.userapp.R;

public class FAQSectionItem extends AbstractRecyclerSectionItem {

    /**
     * This counter is shared by all items and never reset, so each new item gets the next number.
     */
    private static int instanceCount = 0;
    private int id = ++instanceCount;

    private String text;

    public FAQSectionItem(String text) {
        super(BaseValuationSummarySection.KEYS.FAQItem);
        this.text = text;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_valuation_summary_faq_item, parent, false);
        return new FAQSectionItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        final FAQSectionItemViewHolder viewHolder = (FAQSectionItemViewHolder) holder;
        // For example, the third item created gets the content description "FAQItem 3".
        viewHolder.textView.setContentDescription(BaseValuationSummarySection.KEYS.FAQItem.name() + " " + id);
        viewHolder.textView.setText(text);
    }

    public static class FAQSectionItemViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public FAQSectionItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
