/*
 * Loads the dealer event image for a vehicle into a row of the vehicle page. createViewHolder
 * inflates the dealer-event layout, and the holder keeps its progress bar and image view.
 * bindViewHolder loads the image only when the event is enabled for the vehicle and has an image
 * URL. It hides the progress bar once the image is ready.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.DealerEvent;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Dealer Events section
 */
public class VdpDealerEventSectionItem extends BaseVdpSectionItem {

    public VdpDealerEventSectionItem(@NonNull ATVehicle atVehicle) {
        super(atVehicle, VdpViewType.DEALER_EVENT);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Both the holder type and the vehicle's dealer event check must pass; otherwise nothing
        // is bound and the holder keeps its current state.
        if (viewHolder instanceof VdpDealerEventViewHolder && DealerEvent.isDealerEventEnabled(mATVehicle)) {
            // Dealer info and its event are expected non-null here, as they are used without
            // checks.
            DealerEvent dealerEvent = mATVehicle.getDealerInfo().getDealerEvent();
            // An empty URL skips the load, leaving the progress bar as it is.
            if (StringHelper.isNotEmpty(dealerEvent.getImageUrl())) {
                final VdpDealerEventViewHolder dealerEventViewHolder = (VdpDealerEventViewHolder) viewHolder;
                // Requests the medium size and passes the vehicle category's default image
                // resource; the image view is given both as the target and again in the fourth
                // position.
                ImageLoader.loadImage(VdpDealerEventViewHolder.getEventImage(dealerEventViewHolder), dealerEvent.getImageUrl(),
                        CommonConst.ImageDownloadSize.MEDIUM, VdpDealerEventViewHolder.getEventImage(dealerEventViewHolder),
                        mATVehicle.getCategory().getDefaultImgResId(), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Failure leaves the progress bar showing; returning false lets
                                // Glide carry on with its normal failure handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The progress bar is hidden only on success.
                                VdpDealerEventViewHolder.getProgressBar(dealerEventViewHolder).setVisibility(View.GONE);
                                // Returning false lets Glide still set the drawable on the target.
                                return false;
                            }
                        });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.view_vdp_section_item_dealer_event, parent, false);

        return new VdpDealerEventViewHolder(view);
    }

    public static class VdpDealerEventViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private ImageView eventImage;

        public VdpDealerEventViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            eventImage = view.findViewById(R.id.vdpDealerEventImage);
        }

        /**
         * Static accessors give the outer section the holder's private views.
         */
        static ImageView getEventImage(VdpDealerEventViewHolder viewHolder) {
            return viewHolder.eventImage;
        }

        static ProgressBar getProgressBar(VdpDealerEventViewHolder viewHolder) {
            return viewHolder.progressBar;
        }
    }
}
