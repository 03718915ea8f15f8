/*
 * Places an ad, driven by the given AdController, in a centered container of fixed height on the
 * vehicle page. createViewHolder inflates the dealer-event ad layout, and bindViewHolder hands the
 * controller to the holder. The holder's onBind sizes the container from the controller's
 * preferred height and then attaches the controller to it.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ads.services.ad_controller.AdController;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;

/**
 * Dealer Events section
 */
public class VdpDealerEventDFPSectionItem extends BaseVdpSectionItem {

    /**
     * The same controller is passed to every holder this item binds.
     */
    @NonNull
    final AdController adController;

    public VdpDealerEventDFPSectionItem(@NonNull ATVehicle atVehicle, @NonNull final AdController adController) {
        super(atVehicle, VdpViewType.DEALER_EVENT_DFP);
        this.adController = adController;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof VdpDealerEventDFPViewHolder) {
            final VdpDealerEventDFPViewHolder dealerEventViewHolder = (VdpDealerEventDFPViewHolder) viewHolder;
            dealerEventViewHolder.onBind(adController);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.view_vdp_section_item_dealer_event_dfp, parent, false);

        return new VdpDealerEventDFPViewHolder(view);
    }

    public static class VdpDealerEventDFPViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout adContainer;

        public VdpDealerEventDFPViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.ad_container);
            // Fixed content description labels the banner container.
            adContainer.setContentDescription("dealer_event_dfp_banner");
        }

        public void onBind(AdController adController) {
            // Preferred height is scaled by screen density: at density 2.0 a height of 50 becomes
            // 100 pixels, with the int cast dropping any fraction.
            float scale = itemView.getContext().getResources().getDisplayMetrics().density;
            int preferredHeight = (int) (adController.getPreferredHeight() * scale);

            // Width wraps the ad while height is fixed; fresh params replace any earlier ones, so
            // the centering rule is added again on each bind.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, preferredHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            adContainer.setLayoutParams(layoutParams);

            // The container is sized before the controller receives it as its parent.
            adController.setParent(adContainer);
        }
    }
}
