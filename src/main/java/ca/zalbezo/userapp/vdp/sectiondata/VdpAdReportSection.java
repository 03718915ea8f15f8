/*
 * Clickable report row whose clicks go to the fragment given at construction. The layout carries
 * no vehicle data, so binding only attaches the listener and enables the row.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;

public class VdpAdReportSection extends BaseVdpSection {

    private View.OnClickListener clickListener;

    public VdpAdReportSection(ATVehicle atVehicle, Fragment fragment) {
        super(atVehicle, VdpViewType.AD_REPORT);
        // The fragment must implement View.OnClickListener, or this cast throws ClassCastException
        // when the section is built.
        this.clickListener = (View.OnClickListener) fragment;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(clickListener);
        // The row is enabled on every bind, so a reused view that was disabled still takes clicks.
        holder.itemView.setEnabled(true);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vdp_ad_report, parent, false);
        return new VdpAdReportViewHolder(inflatedView);
    }

    /**
     * Holds no view references, because binding only touches the item view itself.
     */
    public static class VdpAdReportViewHolder extends RecyclerView.ViewHolder {

        public VdpAdReportViewHolder(View itemView) {
            super(itemView);
        }
    }
}
