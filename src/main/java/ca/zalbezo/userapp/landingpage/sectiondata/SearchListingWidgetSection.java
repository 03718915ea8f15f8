/*
 * Shows a search-result widget as a titled, horizontally scrolling row of vehicle thumbnails.
 * Binding sets the title, fills the row up to the widget's maximum count, and forwards vehicle
 * taps to the widget click listener. A fixed "great price" badge appears only for the widget whose
 * description is "great_price". When there are more results than fit and the widget has criteria,
 * a header button and a trailing arrow both open the full list through onMoreButtonClicked.
 */
package ca.zalbezo.userapp.landingpage.sectiondata;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.util.PriceAnalsysisHelper;
import ca.zalbezo.userapp.model.landingpage.SearchListingWidget;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.AndroidUtils;

public class SearchListingWidgetSection extends BaseWidgetSection
{
    public SearchListingWidgetSection(SearchListingWidget searchListingWidget, BaseWidgetSection.WidgetClickListener<ATVehicle> widgetClickListener)
    {
        super(searchListingWidget, widgetClickListener);
    }

    public class SearchListingWidgetViewHolder extends RecyclerView.ViewHolder
    {

        LinearLayout container;

        public SearchListingWidgetViewHolder(View itemView)
        {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.widget_scrollable_view);
        }

        /**
         * Inflated without a parent, so wrap-content parameters are set explicitly; the vehicle is
         * stored as the view's tag.
         */
        private View createVehicleView(ATVehicle vehicle)
        {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View vehicleView = inflater.inflate(R.layout.view_searchlistingwidget_element, null);

            vehicleView.setTag(vehicle);
            vehicleView.setTag(vehicle);

            ImageView thumbnail = (ImageView) vehicleView.findViewById(R.id.thumbnail);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vehicleView.setLayoutParams(layoutParams);
            setImage(thumbnail, vehicle.getMainImageUrl(), vehicle.getCategory().getDefaultImgResId());

            return vehicleView;
        }

        public void bind(final SearchListingWidget widget)
        {
            itemView.setContentDescription(widget.getWidgetDescription());

            TextView title = (TextView) itemView.findViewById(R.id.title);
            title.setText(widget.getTitle());

            // The price analysis badge is hard-coded for the "great_price" widget.
            if (widget.getWidgetDescription().contentEquals("great_price"))
            {
                itemView.findViewById(R.id.price_analysis_badge_frame).setVisibility(View.VISIBLE);
                TextView priceAnalysisBadge = (TextView) itemView.findViewById(R.id.price_analysis_badge);
                PriceAnalysis.PriceZone priceZone = PriceAnalysis.PriceZone.GREAT;
                priceAnalysisBadge.setBackgroundResource(PriceAnalsysisHelper.getPriceAnalysisBadgeColor(priceZone));
                priceAnalysisBadge.setText(Html.fromHtml(PriceAnalsysisHelper.getVDPHeroPricingAnalysisConditionText(priceZone)));
                priceAnalysisBadge.setTextColor(AndroidUtils.getColor(itemView.getContext(), ca.zalbezo.utils.android.R.color.white));
            }
            else
            {
                // INVISIBLE, unlike GONE, keeps the badge's space, so the header layout stays the
                // same height for every listing widget.
                itemView.findViewById(R.id.price_analysis_badge_frame).setVisibility(View.INVISIBLE);
            }

            // Clearing first keeps a recycled holder from accumulating old thumbnails and an old
            // arrow button.
            container.removeAllViews();

            // Shows min(getMaxCount, result count) vehicles; for example, max 5 with 8 results
            // adds 5 tiles.
            for (int i = 0; i < widget.getMaxCount() && i < widget.getData().size(); i++)
            {
                final ATVehicle vehicle = widget.getData().get(i);
                View vehicleView = createVehicleView(vehicle);
                vehicleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (mWidgetClickListener != null)
                        {
                            mWidgetClickListener.onWidgetElementClicked(v, widget, vehicle);
                        }
                    }
                });

                // Each tile's content description is its index in the row.
                vehicleView.setContentDescription(String.valueOf(i));
                container.addView(vehicleView);
            }

            LinearLayout viewMoreLayout = (LinearLayout) itemView.findViewById(R.id.view_more_layout);
            // Hidden by default, so a rebind where the list no longer overflows does not keep a
            // stale button visible.
            viewMoreLayout.setVisibility(View.GONE);
            Button viewMoreButton = (Button) itemView.findViewById(R.id.view_more_btn);
            viewMoreButton.setContentDescription("view_more_header_button");

            // add more button to container if it can be expanded
            if (widget.getData().size() > widget.getMaxCount() && !widget.getCriteria().contentEquals("None"))
            {
                // One listener is shared by the header button and the arrow tile, and both report
                // the whole widget.
                View.OnClickListener viewMoreListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (mWidgetClickListener != null)
                        {
                            mWidgetClickListener.onMoreButtonClicked(v, widget);
                        }
                    }
                };
                viewMoreLayout.setVisibility(View.VISIBLE);
                viewMoreButton.setOnClickListener(viewMoreListener);

                // add arrow button to container
                View moreButton = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_more_button, null);
                moreButton.setContentDescription("view_more_arrow_button");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                moreButton.setLayoutParams(layoutParams);
                moreButton.setOnClickListener(viewMoreListener);
                container.addView(moreButton);
            }
        }

    }


    //
    // RecyclerView methods
    //

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder sectionHeadereViewHolder, int relativePosition)
    {
        ((SearchListingWidgetViewHolder) sectionHeadereViewHolder).bind((SearchListingWidget) mWidget);
    }

    /**
     * Inflates the same listing layout as the saved-vehicles widget, without attaching it to the
     * parent.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup layout)
    {
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.view_searchlistingwidget, layout, false);
        SearchListingWidgetViewHolder viewHolder = new SearchListingWidgetViewHolder(view);
        return viewHolder;
    }

}
