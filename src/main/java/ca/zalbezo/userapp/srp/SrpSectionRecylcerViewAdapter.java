/*
 * Adapts the generated search result sections to a RecyclerView. The superclass flattens sections
 * into mSectionItemPositionArray, where each adapter position maps to a section index and a
 * position in that section, -1 standing for the section's own row; getItemId and
 * getSpanCountInPosition resolve positions through it. Every created row gets a grey divider view
 * appended, and getPromotedDividerSectionItemIndex finds where the priority listing block ends.
 */
package ca.zalbezo.userapp.srp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionItemPositionUnit;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.srp.sectionHeader.EmptyHeaderSection;
import ca.zalbezo.userapp.srp.sectiondata.DividerBarSectionItem;

public class SrpSectionRecylcerViewAdapter<T extends BaseSrpSection> extends SectionRecyclerViewAdapter<T> {

    public SrpSectionRecylcerViewAdapter(Activity hostActivity,
                                          RecyclerView recyclerView,
                                          @Nullable Object rootItem,
                                          ViewGroup viewGroup,
                                          boolean mHeadersStickyEnabled) {

        super(hostActivity, recyclerView, rootItem, true, viewGroup);
        // The flag is kept in the inherited field, and sticky headers are turned on only when it
        // is true.
        this.mHeadersStickyEnabled = mHeadersStickyEnabled;
        if (mHeadersStickyEnabled) {
            enableStickyHeaders();
        }
    }

    /**
     * Returns the index of the first divider bar in the section, or itemCount + 1 when there is
     * none, e.g. 4 for a three-item section without a divider.
     */
    private int findDividerIndex(EmptyHeaderSection emptyHeaderSection) {
        for (int j = 0; j < emptyHeaderSection.getItemCount(); j++) {
            if (emptyHeaderSection.getItem(j) instanceof DividerBarSectionItem) {
                return j;
            }
        }
        return emptyHeaderSection.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the section for its own row and from the item otherwise; every item in
        // these sections must be a BaseSrpSectionItem or the cast throws.
        SectionItemPositionUnit sectionItemPositionUnit = mSectionItemPositionArray[position];
        BaseSrpSection baseSrpSection = (BaseSrpSection) mSections.get(sectionItemPositionUnit.getSectionIndex());

        if (sectionItemPositionUnit.getPositionInSection() == -1) {
            return baseSrpSection.getItemId();
        } else {
            return ((BaseSrpSectionItem) baseSrpSection.getItem(sectionItemPositionUnit.getPositionInSection())).getItemId();
        }
    }

    /**
     * Only the first EmptyHeaderSection marked PRIORITY_LISTING is searched; -1 means no section
     * has that type.
     */
    public int getPromotedDividerSectionItemIndex() {

        for (Object section : mSections) {
            if (section instanceof EmptyHeaderSection) {
                EmptyHeaderSection emptyHeaderSection = (EmptyHeaderSection) section;
                if (emptyHeaderSection.getHeaderSectionType() == EmptyHeaderSection.HeaderSectionType.PRIORITY_LISTING) {
                    return findDividerIndex(emptyHeaderSection);
                }
            }
        }
        return -1;
    }

    public int getSpanCountInPosition(int position) {
        // Positions past the flattened array, or any position before it is built, fall back to 2,
        // the same value the base section and item classes pass to their superclass constructors.
        if (mSectionItemPositionArray != null && position < mSectionItemPositionArray.length) {
            SectionItemPositionUnit sectionItemPositionUnit = mSectionItemPositionArray[position];
            AbstractRecyclerSection searchResultSection = mSections.get(sectionItemPositionUnit.getSectionIndex());
            if (sectionItemPositionUnit.getPositionInSection() == -1) {
                return searchResultSection.getSpanCount();
            } else {
                return searchResultSection.getItem(sectionItemPositionUnit.getPositionInSection()).getSpanCount();
            }
        }
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // Append a grey divider at the bottom of every item view
        ViewGroup viewGroup = (ViewGroup) viewHolder.itemView;
        // The divider is inflated against the parent for its layout params but not attached, then
        // added as the last child, so every item view must be a ViewGroup.
        viewGroup.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_divider_no_padding_grey, parent, false), viewGroup.getChildCount());
        return viewHolder;
    }
}
