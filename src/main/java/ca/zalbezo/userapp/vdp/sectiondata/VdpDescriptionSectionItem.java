/*
 * Holds one vehicle's ad text as a single list row and binds it into a text view whose line cap
 * follows whether the parent section is open. createDesSectionItem wraps that row in the list the
 * parent section stores. bindViewHolder reads the parent's open state on every bind, so opening or
 * closing the section takes effect on the next rebind.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;

import java.util.ArrayList;

public class VdpDescriptionSectionItem extends BaseVdpWidgetSectionItem
{
    private String description;

    public VdpDescriptionSectionItem(ATVehicle atVehicle, BaseVdpCollapsibleWidgetSection parent) {
        super(null, VdpViewType.DESCRIPTION, parent);
        // The text is copied at construction; a later change to the vehicle's ad text appears only
        // after the items are rebuilt.
        this.description = atVehicle.adText();
    }

    /**
     * The list always holds exactly one item, which the description section reads back at index 0.
     */
    public static ArrayList<BaseVdpWidgetSectionItem> createDesSectionItem(ATVehicle atVehicle, BaseVdpCollapsibleWidgetSection parent) {
        ArrayList<BaseVdpWidgetSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(new VdpDescriptionSectionItem(atVehicle, parent));
        return sectionItems;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());
        // Inflated without attaching, since RecyclerView adds the row itself.
        View layout =  inflater.inflate(R.layout.view_vdp_description_section_item, parent, false);
        return new VdpDesViewHolder(layout);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof  VdpDesViewHolder) {
            VdpDesViewHolder desViewHolder = (VdpDesViewHolder) viewHolder;
            VdpDesViewHolder.getDescriptionView(desViewHolder).setText(this.description);
            // Only the closed state caps the text to five lines; the open branch lifts the cap, so a
            // holder recycled from the closed state shows the full text.
            if (false == getParent().isOpen()) {
                VdpDesViewHolder.getDescriptionView(desViewHolder).setMaxLines(5);
            } else {
                VdpDesViewHolder.getDescriptionView(desViewHolder).setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    public static class VdpDesViewHolder extends  RecyclerView.ViewHolder {
        private TextView descriptionView;

        public VdpDesViewHolder(View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(R.id.txtdescription);
        }

        /**
         * Static accessor keeps the field private while letting the enclosing item reach the view.
         */
        static TextView getDescriptionView(VdpDesViewHolder holder) {
            return holder.descriptionView;
        }
    }

}
