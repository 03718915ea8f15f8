/*
 * Base for one row inside a section. It records a view type taken from an enum constant's ordinal
 * and a span count that defaults to 1, and subclasses create and bind their own view holder.
 * getItemId reuses the view type, so items of the same type report the same id.
 */
package ca.zalbezo.ui.views.section_recycler_view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerSectionItem {

    private int mItemViewType = 0;
    protected int mSpanCount = 1;

    public AbstractRecyclerSectionItem(Enum itemType) {
        this(itemType, 1);
    }

    public AbstractRecyclerSectionItem(Enum itemType, int spanCount) {
        setItemViewType(itemType.ordinal());
        setSpanCount(spanCount);
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup mViewHolder);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder);

    public long getItemId() {
        return getItemViewType();
    }

    public int getItemViewType() {
        return mItemViewType;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setItemViewType(int itemViewType) {
        this.mItemViewType = itemViewType;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

}
