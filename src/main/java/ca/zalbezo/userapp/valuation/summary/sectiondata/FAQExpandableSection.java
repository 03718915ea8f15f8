/*
 * A collapsible FAQ header whose children hold the answer items. It keeps the last bound view
 * holder so the toggle icon can be refreshed when the section expands or collapses. Clicking the
 * header asks the adapter to collapse or expand the section at the bound position, then redraws
 * the icon. Each instance takes a sequence number from a static counter that is appended to its
 * content description. setTitle must be called before binding or asking for the item id, because
 * both read the title.
 */
package ca.zalbezo.userapp.valuation.summary.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;

public class FAQExpandableSection extends AbstractRecyclerSection implements BaseValuationSummarySection {

    /**
     * This counter is shared by all instances and never reset, so numbers keep growing for the
     * life of the process.
     */
    private static int instanceCount = 0;
    /**
     * The number is assigned at construction: the first instance gets 1, the second gets 2, and so
     * on.
     */
    private int id = ++instanceCount;

    protected String mTitle;
    protected String mContentDescription;
    protected SectionRecyclerViewAdapter mAdapter;

    /**
     * This is the most recently bound holder; it is null until the first bind.
     */
    protected FAQExpandableSectionHolder mViewHolder;


    public FAQExpandableSection(SectionRecyclerViewAdapter adapter) {
        super(KEYS.FAQ);
        mAdapter = adapter;
    }

    /**
     * A static entry point that lets the click listener refresh a given section's icon on a given
     * holder.
     */
    static void refreshToggle(FAQExpandableSection section, FAQExpandableSectionHolder viewHolder) {
        section.updateToggleIcon(viewHolder);
    }

    private void updateToggleIcon(final FAQExpandableSectionHolder viewHolder) {
        // An expanded section shows the collapse icon with a "_minus_icon" suffix, and a collapsed
        // one shows the expand icon with "_plus_icon".
        if (getIsExpanded()) {
            viewHolder.toggleIcon.setImageResource(R.drawable.collapse_icon);
            viewHolder.toggleIcon.setContentDescription(mContentDescription+"_minus_icon");
        } else {
            viewHolder.toggleIcon.setImageResource(R.drawable.expand_icon);
            viewHolder.toggleIcon.setContentDescription(mContentDescription+"_plus_icon");
        }
    }

    private void bindToggleImageAndItemOnClickListener(final int position) {

        updateToggleIcon(mViewHolder);

        // With no child items there is nothing to expand, so the toggle is hidden and no click
        // listener is set.
        if (getItemCount() == 0) {
            mViewHolder.toggleIcon.setVisibility(View.GONE);
        } else {
            mViewHolder.toggleIcon.setVisibility(View.VISIBLE);
            // The listener keeps the position from this bind, and each rebind replaces it with a
            // listener holding the new position.
            mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getIsExpanded()) {
                        // The icon refresh runs after the adapter call, so it reads whatever
                        // expand state the adapter has left.
                        mAdapter.collapseSection(position);
                        refreshToggle(FAQExpandableSection.this, mViewHolder);
                    } else {
                        mAdapter.expandSection(position);
                        refreshToggle(FAQExpandableSection.this, mViewHolder);
                    }
                }
            });
        }
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        this.mViewHolder = (FAQExpandableSectionHolder) holder;
        mViewHolder.titleText.setText(mTitle);

        // instanceCount here is the shared total of sections created so far, not this section's
        // id, which mContentDescription already carries.
        mViewHolder.titleText.setContentDescription(getType().name() + " " + instanceCount + " " + mContentDescription);

        bindToggleImageAndItemOnClickListener(position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent without attaching, so the parent's layout params apply to
        // the header.
        View view = inflater.inflate(R.layout.view_vdp_expandable_section_header, parent, false);
        return new FAQExpandableSectionHolder(view);
    }

    @Override
    public long getItemId() {
        // Adds the title's hash to the base id so that FAQ sections with different titles get
        // different ids. A null title throws NullPointerException here.
        return super.getItemId() + mTitle.hashCode();
    }

    @Override
    public KEYS getType() {
        return KEYS.FAQ;
    }

    public void setTitle(String title, String contentDesc) {
        mTitle = title;
        // For example, title "Why?" on the second instance gives the description "Why? 2".
        mContentDescription = contentDesc + " " + id;
    }

    @Override
    protected void updateLayoutOnExpandOrCollapse() {
        // The null check covers expand or collapse calls that arrive before any bind.
        if (this.mViewHolder != null)
            updateToggleIcon(this.mViewHolder);
    }

    public static class FAQExpandableSectionHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView toggleIcon;
        ViewGroup headerContainer;

        FAQExpandableSectionHolder(View view) {
            super(view);
            this.headerContainer = (ViewGroup) view.findViewById(R.id.section_header_container);
            this.titleText = (TextView) view.findViewById(R.id.section_title);
            this.toggleIcon = (ImageView) view.findViewById(R.id.expandToogle);
        }
    }

}
