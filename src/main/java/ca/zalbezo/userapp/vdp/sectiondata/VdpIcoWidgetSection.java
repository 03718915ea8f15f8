/*
 * Builds a vehicle-detail widget section that shows either a "ready to trade in" prompt or the
 * user's stored instant cash offer for the vehicle's dealer. The offer is fetched lazily through
 * IcoWebViewHelper using the vehicle's two dealer ids and cached in a field. Title building, the
 * new-badge check and binding all share that one cached lookup. The constructor sets the title
 * right away, so the lookup first runs during construction. bindSectionHeaderViewHolder then picks
 * one of two bind paths depending on whether an offer exists, and clears the cache so a later call
 * queries again.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.ico.model.IcoOffer;
import ca.zalbezo.ico.utils.IcoExtensionsKt;
import ca.zalbezo.ico.utils.IcoWebViewHelper;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.vdp.BaseVdpNonCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.CommonConst;

public class VdpIcoWidgetSection extends BaseVdpNonCollapsibleWidgetSection {

    /**
     * Attached to the call-to-action container on every bind; the same listener serves both the
     * no-offer and the offer layouts.
     */
    private View.OnClickListener clickListener;
    /**
     * Cached result of the last lookup; null means either not fetched yet or no offer exists, and
     * in both cases loadIcoOffer queries again.
     */
    private IcoOffer icoOffer;

    /**
     * buildTitle goes through loadIcoOffer, so the offer is looked up here and the cached value is
     * reused by the first bind or badge check.
     */
    public VdpIcoWidgetSection(@NonNull Activity activity,
                               @NonNull ATVehicle atVehicle,
                               View.OnClickListener clickListener) {
        super(atVehicle, VdpViewType.ICO_SECTION);
        this.clickListener = clickListener;
        setTitle(buildTitle(activity.getResources()), "");
        addContentView(R.layout.view_vdp_ico_widget);
    }

    @Nullable
    private IcoOffer loadIcoOffer() {
        // A null result is never cached, so with no stored offer every call queries the helper
        // again.
        if (icoOffer == null) {
            icoOffer = IcoWebViewHelper.INSTANCE.getIcoOffer(ATApp.getApp(),
                    mATVehicle.getDealerForeignId(), mATVehicle.getDealerIdForIco());
        }
        return icoOffer;
    }

    private String buildTitle(@NonNull Resources resources) {
        final IcoOffer offer = loadIcoOffer();
        // A missing offer and an expired one both get the "ready to trade in" title; only an
        // unexpired offer gets the "your instant cash offer" title.
        return (offer == null || offer.hasExpired())
                ? resources.getString(R.string.instant_cash_offer_ready_to_trade_in)
                : resources.getString(R.string.instant_cash_offer_your_instant_cash_offer);
    }

    /**
     * Loads the offer photo at the small download size, passing the cars/trucks/SUVs category
     * default image resource along with the target view.
     */
    private void loadOfferPhoto(@NonNull String urlString, @NonNull ImageView imageView) {
        ImageLoader.loadImage(imageView,
                urlString,
                CommonConst.ImageDownloadSize.SMALL,
                imageView,
                VehicleCategory.CarsTrucksSuvs.getDefaultImgResId());
    }

    /**
     * Every view that bindOfferState toggles is set here too, because a recycled holder may still
     * show the offer layout from an earlier bind.
     */
    private void bindReadyToTradeIn(
            @NonNull Resources resources,
            @NonNull VdpIcoWidgetSectionViewHolder viewHolder) {
        VdpIcoWidgetSectionViewHolder.getDescriptionWithOffer(viewHolder).setVisibility(View.GONE);
        VdpIcoWidgetSectionViewHolder.getPriceContainer(viewHolder).setVisibility(View.GONE);
        VdpIcoWidgetSectionViewHolder.getNoOfferDescription(viewHolder).setVisibility(View.VISIBLE);
        VdpIcoWidgetSectionViewHolder.getIcoLogo(viewHolder).setVisibility(View.VISIBLE);

        VdpIcoWidgetSectionViewHolder.getNoOfferDescription(viewHolder).setText(resources.getString(ca.zalbezo.ico.R.string.instant_cash_offer_ready_to_trade_in_description));

        VdpIcoWidgetSectionViewHolder.getCtaTitle(viewHolder).setText(resources.getString(R.string.ico_get_instant_cash_offer));

        // Uses a bundled car drawable rather than a downloaded photo, since there is no offer
        // photo URL in this state.
        VdpIcoWidgetSectionViewHolder.getOfferPhoto(viewHolder).setImageDrawable(resources.getDrawable(R.drawable.ico_buying_center_car));
    }

    /**
     * Mirrors the visibility changes of bindReadyToTradeIn, so switching states in either
     * direction leaves no stale views showing.
     */
    private void bindOfferState(
            @NonNull IcoOffer offer,
            @NonNull Resources resources,
            @NonNull VdpIcoWidgetSectionViewHolder viewHolder) {

        VdpIcoWidgetSectionViewHolder.getDescriptionWithOffer(viewHolder).setVisibility(View.VISIBLE);
        VdpIcoWidgetSectionViewHolder.getPriceContainer(viewHolder).setVisibility(View.VISIBLE);
        VdpIcoWidgetSectionViewHolder.getNoOfferDescription(viewHolder).setVisibility(View.GONE);
        VdpIcoWidgetSectionViewHolder.getIcoLogo(viewHolder).setVisibility(View.GONE);

        VdpIcoWidgetSectionViewHolder.getVehiclePrice(viewHolder).setText(IcoExtensionsKt.getBuildPrice(offer));

        // The offer year is an int and is converted to a string for the year-make-model builder,
        // e.g. 2018, "Honda", "Civic".
        VdpIcoWidgetSectionViewHolder.getVehicleInfo(viewHolder).setText(
                ATVehicleHelper.buildYMMString(Integer.toString(offer.getYear()),
                        offer.getMake(),
                        offer.getModel()));

        VdpIcoWidgetSectionViewHolder.getExpiryDate(viewHolder).setText(
                IcoExtensionsKt.getExpirationMessage(offer, resources)
        );

        VdpIcoWidgetSectionViewHolder.getOfferDescription(viewHolder)
                .setText(ca.zalbezo.ico.R.string.instant_cash_offer_vdp_offer_message);

        // This path is also taken for an expired offer, which then keeps its price and expiry
        // message but gets the "generate new offer" label, while the header title and badge treat
        // it like the no-offer case.
        VdpIcoWidgetSectionViewHolder.getCtaTitle(viewHolder).setText(
                offer.hasExpired()
                        ? ca.zalbezo.ico.R.string.instant_cash_offer_generate_new_offer
                        : R.string.instant_cash_offer_contact_dealership
        );

        loadOfferPhoto(offer.getPhotoUrl(), VdpIcoWidgetSectionViewHolder.getOfferPhoto(viewHolder));
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.bindSectionHeaderViewHolder(viewHolder, position);

        // Holders of any other type get only the base header binding.
        if(viewHolder instanceof VdpIcoWidgetSectionViewHolder){

            VdpIcoWidgetSectionViewHolder vdpIcoWidgetSectionViewHolder =
                    (VdpIcoWidgetSectionViewHolder) viewHolder;

            final Resources resources = viewHolder.itemView.getResources();

            // Set before branching, so both states share the same click handling.
            VdpIcoWidgetSectionViewHolder.getCtaContainer(vdpIcoWidgetSectionViewHolder)
                    .setOnClickListener(clickListener);

            final IcoOffer offer = loadIcoOffer();
            if (offer == null) {
                bindReadyToTradeIn(resources, vdpIcoWidgetSectionViewHolder);
            } else {
                //clear it so we can fetch a new one
                this.icoOffer = null;
                // The offer was already copied into a local, so binding still uses it after the
                // field is cleared.
                bindOfferState(offer, resources, vdpIcoWidgetSectionViewHolder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final View itemView = provideView(parent);
        return new VdpIcoWidgetSectionViewHolder(itemView);
    }

    @Override
    protected boolean getShouldShowNewBadge(){
        // Same condition as the "ready to trade in" title: the badge shows when there is no offer
        // or the offer has expired.
        final IcoOffer offer = loadIcoOffer();
        return offer == null || offer.hasExpired();
    }

    @Nullable
    @Override
    protected String provideWidgetTitle(Resources resources) {
        // Shares buildTitle with the constructor, so the widget title follows the same offer-state
        // rule and the same cached lookup.
        return buildTitle(resources);
    }

    /**
     * Resolves every child view once at creation and exposes them through static getters for the
     * section's bind methods.
     */
    public static class VdpIcoWidgetSectionViewHolder extends BaseVdpNonCollapsibleWidgetSectionHolder {

        private View descriptionWithOffer;
        private TextView noOfferDescription;
        private View priceContainer;
        private View ctaContainer;
        private TextView ctaTitle;
        private ImageView offerPhoto;
        private ImageView icoLogo;
        private TextView vehiclePrice;
        private TextView vehicleInfo;
        private TextView expiryDate;
        private TextView offerDescription;

        public VdpIcoWidgetSectionViewHolder(@NonNull View itemView) {
            super(itemView);

            descriptionWithOffer = itemView.findViewById(R.id.llDescriptionWithOffer);
            noOfferDescription = itemView.findViewById(R.id.txt_description_no_offer);
            priceContainer = itemView.findViewById(R.id.llViewPrice);
            ctaContainer = itemView.findViewById(R.id.vdp_ico_widget_cta);
            // The CTA title is found inside the CTA container using an id from the vdp_ui module's
            // resources.
            ctaTitle = ctaContainer.findViewById(ca.zalbezo.vdp_ui.R.id.vdp_cta_title);
            offerPhoto = itemView.findViewById(R.id.ico_offer_photo);
            icoLogo = itemView.findViewById(R.id.img_ico_logo);

            // Price and vehicle-info views are searched only inside the price container, and the
            // expiry and description views only inside descriptionWithOffer, so both containers
            // must exist in the layout.
            vehiclePrice = priceContainer.findViewById(R.id.txtIcoVehiclePrice);
            vehicleInfo = priceContainer.findViewById(R.id.txtVehicleInfo);

            expiryDate = descriptionWithOffer.findViewById(R.id.txt_ico_offer_expiry_date);
            offerDescription = descriptionWithOffer.findViewById(R.id.txt_ico_description);
        }

        static View getDescriptionWithOffer(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.descriptionWithOffer;
        }

        static TextView getNoOfferDescription(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.noOfferDescription;
        }

        static View getPriceContainer(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.priceContainer;
        }

        static View getCtaContainer(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.ctaContainer;
        }

        static TextView getCtaTitle(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.ctaTitle;
        }

        static ImageView getOfferPhoto(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.offerPhoto;
        }

        static ImageView getIcoLogo(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.icoLogo;
        }

        static TextView getVehiclePrice(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.vehiclePrice;
        }

        static TextView getVehicleInfo(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.vehicleInfo;
        }

        static TextView getExpiryDate(VdpIcoWidgetSectionViewHolder holder){return holder.expiryDate;}

        static TextView getOfferDescription(VdpIcoWidgetSectionViewHolder holder)
        {
            return holder.offerDescription;
        }
    }
}
