/*
 * Builds and binds the rows of the vehicle highlights list. A static factory turns the vehicle's
 * new car highlight packages into rows, at most MAX_HIGHLIGHTS_ITEMS_VISIBLE of them, and each row
 * holds only the package name and its parent section. At bind time a row finds its own position in
 * the parent's item list and uses it to decide whether to hide its divider.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.newcar.NewCarPricingInfo;
import ca.zalbezo.userapp.model.newcar.VehicleHighlightPackage;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;

import java.util.ArrayList;
import java.util.List;

public class VdpHighlightsSectionItem extends BaseVdpWidgetSectionItem {
    /**
     * This is a mutable static, so changing it affects every later call to the factory.
     */
    public static int MAX_HIGHLIGHTS_ITEMS_VISIBLE = 6;

    private String text;

    public VdpHighlightsSectionItem(String text, BaseVdpCollapsibleWidgetSection sectionParent) {
        super(null, VdpViewType.VEHICLE_HIGHLIGHT, sectionParent);
        this.text = text;
    }

    public static List<BaseVdpWidgetSectionItem> createHighlightsSectionItem(ATVehicle atVehicle, BaseVdpCollapsibleWidgetSection widgetSection) {

        final List<BaseVdpWidgetSectionItem> highlightsSectionItems = new ArrayList<>();

        final NewCarPricingInfo newCarPricingInfo = atVehicle.getNewCarPricingInfo();

        // A vehicle without new car pricing info yields an empty list.
        if (newCarPricingInfo != null) {

            // Takes the smaller of the package count and the cap: for example, 9 packages give 6
            // rows and 4 packages give 4. The package list must hold at least that many entries.
            int size = newCarPricingInfo.getVehicleHighlightPackagesSize() <= MAX_HIGHLIGHTS_ITEMS_VISIBLE ? newCarPricingInfo.getVehicleHighlightPackagesSize() : MAX_HIGHLIGHTS_ITEMS_VISIBLE;
            final List<VehicleHighlightPackage> vehicleHighlightPackages = newCarPricingInfo.getVehicleHighlightPackages();

            for (int i = 0; i < size; i++) {
                highlightsSectionItems.add(new VdpHighlightsSectionItem(vehicleHighlightPackages.get(i).getName(), widgetSection));
            }
        }

        return highlightsSectionItems;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        VdpHighlightsSectionItem.VdpHighlightsViewHolder highlightsViewHolder = (VdpHighlightsSectionItem.VdpHighlightsViewHolder) viewHolder;

        highlightsViewHolder.setItemText(text);

        // The position comes from searching the parent's current item list, so it reflects the
        // list as it stands at bind time.
        final int index = this.getParent().getWidgetItems().indexOf(this);

        // Set explicitly because holders are recycled and may arrive hidden.
        viewHolder.itemView.setVisibility(View.VISIBLE);

        //Last Item: Hide the divider
        if (index == getParent().getWidgetItems().size() - 1) {
            viewHolder.itemView.findViewById(R.id.divider_feature).setVisibility(View.INVISIBLE);
        }
        //Section collapsed & the item is the fifth one : hide divider
        else if (!getParent().isOpen() && index == 4) {
            viewHolder.itemView.findViewById(R.id.divider_feature).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View highlightsItemView = inflater.inflate(R.layout.view_vdp_check_text_box, parent, false);
        return new VdpHighlightsSectionItem.VdpHighlightsViewHolder(highlightsItemView);
    }

    public static class VdpHighlightsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor so each bind only sets the text.
         */
        private TextView itemTextView;

        public VdpHighlightsViewHolder(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.txt_vdp_text_item);
        }

        public void setItemText(String text) {
            itemTextView.setText(text);
        }
    }

}
