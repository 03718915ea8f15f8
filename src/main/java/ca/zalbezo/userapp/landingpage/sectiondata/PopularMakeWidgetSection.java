/*
 * Renders popular vehicle makes as a row of photo elements, each labelled with its make, under a
 * title in the shared search-listing layout. Unlike the other sections, its holder is a static
 * class that only caches views, and the section's own bind fills it, hiding the view-more area and
 * rebuilding the row each time. At most getMaxCount items are shown, and a tap passes the item to
 * the listener's onWidgetElementClicked.
 */
package ca.zalbezo.userapp.landingpage.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.landingpage.PopularMakeWidget;
import ca.zalbezo.userapp.model.landingpage.PopularMakeWidgetItem;

/**
 * Popular Make Widget Section
 */
public class PopularMakeWidgetSection extends BaseWidgetSection
{
    public PopularMakeWidgetSection(@NonNull PopularMakeWidget widget, @NonNull WidgetClickListener<PopularMakeWidgetItem> clickListener)
    {
        super(widget, clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_searchlistingwidget, parent, false);
        return new PopularMakeWidgetViewHolder(view);
    }

    @Override
    public void bindSectionHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int sectionPosition)
    {
        PopularMakeWidgetViewHolder popularMakeWidgetViewholder = (PopularMakeWidgetViewHolder) holder;
        // Binding lives on the section because the static holder cannot reach mWidget or the
        // listener.
        bind((PopularMakeWidget) mWidget, popularMakeWidgetViewholder);
    }

    /* ViewHolder for Popular Make Widget */
    public static class PopularMakeWidgetViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Views are looked up once here so each bind reuses them instead of searching the item
         * tree.
         */
        public LinearLayout mScrollingView;
        public TextView mTitle;
        public View mViewMoreLayout;

        public PopularMakeWidgetViewHolder(View itemView)
        {
            super(itemView);
            mScrollingView = (LinearLayout) itemView.findViewById(R.id.widget_scrollable_view);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mViewMoreLayout = itemView.findViewById(R.id.view_more_layout);
        }
    }

    /**
     * Creates a view for a Popular Make element
     * @param item item data
     * @param parent parent view
     * @return the element view
     */
    private View createElementView(final PopularMakeWidgetItem item, View parent)
    {
        // Inflated with no parent and given no params, so it takes the row's default layout params
        // when added; the item is kept as the tag.
        View element = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_popular_make_widget_element, null);
        element.setTag(item);
        ImageView img = (ImageView) element.findViewById(R.id.thumbnail);
        // Falls back to a fixed drawable when the make's photo is not available.
        BaseWidgetSection.setImage(img, item.getMainPhotoUrl(), R.drawable.noimage_bikes);
        ((TextView) element.findViewById(R.id.textview_make)).setText(item.getMake());
        return element;
    }

    /**
     * Binds view holder
     * @param widget widget
     * @param vh viewholder
     */
    public void bind(final PopularMakeWidget widget, PopularMakeWidgetViewHolder vh)
    {
        vh.itemView.setContentDescription(widget.getWidgetDescription());
        vh.mTitle.setText(widget.getTitle());
        vh.mScrollingView.removeAllViews();
        // Hidden on every bind, since this section offers no more button.
        vh.mViewMoreLayout.setVisibility(View.GONE);

        // Shows min(maxCount, data size) items: with maxCount 6 and 10 makes, indices 0 to 5.
        for(int i = 0; i < widget.getMaxCount() && i < widget.getData().size(); i++)
        {
            final PopularMakeWidgetItem oSearch = widget.getData().get(i);
            final View element = createElementView(oSearch, vh.itemView);
            // Prefixes the index, e.g. "popular make element_2" for the third item.
            element.setContentDescription("popular make element_" + String.valueOf(i));
            vh.mScrollingView.addView(element);

            element.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The listener is read at click time, so a null listener makes the tap do
                    // nothing.
                    if(PopularMakeWidgetSection.this.mWidgetClickListener != null)
                    {
                        // Passes the captured element, which is the view this handler is set on.
                        PopularMakeWidgetSection.this.mWidgetClickListener.onWidgetElementClicked(element, widget, oSearch);
                    }
                }
            });
        }
    }
}
