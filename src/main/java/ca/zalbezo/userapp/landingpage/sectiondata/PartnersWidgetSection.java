/*
 * Renders partner logos as a row of images under a title, reusing the search-listing layout with
 * its view-more area hidden. Images come from local drawable ids rather than urls. The holder
 * rebuilds the row on each bind, showing at most getMaxCount items, and each item's click passes
 * its partner data to the listener; there is no more button.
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
import ca.zalbezo.userapp.model.landingpage.PartnersWidget;
import ca.zalbezo.userapp.model.landingpage.PartnersWidgetData;

/**
 * Partners Widget Section Adapter
 */
public class PartnersWidgetSection extends BaseWidgetSection
{
    public PartnersWidgetSection(@NonNull PartnersWidget widget, @NonNull WidgetClickListener<PartnersWidgetData> clickListener)
    {
        super(widget, clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_searchlistingwidget, parent, false);
        // Hidden once at creation; bind never shows it, so it stays hidden through recycling.
        view.findViewById(R.id.view_more_layout).setVisibility(View.GONE);
        return new PartnersWidgetViewHolder(view);
    }

    @Override
    public void bindSectionHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int sectionPosition)
    {
        PartnersWidgetViewHolder partnersWidgetViewholder = (PartnersWidgetViewHolder) holder;
        partnersWidgetViewholder.bind((PartnersWidget) this.mWidget);
    }

    public class PartnersWidgetViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout scrollingView;

        public PartnersWidgetViewHolder(View itemView)
        {
            super(itemView);
            scrollingView = (LinearLayout) itemView.findViewById(R.id.widget_scrollable_view);
        }

        private View createElementView(final PartnersWidgetData partnersWidgetData)
        {
            // Inflated with no parent, so layout params are set explicitly; the partner data is
            // kept as the tag.
            View element = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_partnerswidget_element, null);
            element.setTag(partnersWidgetData);
            element.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView imgView = (ImageView) element.findViewById(R.id.thumbnail);

            // Image is a drawable resource id from the data, set directly with no loader and no
            // fallback.
            imgView.setImageResource(partnersWidgetData.getImageDrawableId());

            return element;
        }

        public void bind(final PartnersWidget widget)
        {
            itemView.setContentDescription(widget.getWidgetDescription());

            TextView mTitle = (TextView) itemView.findViewById(R.id.title);
            mTitle.setText(widget.getTitle());
            // Removes elements from an earlier bind of this recycled holder before adding the new
            // ones.
            scrollingView.removeAllViews();

            // Same cap as the other sections: with maxCount 4 and 6 partners, indices 0 to 3 are
            // shown.
            for(int i = 0; i < widget.getMaxCount() && i < widget.getData().size(); i++)
            {
                final PartnersWidgetData oSearch = widget.getData().get(i);
                final View element = createElementView(oSearch);
                element.setContentDescription(String.valueOf(i));
                scrollingView.addView(element);
                // Unlike the other sections, the listener is checked at bind time, so if it is
                // null the elements get no click handler at all.
                if(PartnersWidgetSection.this.mWidgetClickListener != null)
                {
                    element.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // This passes the clicked item, and the stored element rather than v.
                            PartnersWidgetSection.this.mWidgetClickListener.onWidgetElementClicked(element, widget, oSearch);
                        }
                    });
                }
            }
        }
    }
}
