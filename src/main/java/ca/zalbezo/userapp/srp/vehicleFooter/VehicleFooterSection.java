/*
 * Registers the footer as a search results section: it inflates the footer layout into a holder
 * and hands every bind to a VehicleFooterController built on the master search controller passed
 * in.
 */
package ca.zalbezo.userapp.srp.vehicleFooter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.srp.BaseSrpSection;
import ca.zalbezo.userapp.srp.SrpViewType;

public class VehicleFooterSection extends BaseSrpSection {

    protected VehicleFooterController mVehicleFooterController;

    public VehicleFooterSection(MasterSearchController searchController) {
        super(null, SrpViewType.FOOTER);
        this.mVehicleFooterController = new VehicleFooterController(searchController);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int relativePos) {

        // relativePos is not used; the footer content depends only on the controller's current
        // mode.
        mVehicleFooterController.bindViewHolder(viewHolder);

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_result_view_more_or_less_footer, parent, false);
        return new DefaultVehicleFooterViewHolder(v);
    }


    static class DefaultVehicleFooterViewHolder extends VehicleFooterViewHolder {
        public DefaultVehicleFooterViewHolder(View view) {
            super(view);
        }
    }

}
