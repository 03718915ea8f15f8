/*
 * Shows an ad in a row of the vehicle detail list, but only once an ad controller has been
 * supplied. Each new row holder starts hidden with zero size. Binding then gives the row full
 * width and wrapped height, and passes its container to the controller through setParent so the
 * controller can place its content there. Without a controller the row stays hidden and takes no
 * space.
 */
package ca.zalbezo.userapp.vdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ads.services.ad_controller.AdController;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

/**
 * The native advertising widget section
 */

public class BannerWidgetSection extends BaseVdpSection{
    /**
     * Stays null until setAdView is called, and while it is null, binding leaves the row
     * collapsed.
     */
    private AdController adView;

    public BannerWidgetSection(@NonNull ATVehicle vehicle, VdpViewType viewType) {
        super(vehicle, viewType);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null holder is ignored.
        if (viewHolder != null) {
            final BannerViewHolder holder = (BannerViewHolder) viewHolder;

            if (adView != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adView.setParent(holder.container);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vdp_banner_widget, parent, false);

        return new BannerViewHolder(v);
    }

    public AdController getAdView() {
        return adView;
    }

    public void setAdView(AdController adView) {
        this.adView = adView;
    }


    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;

        public BannerViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.banner_container);

            // Hide the native banner
            itemView.setVisibility(View.GONE);
            // Together with GONE, the zero-by-zero params keep a row that has not been given an ad
            // from taking any height in the list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
        }
    }
}
