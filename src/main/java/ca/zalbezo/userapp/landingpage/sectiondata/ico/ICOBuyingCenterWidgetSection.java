/*
 * Supplies a landing-page section that inflates the buying-center widget layout and fills it with
 * the widget's title, description and a fixed header icon. createViewHolder builds the holder,
 * which looks up its title, icon and button views once. bindSectionHeaderViewHolder then fills
 * those views and wires the button so that a tap is passed on to the section's widget click
 * listener together with the widget.
 */
package ca.zalbezo.userapp.landingpage.sectiondata.ico;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ico.R;
import ca.zalbezo.userapp.landingpage.sectiondata.BaseWidgetSection;
import ca.zalbezo.userapp.model.landingpage.ICOBuyingCenterWidget;

/**
 * creates view holder from view that notifies if indicated view is clicked the click listener added with setOnClickListener
 */
public class ICOBuyingCenterWidgetSection extends BaseWidgetSection {

    public ICOBuyingCenterWidgetSection(ICOBuyingCenterWidget widget, WidgetClickListener clickListener) {
        super(widget, clickListener);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

       // The cast assumes the holder came from createViewHolder below; a holder of any other type
       // throws ClassCastException.
       ICOBuyingCenterWidgetViewHolder itemViewHolder = (ICOBuyingCenterWidgetViewHolder) viewHolder;
        itemViewHolder.itemView.setContentDescription(mWidget.getWidgetDescription());
        itemViewHolder.setTitle(mWidget.getTitle());
        itemViewHolder.setHeaderIcon(R.drawable.ico_icon_black);
        // Only the buying-center button is clickable, not the whole item; the listener passes null
        // as the third argument and does nothing when no click listener was supplied.
        itemViewHolder.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mWidgetClickListener){
                        mWidgetClickListener.onWidgetElementClicked(v, mWidget,null);
            }

        }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot set to false lets the RecyclerView attach the view itself
        // while still applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(ca.zalbezo.userapp.R.layout.view_ico_buying_center_widget, parent, false);
        return new ICOBuyingCenterWidgetViewHolder(view);
    }

    public static class ICOBuyingCenterWidgetViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView headerIconView;
        private Button buyingCenterButton;

        public ICOBuyingCenterWidgetViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ca.zalbezo.userapp.R.id.title);
            buyingCenterButton = (Button) itemView.findViewById(ca.zalbezo.userapp.R.id.ico_buying_center_btn);
            headerIconView = (ImageView) itemView.findViewById(ca.zalbezo.userapp.R.id.widget_header_icon);
        }

        public void setHeaderIcon (int resourceId) {
            headerIconView.setImageResource(resourceId);
            // Visibility is forced to VISIBLE on every call, so the icon shows whatever its state
            // in the inflated layout.
            headerIconView.setVisibility(View.VISIBLE);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            buyingCenterButton.setOnClickListener(listener);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

    }
}
