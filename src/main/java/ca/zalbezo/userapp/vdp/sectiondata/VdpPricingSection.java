/*
 * Shows new-car pricing as two nested, non-scrolling lists, one for packages and one for options,
 * plus an MSRP total row and a total price row. Each section owns two adapters, each fixed to one
 * PricingType. The adapters keep no data and read the vehicle's pricing info on every count and
 * bind. Binding attaches both adapters to the holder's lists, shows the options subtitle only when
 * options exist, and hides each price row that does not apply.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.NonScrollingLinearLayoutManager;
import ca.zalbezo.userapp.model.newcar.NewCarPricingInfoItem;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.StringHelper;

public class VdpPricingSection extends BaseVdpSection {
    /**
     * Both adapters are created with the section and attached again on every bind, so a recycled
     * holder always shows this section's vehicle.
     */
    private PricingListAdapter packageAdapter = new PricingListAdapter(PricingType.Package);
    private PricingListAdapter optionAdapter = new PricingListAdapter(PricingType.Option);

    public VdpPricingSection(@NonNull ATVehicle vehicle) {
        super(vehicle, VdpViewType.PRICING);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int currentPosition) {
        if (viewHolder instanceof VdpPricingViewHolder) {
            VdpPricingViewHolder pricingViewHolder = (VdpPricingViewHolder) viewHolder;

            // The options subtitle is hidden both when the vehicle has no pricing info and when it
            // has zero options. Only the options list has a subtitle toggled here.
            if (mATVehicle.getNewCarPricingInfo() != null) {
                int optionSize = mATVehicle.getNewCarPricingInfo().getNewCarPricingOptionsSize();
                if(optionSize == 0) {
                    VdpPricingViewHolder.getOptionsSubTitle(pricingViewHolder).setVisibility(View.GONE);
                } else {
                    VdpPricingViewHolder.getOptionsSubTitle(pricingViewHolder).setVisibility(View.VISIBLE);
                }
            } else {
                VdpPricingViewHolder.getOptionsSubTitle(pricingViewHolder).setVisibility(View.GONE);
            }

            VdpPricingViewHolder.getPackageRecyclerView(pricingViewHolder).setAdapter(packageAdapter);
            VdpPricingViewHolder.getOptionRecyclerView(pricingViewHolder).setAdapter(optionAdapter);

            setMsrpValues(pricingViewHolder);
            setTotalPrice(pricingViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.view_vdp_pricing, parent, false);
        return new VdpPricingViewHolder(v);
    }

    protected void setMsrpValues(VdpPricingViewHolder viewHolder) {
        VdpPricingViewHolder.getMsrpTotalPrice(viewHolder).setText(mATVehicle.getFormattedMsrpPrice());
        // The MSRP text is always set, but its frame is shown only when MSRP is above 0.
        VdpPricingViewHolder.getMsrpPriceTotalFrame(viewHolder).setVisibility(mATVehicle.getMSRPPrice() > 0 ? View.VISIBLE : View.GONE);
    }

    protected void setTotalPrice(VdpPricingViewHolder viewHolder) {
        VdpPricingViewHolder.getTotalPrice(viewHolder).setText(mATVehicle.getFormattedPrice());
        // The total price frame follows the vehicle's showPrice flag, not the price value.
        VdpPricingViewHolder.getTotalPriceFrame(viewHolder).setVisibility(mATVehicle.showPrice() ? View.VISIBLE : View.GONE);
    }

    /**
     * An inner class, so it reads mATVehicle from the enclosing section instead of holding a copy.
     */
    public class PricingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private PricingType pricingType;

        public PricingListAdapter(PricingType pricingType) {
            this.pricingType = pricingType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder rvh = null;
            View v;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Every item in one adapter gets the same kind of holder, chosen by the fixed
            // pricingType and not by viewType.
            switch (pricingType) {
                case Option:
                    v = inflater.inflate(R.layout.view_vdp_pricing_option_item, parent, false);
                    rvh = new OptionViewHolder(v);
                    break;
                case Package:
                    v = inflater.inflate(R.layout.view_vdp_pricing_package_item, parent, false);
                    rvh = new PackageViewHolder(v);
                    break;
            }
            return rvh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OptionViewHolder) {
                // position indexes getPricingOptions while getItemCount uses
                // getNewCarPricingOptionsSize, so the two must agree. There is no null check
                // because a count of 0 means no bind happens without pricing info.
                NewCarPricingInfoItem option = mATVehicle.getNewCarPricingInfo().getPricingOptions().get(position);
                // The price is turned into text with Double.toString before formatting, so 1500.0
                // reaches formatCurrency as "1500.0".
                String price = StringHelper.formatCurrency(Double.toString((option.getPrice())));
                OptionViewHolder ovh = (OptionViewHolder) holder;

                OptionViewHolder.getPriceView(ovh).setText(price);
                String title = option.getTitle();
                String details = option.getDescription();

                // A non-empty description is joined to the title in the same text view. For
                // example, title "Sunroof" and description "Power tilt" give "Sunroof  --  Power
                // tilt"; an empty description leaves the title alone.
                if (!details.isEmpty()) {
                    title += "  --  " + details;
                }

                OptionViewHolder.getDetailsView(ovh).setText(title);

            } else if (holder instanceof PackageViewHolder) {
                // Packages show the title, description and price in three separate views.
                NewCarPricingInfoItem pack = mATVehicle.getNewCarPricingInfo().getPricingPackages().get(position);
                String title = pack.getTitle();
                PackageViewHolder pvh = (PackageViewHolder) holder;
                PackageViewHolder.getTitleView(pvh).setText(title);

                String details = pack.getDescription();
                PackageViewHolder.getDetailsView(pvh).setText(details);

                String price = StringHelper.formatCurrency(Double.toString((pack.getPrice())));
                PackageViewHolder.getPriceView(pvh).setText(price);
            }
        }

        @Override
        public int getItemCount() {

            // Stays 0 when the vehicle has no pricing info, which leaves both lists empty.
            int count = 0;

            if (mATVehicle.getNewCarPricingInfo() != null) {
                switch (pricingType) {
                    case Option:
                        count = mATVehicle.getNewCarPricingInfo().getNewCarPricingOptionsSize();
                        break;
                    case Package:
                        count = mATVehicle.getNewCarPricingInfo().getNewCarPricingPackagesSize();
                        break;
                }
            }
            return count;
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            private TextView optionPrice;
            private TextView optionDetails;

            public OptionViewHolder(View itemView) {
                super(itemView);
                optionPrice = (TextView) itemView.findViewById(R.id.pricing_option_price);
                optionDetails= (TextView) itemView.findViewById(R.id.pricing_option_details);
            }

            /**
             * The static accessors take the holder as an argument.
             */
            static TextView getDetailsView(OptionViewHolder ovh) {
                return ovh.optionDetails;
            }

            static TextView getPriceView(OptionViewHolder ovh) {
                return ovh.optionPrice;
            }
        }

        public class PackageViewHolder extends RecyclerView.ViewHolder {
            private TextView packagePrice;
            private TextView packageTitle;
            private TextView packageDetails;

            public PackageViewHolder(View itemView) {
                super(itemView);
                packagePrice = (TextView) itemView.findViewById(R.id.pricing_package_price);
                packageTitle= (TextView) itemView.findViewById(R.id.pricing_package_title);
                packageDetails= (TextView) itemView.findViewById(R.id.pricing_package_details);
            }

            static TextView getDetailsView(PackageViewHolder pvh) {
                return pvh.packageDetails;
            }

            static TextView getPriceView(PackageViewHolder pvh) {
                return pvh.packagePrice;
            }

            static TextView getTitleView(PackageViewHolder pvh) {
                return pvh.packageTitle;
            }
        }
    }

    public enum PricingType {
        Option,
        Package
    }

    /**
     * Builds both nested lists once, when the row is created; each bind then only swaps in
     * adapters.
     */
    public static class VdpPricingViewHolder extends RecyclerView.ViewHolder {
        private TextView optionsSubTitle;
        private RecyclerView optionRecyclerView;
        private RecyclerView packageRecyclerView;
        private View msrpPriceTotalFrame;
        private TextView msrpTotalPrice;
        private View totalPriceFrame;
        private TextView totalPrice;

        public VdpPricingViewHolder(View itemView) {
            super(itemView);

            optionsSubTitle = (TextView) itemView.findViewById(R.id.options_sub_title);
            optionRecyclerView = (RecyclerView) itemView.findViewById(R.id.pricing_option_recyclerview);
            packageRecyclerView = (RecyclerView) itemView.findViewById(R.id.pricing_package_recyclerview);

            // Nested scrolling is turned off so scroll gestures move the outer detail list.
            optionRecyclerView.setNestedScrollingEnabled(false);
            packageRecyclerView.setNestedScrollingEnabled(false);

            NonScrollingLinearLayoutManager lm = new NonScrollingLinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            // Auto-measure lets the nested list size itself to all its rows.
            lm.setAutoMeasureEnabled(true);
            optionRecyclerView.setLayoutManager(lm);
            // A new manager is needed because a RecyclerView layout manager can belong to only one
            // RecyclerView.
            lm = new NonScrollingLinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            lm.setAutoMeasureEnabled(true);
            packageRecyclerView.setLayoutManager(lm);

            msrpPriceTotalFrame = itemView.findViewById(R.id.msrp_price_total_frame);
            msrpTotalPrice = (TextView) itemView.findViewById(R.id.pricing_msrp_total_price);
            totalPriceFrame = itemView.findViewById(R.id.pricing_total_price_frame);
            totalPrice = (TextView) itemView.findViewById(R.id.pricing_total_price_price);
        }

        static TextView getMsrpTotalPrice(VdpPricingViewHolder vh) {
            return vh.msrpTotalPrice;
        }

        static View getMsrpPriceTotalFrame(VdpPricingViewHolder vh) {
            return vh.msrpPriceTotalFrame;
        }

        static RecyclerView getOptionRecyclerView(VdpPricingViewHolder vh) {
            return vh.optionRecyclerView;
        }

        static TextView getOptionsSubTitle(VdpPricingViewHolder vh) {
            return vh.optionsSubTitle;
        }

        static RecyclerView getPackageRecyclerView(VdpPricingViewHolder vh) {
            return vh.packageRecyclerView;
        }

        static TextView getTotalPrice(VdpPricingViewHolder vh) {
            return vh.totalPrice;
        }

        static View getTotalPriceFrame(VdpPricingViewHolder vh) {
            return vh.totalPriceFrame;
        }
    }
}
