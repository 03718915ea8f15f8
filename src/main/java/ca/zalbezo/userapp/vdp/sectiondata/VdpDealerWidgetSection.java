/*
 * Fills the dealer block of a vehicle's detail list with the dealer name, address and trust
 * points, plus up to three call-to-action views for the map, the phone and the dealer's inventory.
 * The constructor fixes the section title and content layout. createViewHolder wraps the
 * base-provided view in the holder below. Each bind runs the base binding and then showDealerInfo,
 * which decides from the vehicle's dealer data which parts to show. All three CTAs get the same
 * click listener passed in at construction, so that listener has to tell them apart by the clicked
 * view.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpNonCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;

public class VdpDealerWidgetSection extends BaseVdpNonCollapsibleWidgetSection
{
    /**
     * Used for string lookups and as the context of the trust text view built on each bind.
     */
    private Activity                       activity;
    /**
     * Passed to the dealer-page check that gates the inventory CTA.
     */
    private AdLocationHelper.AdLocation    adLocation;
    private View.OnClickListener           clickListener;

    /**
     * Caches every view the dealer bind writes to, so rebinding a recycled holder only sets values
     * and does no lookups.
     */
    public static class VdpDealerWidgetSectionViewHolder extends
        BaseVdpNonCollapsibleWidgetSection.BaseVdpNonCollapsibleWidgetSectionHolder {

        TextView       dealerTitle;
        TextView       dealerAddress;
        LinearLayout   dealerKeyFeatures;
        View           addressCta;
        TextView       addressCtaTitle;
        View           inventoryCta;
        TextView       inventoryCtaTitle;
        View           phoneCta;
        TextView       phoneCtaTitle;

        public VdpDealerWidgetSectionViewHolder(@NonNull View itemView) {
            super(itemView);

            dealerTitle = itemView.findViewById(R.id.vdp_dealer_title);
            dealerAddress = itemView.findViewById(R.id.vdp_dealer_address);
            dealerKeyFeatures = itemView.findViewById(R.id.vdp_dealer_key_features);
            addressCta = itemView.findViewById(R.id.vdp_cta_dealer_address);
            // The three CTAs share one inner layout with the same title id, so each title is
            // looked up inside its own CTA view rather than across the whole item.
            addressCtaTitle = addressCta.findViewById(ca.zalbezo.vdp_ui.R.id.vdp_cta_title);
            inventoryCta = itemView.findViewById(R.id.vdp_cta_dealer_inventory);
            inventoryCtaTitle = inventoryCta.findViewById(ca.zalbezo.vdp_ui.R.id.vdp_cta_title);
            phoneCta = itemView.findViewById(R.id.vdp_cta_dealer_phone);
            phoneCtaTitle = phoneCta.findViewById(ca.zalbezo.vdp_ui.R.id.vdp_cta_title);
        }
    }

    public VdpDealerWidgetSection(@NonNull Activity activity,
                                  @NonNull ATVehicle atVehicle,
                                  AdLocationHelper.AdLocation adLocation,
                                  View.OnClickListener clickListener) {
        super(atVehicle, VdpViewType.DEALER_INFO_HEADER);

        this.adLocation = adLocation;
        this.clickListener = clickListener;
        this.activity = activity;

        this.setTitle(activity.getString(R.string.vdp_dealer_info_title), "");
        this.addContentView(R.layout.view_vdp_section_dealer_info);
    }

    @Override
    protected boolean getShouldShowNewBadge() {
        // The dealer block never carries the new-item badge.
        return  false;
    }

    @Nullable
    @Override
    protected String provideWidgetTitle(Resources resources) {
        return mTitle;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View sectionHeaderView = provideView(parent);
        return new VdpDealerWidgetSectionViewHolder(sectionHeaderView);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Base binding runs first so the shared header is set before the dealer fields; a holder
        // of any other type gets only that base binding.
        super.bindSectionHeaderViewHolder(holder, position);

        if (holder instanceof VdpDealerWidgetSectionViewHolder) {
            VdpDealerWidgetSectionViewHolder dealerViewHolder = (VdpDealerWidgetSectionViewHolder) holder;

            showDealerInfo(dealerViewHolder);
        }
    }

    @VisibleForTesting
    public void showDealerInfo(VdpDealerWidgetSectionViewHolder holder) {

        // Dealer info may be null here and at the end; a vehicle without dealer info gets an empty
        // title and no key features.
        holder.dealerTitle.setText(mATVehicle.getDealerInfo() != null ? mATVehicle.getDealerInfo().getName() : null);
        // A virtual dealer, like a missing one, shows no address line. Newlines in the stored
        // address are removed with nothing put in their place, so "12 Main St\nTown" becomes "12
        // Main StTown".
        if (mATVehicle != null && mATVehicle.getDealerInfo() != null && !mATVehicle.getDealerInfo().isVirtualDealer()) {
            holder.dealerAddress.setText(mATVehicle.getDealerInfo().getFullAddressString().replaceAll("\n", ""));
        } else {
            holder.dealerAddress.setVisibility(View.GONE);
        }

        // The map CTA follows the same rule as the address, so it is offered only when an address
        // is shown.
        if (mATVehicle != null && mATVehicle.getDealerInfo() != null && !mATVehicle.getDealerInfo().isVirtualDealer()) {
            holder.addressCtaTitle.setText(R.string.view_on_map);
            holder.addressCta.setOnClickListener(clickListener);
        } else {
            holder.addressCta.setVisibility(View.GONE);
        }

        // A null or empty number hides the call CTA; otherwise the number is inserted into the
        // call format string.
        String phoneNumber = mATVehicle.getFormattedPhoneNumber();
        if (StringHelper.isNotEmpty(phoneNumber)) {
            // Visibility is set in both branches so a recycled holder does not keep the state of
            // another vehicle.
            holder.phoneCta.setVisibility(View.VISIBLE);
            holder.phoneCtaTitle.setText(String.format(activity.getString(R.string.vdp_dealer_call_phone), phoneNumber));
            holder.phoneCta.setOnClickListener(clickListener);
        } else {
            holder.phoneCta.setVisibility(View.GONE);
        }

        // The company id is checked before the dealer-page helper, so the helper runs only for
        // vehicles that have one; failing either check hides the inventory CTA.
        if (StringHelper.isNotEmpty(mATVehicle.getCompanyId())) {
            if (DealerPageHelper.isDealerPageEnabled(mATVehicle, adLocation)) {
                holder.inventoryCta.setVisibility(View.VISIBLE);
                holder.inventoryCtaTitle.setText(R.string.see_inventory);
                holder.inventoryCta.setOnClickListener(clickListener);
            } else {
                holder.inventoryCta.setVisibility(View.GONE);
            }
        } else {
            holder.inventoryCta.setVisibility(View.GONE);
        }

        // A missing dealer passes null, which populateDealerTrust treats like an empty list by
        // hiding the trust layout.
        populateDealerTrust(mATVehicle.getDealerInfo() != null ? mATVehicle.getDealerInfo().getDealerTrust() : null, holder.dealerKeyFeatures, activity);
    }

    /**
     * Renders the trust strings as one multi-line text view inside the given layout. A null layout
     * does nothing, and a null or empty list hides the layout.
     */
    public static void populateDealerTrust(ArrayList<String> dealerTrust, LinearLayout dealerTrustLayout, Activity activity) {
        if (dealerTrustLayout != null) {
            if (dealerTrust != null && dealerTrust.size() > 0) {
                dealerTrustLayout.setVisibility(View.VISIBLE);
                // Existing children are cleared so that rebinding the same holder replaces the
                // text view instead of stacking a second one.
                dealerTrustLayout.removeAllViews();

                String trustText = "";
                for (String trustItem: dealerTrust) {
                    // Each item becomes the bullet prefix, the item text and a newline, so two
                    // items give two bulleted lines plus a trailing newline that the trim below
                    // drops.
                    trustText += "\u2022 " + trustItem + "\n";
                }

                TextView dealerTrustTextView = new TextView(activity);
                // No fixed extra spacing, and each line is spaced at 1.2 times the normal line
                // height.
                dealerTrustTextView.setLineSpacing(0, 1.2f);
                dealerTrustTextView.setText(trustText.trim());
                dealerTrustTextView.setTextColor(AndroidUtils.getColor(activity, ca.zalbezo.utils.android.R.color.black));
                dealerTrustTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                dealerTrustLayout.addView(dealerTrustTextView);

            } else {
                dealerTrustLayout.setVisibility(View.GONE);
            }
        }
    }
}
