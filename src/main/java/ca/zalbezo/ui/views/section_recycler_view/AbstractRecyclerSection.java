/*
 * Base for one section of a sectioned RecyclerView: a header identified by a view type taken from
 * an enum, plus an ordered list of items that each supply their own view type. Positions are
 * relative to the section: SECTION_HEADER_POSITION (-1) stands for the header, and 0 upward for
 * the items. Subclasses create and bind the header view holder and react to expand or collapse.
 * While collapsed, getVisibleItemCount reports zero but the items are kept.
 */
package ca.zalbezo.ui.views.section_recycler_view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRecyclerSection {

    public static final int DEFAULT_SPAN_COUNT = 1;
    public static final int SECTION_HEADER_POSITION = -1;
    private ArrayList<AbstractRecyclerSectionItem> items = new ArrayList<>();
    private int headerViewType = 0;
    private boolean isExpanded = true;
    private boolean isStickyHeader = false;
    protected int mSpanCount = DEFAULT_SPAN_COUNT;

    public AbstractRecyclerSection(Enum headerType) {
        this(headerType, DEFAULT_SPAN_COUNT);
    }

    public AbstractRecyclerSection(Enum headerType, int spanCount) {
        // The header view type is the enum constant's ordinal, so the third constant gives 2; a
        // null headerType throws here.
        setHeaderViewType(headerType.ordinal());
        setSpanCount(spanCount);
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup);
    
    public abstract void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int itemPosition);

    protected abstract void updateLayoutOnExpandOrCollapse();

    public void addItem(@NonNull AbstractRecyclerSectionItem item) {
        items.add(item);
    }

    public void addItems(@NonNull ArrayList<AbstractRecyclerSectionItem> newItems) {
        items.addAll(newItems);
    }

    public int getHeaderViewType() {
        return headerViewType;
    }

    public boolean getIsExpanded() {
        return isExpanded;
    }

    public boolean getIsStickyHeader() {
        return isStickyHeader;
    }

    public AbstractRecyclerSectionItem getItem(int position) {
        // Any out-of-range position, including the header position -1, returns null instead of
        // throwing.
        if ((items != null) && (position < items.size()) && (position >= 0)) {
            return items.get(position);
        }
        return null;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * The header view type serves as the id, so two sections with the same header type report the
     * same id.
     */
    public long getItemId() {
        return getItemViewType(SECTION_HEADER_POSITION);
    }

    public int getItemViewType(int position) {
        if (position == SECTION_HEADER_POSITION) {
            return headerViewType;
        }
        // Unlike getItem, there is no bounds check: any position other than -1 outside 0 to size
        // minus 1 throws IndexOutOfBoundsException.
        return items.get(position).getItemViewType();
    }

    protected List<AbstractRecyclerSectionItem> getItems() {
        return items;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public int getVisibleItemCount() {
        return isExpanded ? items.size() : 0;
    }
    public void setHeaderViewType(int headerViewType) {
        this.headerViewType = headerViewType;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        // The subclass hook runs after the flag changes, so it already sees the new
        // getVisibleItemCount; it is called even when the value did not change.
        updateLayoutOnExpandOrCollapse();
    }

    public void setIsStickyHeader(boolean isStickyHeader) {
        this.isStickyHeader = isStickyHeader;
    }

    public void setItems(@NonNull ArrayList<AbstractRecyclerSectionItem> items) {
        // Stores the caller's list itself rather than a copy, so later changes through either
        // reference show up in both, whereas addItems copies elements into the current list.
        this.items = items;
    }

    public void setSpanCount(int spanCount) {
        this.mSpanCount = spanCount;
    }

}
