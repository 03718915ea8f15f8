/*
 * Renders recent vehicle searches as a strip of thumbnails under a title, using the shared
 * search-listing layout. createViewHolder inflates that layout and caches the scrolling row, and
 * bindSectionHeaderViewHolder hands the stored widget to the holder, which rebuilds the strip on
 * each bind. At most getMaxCount vehicles are shown; when the data holds more, a view-more button
 * in the header and an arrow element at the end of the strip both call the listener's
 * onMoreButtonClicked. Tapping a thumbnail passes its vehicle to onWidgetElementClicked.
 */
package ca.zalbezo.userapp.landingpage.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.landingpage.LastSearchWidget;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

/**
 * Last Search Widget Section
 */
public class LastSearchWidgetSection extends BaseWidgetSection
{
    public LastSearchWidgetSection(@NonNull LastSearchWidget widget, @NonNull WidgetClickListener<ATVehicle> clickListener)
    {
        super(widget, clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent)
    {
        // Inflated with attachToRoot false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_searchlistingwidget, parent, false);
        return new LastSearchWidgetViewHolder(view);
    }

    @Override
    public void bindSectionHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int sectionPosition)
    {
        // The cast holds only for holders made by this section's own createViewHolder.
        LastSearchWidgetViewHolder lastSearchWidgetViewholder = (LastSearchWidgetViewHolder) holder;
        lastSearchWidgetViewholder.bind((LastSearchWidget) this.mWidget);
    }

    public class LastSearchWidgetViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Row inside the item layout that receives the thumbnail elements; cleared at the start of
         * each bind.
         */
        LinearLayout scrollingView;

        public LastSearchWidgetViewHolder(View itemView)
        {
            super(itemView);
            scrollingView = (LinearLayout) itemView.findViewById(R.id.widget_scrollable_view);
        }

        private View createElementView(final ATVehicle oSearch)
        {
            // Inflated with no parent, so explicit layout params are set below; the vehicle is
            // stored as the view's tag.
            View element = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_searchlistingwidget_element, null);
            element.setTag(oSearch);
            element.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView img = (ImageView) element.findViewById(R.id.thumbnail);
            // Falls back to the default image of the vehicle's category when its main image is not
            // available.
            LastSearchWidgetSection.setImage(img, oSearch.getMainImageUrl(), oSearch.getCategory().getDefaultImgResId());
            return element;
        }

        public void bind(final LastSearchWidget widget)
        {
            itemView.setContentDescription(widget.getWidgetDescription());

            TextView mTitle = (TextView) itemView.findViewById(R.id.title);
            mTitle.setText(widget.getTitle());
            // Clears views from an earlier bind, since a recycled holder keeps the children it was
            // given before.
            scrollingView.removeAllViews();

            // Shows min(maxCount, data size) elements: with maxCount 5 and 8 vehicles, indices 0
            // to 4 are built; with 3 vehicles, all 3.
            for(int i = 0; i < widget.getMaxCount() && i < widget.getData().size(); i++)
            {
                // Final local captured by the click handler so each element reports its own
                // vehicle.
                final ATVehicle oSearch = widget.getData().get(i);
                View element = createElementView(oSearch);
                element.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The listener is read at click time, so while it is null the tap does
                        // nothing.
                        if(LastSearchWidgetSection.this.mWidgetClickListener != null)
                        {
                            LastSearchWidgetSection.this.mWidgetClickListener.onWidgetElementClicked(v, widget, oSearch);
                        }
                    }
                });
                // The index serves as the content description, giving each element a distinct
                // label within the strip.
                element.setContentDescription(String.valueOf(i));
                scrollingView.addView(element);
            }
            LinearLayout mViewMoreLayout = (LinearLayout) itemView.findViewById(R.id.view_more_layout);
            Button mViewMore = (Button) itemView.findViewById(R.id.view_more_btn);
            mViewMore.setContentDescription("view_more_header_button");
            // Hidden first so a recycled holder that showed the button for a longer list does not
            // keep it.
            mViewMoreLayout.setVisibility(View.GONE);
            // Strictly greater: with maxCount 5, a list of 5 vehicles shows no view-more, while 6
            // shows it.
            if(widget.getData().size() > widget.getMaxCount())
            {
                // One listener shared by the header button and the trailing arrow element, so both
                // report the same more-click.
                View.OnClickListener viewMoreClickListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(LastSearchWidgetSection.this.mWidgetClickListener != null)
                        {
                            LastSearchWidgetSection.this.mWidgetClickListener.onMoreButtonClicked(v, widget);
                        }
                    }
                };
                mViewMoreLayout.setVisibility(View.VISIBLE);
                mViewMore.setOnClickListener(viewMoreClickListener);
                View elementViewMore = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_more_button, null);
                elementViewMore.setContentDescription("view_more_arrow_button");
                // Matches the row's height so the arrow element spans the thumbnails beside it.
                elementViewMore.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                elementViewMore.setOnClickListener(viewMoreClickListener);
                scrollingView.addView(elementViewMore);
            }
        }
    }
}
