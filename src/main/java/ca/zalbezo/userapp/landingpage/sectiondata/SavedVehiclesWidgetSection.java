/*
 * Shows the user's saved vehicles as a titled, horizontally scrolling row of thumbnails.
 * createViewHolder inflates the same layout as the search listing widget. Binding clears the row
 * and adds one tappable view per vehicle, up to the widget's maximum count. Taps go to the widget
 * click listener. The "view more" area is always hidden here.
 */
package ca.zalbezo.userapp.landingpage.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.imagecache.ImageLoadingManager;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.model.landingpage.SavedVehiclesWidget;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public class SavedVehiclesWidgetSection extends BaseWidgetSection
{

    private ImageLoadingManager imageLoadingManager;
    private ImageWorker imageWorker;

    public SavedVehiclesWidgetSection(SavedVehiclesWidget savedVehiclesWidget, WidgetClickListener<ATVehicle> widgetClickListener)
    {
        super(savedVehiclesWidget, widgetClickListener);
    }

    /**
     * Fills the shared listing layout; container is the scrollable row that receives one view per
     * vehicle.
     */
    public class SavedVehiclesWidgetViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout container;

        public SavedVehiclesWidgetViewHolder(View itemView)
        {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.widget_scrollable_view);
        }

        /**
         * Inflated without a parent, so the layout's root parameters are lost; explicit
         * wrap-content parameters are set before the view is added.
         */
        private View createVehicleView(ATVehicle vehicle)
        {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View vehicleView = inflater.inflate(R.layout.view_searchlistingwidget_element, null);

            vehicleView.setTag(vehicle);

            ImageView thumbnail = (ImageView) vehicleView.findViewById(R.id.thumbnail);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vehicleView.setLayoutParams(layoutParams);

            // Passes the main image URL together with the category's default image resource to the
            // base class's setImage.
            setImage(thumbnail, vehicle.getMainImageUrl(), vehicle.getCategory().getDefaultImgResId());

            return vehicleView;
        }

        public void bind(final SavedVehiclesWidget widget)
        {
            itemView.setContentDescription(widget.getWidgetDescription());

            TextView title;

            title = (TextView) itemView.findViewById(R.id.title);
            title.setText(widget.getTitle());

            // The row is cleared first, so rebinding a recycled holder does not stack duplicate
            // thumbnails.
            container.removeAllViews();

            // Shows at most getMaxCount vehicles; with a max of 4 and 10 saved vehicles, only the
            // first 4 appear, and an empty list leaves the row empty.
            for (int i = 0; i < widget.getMaxCount() && i < widget.getData().size(); i++)
            {
                final ATVehicle vehicle = widget.getData().get(i);
                View vehicleView = createVehicleView(vehicle);
                vehicleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A null listener makes the tap do nothing.
                        if (mWidgetClickListener != null)
                        {
                            mWidgetClickListener.onWidgetElementClicked(v, widget, vehicle);
                        }
                    }
                });

                // The content description is the vehicle's index in the row.
                vehicleView.setContentDescription(String.valueOf(i));
                container.addView(vehicleView);
            }

            LinearLayout viewMoreLayout = (LinearLayout) itemView.findViewById(R.id.view_more_layout);
            viewMoreLayout.setContentDescription("view_more_header_button");
            // This widget never shows "view more", whatever the list size.
            viewMoreLayout.setVisibility(View.GONE);
        }
    }

    //
    // RecyclerView methods
    //


    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder sectionHeadereViewHolder, int relativePosition)
    {
        ((SavedVehiclesWidgetViewHolder) sectionHeadereViewHolder).bind((SavedVehiclesWidget) mWidget);
    }

    /**
     * Inflates against the parent for layout parameters without attaching, since RecyclerView
     * attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup layout)
    {
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.view_searchlistingwidget, layout, false);
        SavedVehiclesWidgetViewHolder viewHolder = new SavedVehiclesWidgetViewHolder(view);
        return viewHolder;
    }

}
