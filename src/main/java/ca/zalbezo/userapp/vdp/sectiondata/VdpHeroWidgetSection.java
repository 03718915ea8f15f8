/*
 * Renders the top block of the vehicle detail list as a RecyclerView section. createViewHolder
 * inflates the layout and caches its child views, and bindSectionHeaderViewHolder fills them from
 * the vehicle held by the base class. Binding runs in a fixed order: the price and strikethrough
 * price, the price badge, the taxes label, the Carfax line, and last the contactless and digital
 * retail badge row. Remote config flags are read once at construction and again on each bind, and
 * the private visibility helpers read the bind-time values from fields. The one click listener
 * passed in is the only listener attached to any view here.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.models.vehicle.Province;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.util.PriceAnalsysisHelper;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.viewmodel.VdpTransparencyViewModel;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

public class VdpHeroWidgetSection extends BaseVdpWidgetSection {
    private static final boolean DEBUG_ENABLED = false;
    private final View.OnClickListener clickListener;
    /**
     * Read once in the constructor from the DigitalRetailEnabled flag, so it stays fixed for this
     * section's life; only isDigitalRetailAvailable reads it.
     */
    private final boolean digitalRetailFeatureEnabled;
    private final VdpTransparencyViewModel transparencyViewModel;
    /**
     * Refreshed from the DigitalRetail flag on each bind; setContactlessBadgesVisibility reads it
     * to decide the online reservation badge.
     */
    private boolean digitalRetailEnabled = false;
    /**
     * Refreshed from the DealBuilder flag on each bind; setPaymentCalculatorVisibility reads it.
     */
    private boolean dealBuilderEnabled = false;

    /**
     * The view model is dereferenced in setLiveChatVisibility, so it must be non-null for any bind
     * that reaches the contactless row.
     */
    public VdpHeroWidgetSection(@NonNull ATVehicle vehicle, VdpTransparencyViewModel transparencyViewModel, View.OnClickListener clickListener) {
        super(vehicle, VdpViewType.HERO_SECTION);
        digitalRetailFeatureEnabled = RemoteConfigFeature.DigitalRetailEnabled.INSTANCE.isEnabled();
        this.clickListener = clickListener;
        this.transparencyViewModel = transparencyViewModel;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View taxLicensingView = inflater.inflate(R.layout.view_vdp_hero_widget_section, parent, false);
        return new VdpHeroWidgetSectionViewHolder(taxLicensingView);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A holder of any other type is skipped and its views are left unchanged.
        if (viewHolder instanceof VdpHeroWidgetSectionViewHolder) {
            VdpHeroWidgetSectionViewHolder heroWidgetSectionViewHolder = (VdpHeroWidgetSectionViewHolder) viewHolder;

            // Headline Section
            heroWidgetSectionViewHolder.vehiclePriceText.setText(mATVehicle.getFormattedPrice());

            // Price Reductions
            if (mATVehicle.hasStrikeThroughPrice()) {
                // Both branches set visibility because holders are recycled, so a row reused from
                // a discounted vehicle would otherwise keep showing the old price.
                heroWidgetSectionViewHolder.originalPriceText.setVisibility(View.VISIBLE);
                heroWidgetSectionViewHolder.originalPriceText.setText(mATVehicle.getFormattedStrikeThroughPrice());
            } else {
                heroWidgetSectionViewHolder.originalPriceText.setVisibility(View.GONE);
            }

            // Price Box
            bindPriceBadge(heroWidgetSectionViewHolder);

            // Taxes and Licensing
            bindTaxes(heroWidgetSectionViewHolder);

            // Carfax Report optional
            bindCarfaxReport(heroWidgetSectionViewHolder.carfaxReportText);

            // Contactless services and digital retail
            digitalRetailEnabled = RemoteConfigFeature.DigitalRetail.INSTANCE.isEnabled();
            // These two fields must be set before the helpers below run, since
            // setContactlessBadgesVisibility and setPaymentCalculatorVisibility read them.
            dealBuilderEnabled = RemoteConfigFeature.DealBuilder.INSTANCE.isEnabled();

            // The row is shown only when the full digital retail offer is not available and the
            // vehicle has at least one contactless service, or has digital retail with the flag
            // on. For example, a vehicle with home delivery but no money-back guarantee shows the
            // row, while one passing every isDigitalRetailAvailable check hides it even with
            // services.
            if (!isDigitalRetailAvailable() && (mATVehicle.countContactlessServices(false) > 0 || (digitalRetailEnabled && mATVehicle.hasDigitalRetail()))) {
                heroWidgetSectionViewHolder.contactlessDivider.setVisibility(View.VISIBLE);
                setPaymentCalculatorVisibility(heroWidgetSectionViewHolder.paymentCalculatorText);
                setContactlessBadgesVisibility(heroWidgetSectionViewHolder.deliveryText, heroWidgetSectionViewHolder.homeTestDriveText, heroWidgetSectionViewHolder.virtualAppraisalText, heroWidgetSectionViewHolder.onlineReservationText, heroWidgetSectionViewHolder.bookAppointmentText);
                setLiveChatVisibility(heroWidgetSectionViewHolder.liveChatText);
                heroWidgetSectionViewHolder.contactlessBadgesLayout.setVisibility(View.VISIBLE);
                // Every badge gets the same listener, including badges the helpers above have just
                // set to GONE.
                heroWidgetSectionViewHolder.bookAppointmentText.setOnClickListener(clickListener);
                heroWidgetSectionViewHolder.paymentCalculatorText.setOnClickListener(clickListener);
                heroWidgetSectionViewHolder.liveChatText.setOnClickListener(clickListener);
                heroWidgetSectionViewHolder.virtualAppraisalText.setOnClickListener(clickListener);
                heroWidgetSectionViewHolder.homeTestDriveText.setOnClickListener(clickListener);
                heroWidgetSectionViewHolder.onlineReservationText.setOnClickListener(clickListener);
                heroWidgetSectionViewHolder.deliveryText.setOnClickListener(clickListener);
            } else {
                // The else branch must hide the row explicitly so a recycled holder does not keep
                // badges from an earlier vehicle.
                hideContactlessBadges(heroWidgetSectionViewHolder);
            }
        }
    }

    private void bindTaxes(VdpHeroWidgetSectionViewHolder heroWidgetSectionViewHolder) {

        // Manitoba and Alberta get the taxes-only label; every other province gets the taxes and
        // licensing label, and so does a null province, since null matches neither comparison.
        final Province province = mATVehicle.getProvinceEnum();
        if (province == Province.Manitoba || province == Province.Alberta) {
            heroWidgetSectionViewHolder.taxesLicensingText.setText(R.string.vdp_taxes);
        } else {
            heroWidgetSectionViewHolder.taxesLicensingText.setText(R.string.vdp_taxes_and_licensing);
        }

        // The label shows only when isPV is true, the price is positive and the seller is not
        // private; a price of 0 hides it.
        if (mATVehicle.isPV()
                && mATVehicle.getPrice() > 0
                && !mATVehicle.isPrivate()) {
            heroWidgetSectionViewHolder.taxesLicensingText.setVisibility(View.VISIBLE);
        } else {
            heroWidgetSectionViewHolder.taxesLicensingText.setVisibility(View.GONE);
        }
    }

    /**
     * True only when all four checks pass; the flag check uses the constructor-time value, not the
     * one refreshed on each bind.
     */
    private boolean isDigitalRetailAvailable() {
        return mATVehicle.hasMoneyBackGuarantee() && mATVehicle.hasTryBeforeYouBuyEnabled()
                && digitalRetailFeatureEnabled
                && mATVehicle.hasDigitalRetail();
    }

    private void setContactlessBadgesVisibility(TextView deliveryText, TextView homeTestDriveText, TextView virtualAppraisalText, TextView onlineReservationText, TextView bookAppointmentText) {

        // With contactless services off, all five badges handled here are hidden whatever the
        // vehicle data says; live chat and the payment calculator are set by their own helpers.
        if (RemoteConfigFeature.ContactlessServices.INSTANCE.isNotEnabled()) {
            deliveryText.setVisibility(View.GONE);
            homeTestDriveText.setVisibility(View.GONE);
            virtualAppraisalText.setVisibility(View.GONE);
            onlineReservationText.setVisibility(View.GONE);
            bookAppointmentText.setVisibility(View.GONE);
            return;
        }

        deliveryText.setVisibility(mATVehicle.hasHomeDelivery() ? View.VISIBLE : View.GONE);
        homeTestDriveText.setVisibility(mATVehicle.hasHomeTestDrive() ? View.VISIBLE : View.GONE);
        virtualAppraisalText.setVisibility(mATVehicle.isICOEnabled() ? View.VISIBLE : View.GONE);
        // Online reservation needs reserve-it enabled with both the digital retail flag and the
        // vehicle's digital retail off. For example, reserve-it enabled with the flag on gives
        // GONE.
        onlineReservationText.setVisibility(mATVehicle.isReserveItEnabled() && !digitalRetailEnabled && !mATVehicle.hasDigitalRetail() ? View.VISIBLE : View.GONE);
        bookAppointmentText.setVisibility(mATVehicle.hasBookAppointment() ? View.VISIBLE : View.GONE);
    }

    private void setLiveChatVisibility(TextView liveChatText) {
        // Chat visibility is decided by the view model for this vehicle, not by a flag or field
        // here.
        if (transparencyViewModel.isChatEnabledForVehicle(mATVehicle)) {
            liveChatText.setVisibility(View.VISIBLE);
        } else {
            liveChatText.setVisibility(View.GONE);
        }
    }

    private void setPaymentCalculatorVisibility(TextView paymentCalculatorText) {
        // The calculator needs the DealBuilder flag from this bind and digital retail on the
        // vehicle; either one missing hides it.
        if (dealBuilderEnabled && mATVehicle.hasDigitalRetail()) {
            paymentCalculatorText.setVisibility(View.VISIBLE);
        } else {
            paymentCalculatorText.setVisibility(View.GONE);
        }

    }

    /**
     * With simple graph data, the badge image and delta text come from the price zone, and the
     * delta amount is the absolute gap between the price and the market average. For example, a
     * price of 20000 against an average of 21500 passes 1500. Without that data, new vehicles and
     * private sellers get fixed badges instead.
     */
    private void bindPriceBadge(VdpHeroWidgetSectionViewHolder heroWidgetSectionViewHolder) {
        PriceAnalysis priceAnalysis = mATVehicle.getPriceAnalysis();

        if (priceAnalysis != null && priceAnalysis.isSimpleGraphDataAvailable()) {
            heroWidgetSectionViewHolder.priceAnalysisBadgeLayout.setVisibility(View.VISIBLE);
            heroWidgetSectionViewHolder.priceAnalysisBadgeLayout.setOnClickListener(clickListener);

            final PriceAnalysis.PriceZone priceZone = priceAnalysis.getPriceZone();
            final int resourceId = PriceAnalsysisHelper.getBadgeImgResId(priceZone);
            heroWidgetSectionViewHolder.priceBadgeImage.setImageResource(resourceId);
            // ImageView does not report which resource it shows, so the id is kept in a keyed tag
            // and can be read back from the view.
            heroWidgetSectionViewHolder.priceBadgeImage.setTag(R.id.vdp_seller_badge, resourceId);

            // The delta text is built twice with the same arguments, once to test for emptiness
            // and once to set it; when it is empty the text view is hidden.
            if (StringHelper.isNotEmpty(PriceAnalsysisHelper.getPriceDeltaText(priceZone, Math.abs(priceAnalysis.getPrice() - priceAnalysis.getMarketAvgPrice())))) {
                heroWidgetSectionViewHolder.priceBelowBadgeText.setVisibility(View.VISIBLE);

                // The text color is resolved from the zone's color resource through the view's own
                // context.
                heroWidgetSectionViewHolder.priceBelowBadgeText.setTextColor(AndroidUtils.getColor(heroWidgetSectionViewHolder.priceBelowBadgeText.getContext(), PriceAnalsysisHelper.getPriceAnalysisBadgeColor(priceZone)));
                heroWidgetSectionViewHolder.priceBelowBadgeText.setText(PriceAnalsysisHelper.getPriceDeltaText(priceZone, Math.abs(priceAnalysis.getPrice() - priceAnalysis.getMarketAvgPrice())));


            } else {
                heroWidgetSectionViewHolder.priceBelowBadgeText.setVisibility(View.GONE);
            }
        } else {
            if (this.mATVehicle.isNew()) {
                heroWidgetSectionViewHolder.priceBadgeImage.setImageResource(R.drawable.vdp_new_vehicle_badge);
                heroWidgetSectionViewHolder.priceBadgeImage.setTag(R.id.vdp_seller_badge, R.drawable.vdp_new_vehicle_badge);
                heroWidgetSectionViewHolder.priceBelowBadgeText.setVisibility(View.GONE);
            } else if (this.mATVehicle.isPrivate()) {
                heroWidgetSectionViewHolder.priceBadgeImage.setImageResource(R.drawable.vdp_private_badge);
                heroWidgetSectionViewHolder.priceBadgeImage.setTag(R.id.vdp_seller_badge, R.drawable.vdp_private_badge);
                heroWidgetSectionViewHolder.priceBelowBadgeText.setVisibility(View.GONE);
            }
        }
    }

    private void hideContactlessBadges(VdpHeroWidgetSectionViewHolder heroWidgetSectionViewHolder) {
        // The divider is INVISIBLE, so it keeps its space in the layout, while the badge layout is
        // GONE and takes none.
        heroWidgetSectionViewHolder.contactlessDivider.setVisibility(View.INVISIBLE);
        heroWidgetSectionViewHolder.contactlessBadgesLayout.setVisibility(View.GONE);
    }

    private void bindCarfaxReport(TextView carfaxReport) {
        // getCarProof() is dereferenced when the mode is visible, so it must be non-null whenever
        // the mode is non-null and visible.
        if (mATVehicle.getCarProofMode() != null && mATVehicle.getCarProofMode().isVisible()) {
            carfaxReport.setOnClickListener(clickListener);
            carfaxReport.setVisibility(View.VISIBLE);
            carfaxReport.setText(mATVehicle.getCarProof().getCarProofReportVdpString());
        } else {
            carfaxReport.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once in the constructor so binds avoid repeated findViewById calls;
     * an id missing from the inflated layout leaves its field null.
     */
    public static class VdpHeroWidgetSectionViewHolder extends RecyclerView.ViewHolder {

        private final TextView originalPriceText;
        private final TextView vehiclePriceText;
        private final ImageView priceBadgeImage;
        private final TextView priceBelowBadgeText;
        private final TextView taxesLicensingText;
        private final TextView liveChatText;
        private final TextView carfaxReportText;
        private final ConstraintLayout contactlessBadgesLayout;
        private final TextView deliveryText;
        private final TextView homeTestDriveText;
        private final TextView virtualAppraisalText;
        private final TextView onlineReservationText;
        private final TextView bookAppointmentText;
        private final TextView paymentCalculatorText;
        private final View contactlessDivider;
        private final LinearLayout priceAnalysisBadgeLayout;

        public VdpHeroWidgetSectionViewHolder(View itemView) {
            super(itemView);
            priceBadgeImage = itemView.findViewById(R.id.img_price_badge);
            priceAnalysisBadgeLayout = itemView.findViewById(R.id.view_price_analysis_badge);
            carfaxReportText = itemView.findViewById(R.id.txt_vdp_carfax_report);
            originalPriceText = itemView.findViewById(R.id.txt_original_price);
            vehiclePriceText = itemView.findViewById(R.id.txt_vehicle_price);
            priceBelowBadgeText = itemView.findViewById(R.id.txt_price_below_badge);
            taxesLicensingText = itemView.findViewById(R.id.txt_taxes_licensing);
            contactlessBadgesLayout = itemView.findViewById(R.id.layout_contactless_badges);
            contactlessDivider = itemView.findViewById(R.id.divider_contactless_badges);
            bookAppointmentText = itemView.findViewById(R.id.txt_book_appointment);
            paymentCalculatorText = itemView.findViewById(R.id.txt_payment_calculator);
            liveChatText = itemView.findViewById(R.id.txt_live_chat);
            virtualAppraisalText = itemView.findViewById(R.id.txt_virtual_appraisal);
            homeTestDriveText = itemView.findViewById(R.id.txt_home_test_drive);
            onlineReservationText = itemView.findViewById(R.id.txt_online_reservation);
            deliveryText = itemView.findViewById(R.id.txt_delivery);

        }
    }
}
