/*
 * Chooses and fills the disclaimer line for a vehicle's details from the vehicle's province,
 * listing kind and dealer settings. bindSectionHeaderViewHolder walks a decision tree. New
 * vehicles with dealer info choose among image-library and payment-calculator texts, other
 * listings choose between private and dealer texts, and some Alberta cases hide the divider and
 * text entirely. Dealer texts pass through applyProvincialRegulation, which removes a fixed
 * resource string for Manitoba and Alberta. Every path sets the visibility of both views, so a
 * recycled holder never keeps an earlier vehicle's state.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.vehicle.Province;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.StringHelper;

public class VdpDisclaimerWidgetSection extends BaseVdpWidgetSection {

    /**
     * Set to Finance and never reassigned in this class, so the interest charge and period count
     * below come from the finance calculation.
     */
    private FinanceCalculatorData.FinanceCalculatorType financeCalculatorType = FinanceCalculatorData.FinanceCalculatorType.Finance;
    /**
     * Used with String.matches, which must match the whole string, so only the exact code "AB"
     * counts.
     */
    private static final String ALBERTA_PROVINCE_CODE = "AB";

    public VdpDisclaimerWidgetSection(ATVehicle atVehicle) {
        super(atVehicle, VdpViewType.TAX_DISCLAIMER);
    }

    /**
     * Loads a disclaimer resource and applies the provincial rule to it.
     */
    private String getProvincialDisclaimerText(@NonNull Context context, ATVehicle atVehicle, @StringRes int ID) {
        String disclaimerText = context.getString(ID);
        return applyProvincialRegulation(context, atVehicle, disclaimerText);

    }

    /**
     * Reads the province enum rather than the raw code checked in the bind. For Manitoba and
     * Alberta, every occurrence of the removal string is replaced with nothing; any other
     * province, or none, leaves the text unchanged.
     */
    public static String applyProvincialRegulation(@NonNull Context context, ATVehicle atVehicle, @NonNull String disclaimerText) {
        Province province = atVehicle.getProvinceEnum();
        boolean meetProvinceCondition = province == Province.Manitoba || province == Province.Alberta;

        if (meetProvinceCondition) {
            return disclaimerText.replace(context.getString(R.string.disclaimer_license_to_remove),"");
        }

        return disclaimerText;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are ignored.
        if (holder instanceof VdpDisclaimerWidgetSectionViewHolder) {
            VdpDisclaimerWidgetSectionViewHolder disclaimerViewHolder = (VdpDisclaimerWidgetSectionViewHolder) holder;
            Context context = disclaimerViewHolder.itemView.getContext();
            // New vehicles need dealer info here because this branch reads image-library and
            // finance settings from it; everything else falls to the private or dealer split
            // below.
            if (mATVehicle.isNewPV() && mATVehicle.getDealerInfo() != null) {
                // In Alberta, a new vehicle whose dealer has the image library turned off shows no
                // disclaimer at all.
                if (mATVehicle.getProvince().matches(ALBERTA_PROVINCE_CODE) && !mATVehicle.getDealerInfo().getEnableNewCarImageLibrary()) {
                    VdpDisclaimerWidgetSectionViewHolder.getDivider(disclaimerViewHolder).setVisibility(View.GONE);
                    VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setVisibility(View.GONE);
                } else {
                    VdpDisclaimerWidgetSectionViewHolder.getDivider(disclaimerViewHolder).setVisibility(View.VISIBLE);
                    VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setVisibility(View.VISIBLE);

                    // Reaching this point in Alberta means the image library is on; that case gets
                    // a fixed text with no provincial rule applied.
                    if (mATVehicle.getProvince().matches(ALBERTA_PROVINCE_CODE)) {
                        VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setText(R.string.vdp_disclaimer_for_NCIL_no_disclaimer_provinces);
                    } else if (mATVehicle.getDealerInfo().getEnableNewCarImageLibrary() &&
                            mATVehicle.getFinanceCalculatorDataV2() == null
                    ) {
                        // Image library on with no payment data: the library disclaimer, with the
                        // provincial rule applied.
                        VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setText(getProvincialDisclaimerText(context, mATVehicle, R.string.vdp_disclaimer_for_NCIL));
                    } else if (mATVehicle.getDealerInfo().getEnableNewCarImageLibrary() &&
                            mATVehicle.getFinanceCalculatorDataV2() != null
                    ) {
                        // Image library on with payment data. The rate is divided by 100 before
                        // percent formatting with two decimals, so 5.99 becomes 0.0599. The period
                        // count is monthly, and the interest charge and internet price are
                        // formatted as currency with no decimals.
                        String disclaimerText = context.getString(
                                R.string.vdp_disclaimer_for_NCIL_and_payment_calculator,
                                StringHelper.formatPercentage(mATVehicle.getFinanceCalculatorDataV2().getInterestRate() / 100.0f, 2),
                                mATVehicle.getFinanceCalculatorDataV2().getNumberOfPeriods(financeCalculatorType, FinanceCalculatorData.Frequency.MONTHLY),
                                StringHelper.formatCurrency(mATVehicle.getFinanceCalculatorDataV2().getInterestCharge(financeCalculatorType),0),
                                StringHelper.formatCurrency(mATVehicle.getFinanceCalculatorDataV2().getInternetPrice(), 0)
                        );
                        // The formatted string is parsed as HTML and flattened to plain text,
                        // dropping any tags, before the provincial rule is applied to it.
                        disclaimerText = HtmlCompat.fromHtml(disclaimerText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();

                        VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setText(applyProvincialRegulation(context, mATVehicle, disclaimerText));
                    } else if (!mATVehicle.getDealerInfo().getEnableNewCarImageLibrary() &&
                            mATVehicle.getFinanceCalculatorDataV2() == null
                    ) {
                        // Image library off with no payment data: the standard dealer disclaimer,
                        // with the provincial rule applied.
                        VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setText(getProvincialDisclaimerText(context, mATVehicle, R.string.vdp_disclaimer_for_new_and_used_dealer_ad));
                    } else {
                        // The remaining case, image library off with payment data, uses the same
                        // formatting as above with the payment-calculator text.
                        String disclaimerText = context.getString(
                                R.string.vdp_disclaimer_for_payment_calculator,
                                StringHelper.formatPercentage(mATVehicle.getFinanceCalculatorDataV2().getInterestRate() / 100.0f, 2),
                                mATVehicle.getFinanceCalculatorDataV2().getNumberOfPeriods(financeCalculatorType, FinanceCalculatorData.Frequency.MONTHLY),
                                StringHelper.formatCurrency(mATVehicle.getFinanceCalculatorDataV2().getInterestCharge(financeCalculatorType),0),
                                StringHelper.formatCurrency(mATVehicle.getFinanceCalculatorDataV2().getInternetPrice(), 0)
                        );
                        disclaimerText = HtmlCompat.fromHtml(disclaimerText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();

                        VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setText(applyProvincialRegulation(context, mATVehicle, disclaimerText));
                    }
                }
            } else {
                // For listings outside the new-with-dealer branch, only private sellers keep a
                // disclaimer in Alberta.
                if (mATVehicle.getProvince().matches(ALBERTA_PROVINCE_CODE) && !mATVehicle.isPrivate()) {
                    VdpDisclaimerWidgetSectionViewHolder.getDivider(disclaimerViewHolder).setVisibility(View.GONE);
                    VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setVisibility(View.GONE);
                } else {
                    VdpDisclaimerWidgetSectionViewHolder.getDivider(disclaimerViewHolder).setVisibility(View.VISIBLE);
                    VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setVisibility(View.VISIBLE);

                    if (mATVehicle.isPrivate()) {
                        // The private text is set straight from the resource, without the
                        // provincial rule.
                        VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setText(R.string.vdp_disclaimer_for_private_ad);
                    } else {
                        // Dealer listings that were not hidden get the dealer text with the
                        // provincial rule applied.
                        VdpDisclaimerWidgetSectionViewHolder.getDisclaimerText(disclaimerViewHolder).setText(getProvincialDisclaimerText(context, mATVehicle, R.string.vdp_disclaimer_for_new_and_used_dealer_ad));
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());
        // Inflated without attaching, since RecyclerView adds the row itself.
        View button =  inflater.inflate(R.layout.view_vdp_disclaimer, parent, false);
        return new VdpDisclaimerWidgetSectionViewHolder(button);
    }

    /**
     * Caches the divider and text views, found once here, which the bind reads through the static
     * accessors.
     */
    public static class VdpDisclaimerWidgetSectionViewHolder extends RecyclerView.ViewHolder {

        private final View         divider;
        private final TextView     disclaimerText;

        public VdpDisclaimerWidgetSectionViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.disclaimer_divider);
            disclaimerText = (TextView) itemView.findViewById(R.id.txt_disclaimer);
        }

        static View getDivider(VdpDisclaimerWidgetSectionViewHolder holder) {
            return  holder.divider;
        }

        static TextView getDisclaimerText(VdpDisclaimerWidgetSectionViewHolder holder) {
            return  holder.disclaimerText;
        }
    }

}
