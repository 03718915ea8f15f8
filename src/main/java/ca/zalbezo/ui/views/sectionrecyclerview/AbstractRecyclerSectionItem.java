/*
 * Base for one row type in a sectioned RecyclerView: subclasses create and bind their own view
 * holder, and the enum constant passed in supplies, through its ordinal, both the view type and
 * the item ID.
 */
package ca.zalbezo.ui.views.sectionrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerSectionItem {

    private int mItemViewType = 0;
    protected int mSpanCount = 1;

    public AbstractRecyclerSectionItem(Enum id) {
        this(id, 1);
    }

    public AbstractRecyclerSectionItem(Enum id, int spanCount) {
        setItemViewType(id.ordinal());
        setSpanCount(spanCount);
    }

    /**
     * Items built from the same enum constant share an ID; for example, ordinal 2 gives view type
     * 2 and ID 2L.
     */
    public long getItemId() {
        return getItemViewType();
    }

    public int getItemViewType() {
        return mItemViewType;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup container);
    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder);

    public void setItemViewType(int itemViewType) {
        mItemViewType = itemViewType;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }
}
