/*
 * Turns a FinanceCalculatorDataV2 into a plain-text quote summary for an email lead, one localized
 * "label: value" line per item. A cash quote lists only the price and a positive trade-in. Finance
 * and lease quotes add the price label chosen by the dealer price type, the term, the rate,
 * optional cash down, trade-in and credit rating, the payment per frequency, the loan amount,
 * fees, interest charge, discount and tax. It also stores and restores the same data object as
 * JSON in VdpSectionState. Both storage methods build the same key, so a saved state can be read
 * back.
 */
package ca.zalbezo.userapp.legacy.ui.helper;

import android.content.res.Resources;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorCreditRating;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorIncentiveInfo;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.VdpSectionState;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class FinanceCalculatorHelper {

    /**
     * Returns an empty string for null data, or when a finance or lease quote has no incentive
     * info, so callers never get a partial message. Every line ends with "\n", and the text starts
     * with a blank line before the heading.
     */
    public static String getEmailLeadMessage(FinanceCalculatorData.FinanceCalculatorType type,
                                             FinanceCalculatorDataV2 dataV2) {

        if (dataV2 == null) {
            return "";
        }

        String message = "";
        FinanceCalculatorIncentiveInfo incentiveInfo = null;
        FinanceCalculatorCreditRating financeCalculatorCreditRating = null;
        int creditRatingIndex = -1;
        String frequencyStr = "";
        Resources res = ATApp.getApp().getResources();

        String crlf = "\n";

        message += crlf + res.getString(R.string.quote_request) + ": " + crlf;
        String vehicleString = res.getString(R.string.vehicle_price);
        // Formatted with no decimals and computed once before the branch, so both paths show the
        // same price.
        String vehiclePriceStr = StringHelper.formatCurrency(dataV2.getVehiclePrice(type), 0);

        if (type == FinanceCalculatorData.FinanceCalculatorType.Cash) {

            message += res.getString(R.string.incentive_type) +
                    ": " +
                    res.getString(R.string.cash) + crlf;

            message += vehicleString + ": " + vehiclePriceStr + crlf;

            int tradeValue = dataV2.getTradeIn();
            // A trade-in of zero or less adds no line.
            if (tradeValue > 0) {

                String tradeString = "";
                tradeString = message;

                String tradeInStr = "";
                if (tradeValue > 0) {
                    tradeInStr = res.getString(ca.zalbezo.utils.android.R.string.trade_in) + ": " + StringHelper.formatCurrency(tradeValue, 0) + crlf;
                }
                tradeString += tradeInStr;
                message = tradeString;
            }
        } else {

            // Incentive info supplies the price label, the rate and the credit rating index used
            // below.
            incentiveInfo = dataV2.getFinanceCalculatorIncentiveInfo(type);

            if (incentiveInfo == null) {
                // Logs the problem, passing false to the logger, then returns empty rather than
                // building the message without rate data.
                TMGLog.eLogErrorAndCrashInDev(FinanceCalculatorHelper.class.getSimpleName(), "incentiveInfo is null.", false);
                return "";
            }

            message += res.getString(R.string.incentive_type) +
                    ": " +
                    (type == FinanceCalculatorData.FinanceCalculatorType.Finance ?
                            res.getString(R.string.finance) : res.getString(R.string.lease)) + crlf;

            String vehicleString2 = "";
            // Only the label depends on the price type; the amount is always vehiclePriceStr.
            if (incentiveInfo.getDealerSelectedPrice() == FinanceCalculatorData.FinanceCalculatorPriceType.MSRP) {
                vehicleString2 = res.getString(R.string.dealer_msrp_price);
            } else {
                vehicleString2 = res.getString(R.string.dealer_price);
            }

            message += vehicleString2 + ": " + vehiclePriceStr + crlf;

            // The term is always counted in monthly periods, whatever payment frequency is
            // selected; 60 periods prints "60" plus the month abbreviation.
            int numberOfPeriods = dataV2.getNumberOfPeriods(type, FinanceCalculatorData.Frequency.MONTHLY);
            String termString = res.getString(R.string.term_requested) +
                    ": " +
                    String.valueOf(numberOfPeriods) +
                    res.getString(R.string.month_abbreviation) +
                    crlf;

            message += termString;

            message += res.getString(R.string.rate) +
                    ": " +
                    StringHelper.getlocalizedRoundedDoubleString(incentiveInfo.getInterestRate((int) dataV2.getLoanAmount(type, false), 0.0), 2) +
                    "%" + crlf;

            int cashDown = dataV2.getCashDown(type);

            // As with trade-in, cash down is listed only when positive.
            if (cashDown > 0) {

                String cashDownStr = "";
                cashDownStr += res.getString(ca.zalbezo.utils.android.R.string.cash_down) + ": " + StringHelper.formatCurrency(cashDown, 0) + crlf;

                message += cashDownStr;
            }

            int tradeIn = dataV2.getTradeIn();
            if (tradeIn > 0) {
                String tradeInString = "";
                tradeInString = res.getString(ca.zalbezo.utils.android.R.string.trade_in) + ": "
                        + StringHelper.formatCurrency(tradeIn, 0) + crlf;

                message += tradeInString;
            }

            creditRatingIndex = dataV2.getFinanceCalculatorIncentiveInfo(type).getCreditRatingIndex();

            // An index of -1 means no rating is chosen. Any other value indexes
            // getCreditRatingList directly.
            if (creditRatingIndex > -1) {

                financeCalculatorCreditRating = dataV2.getCreditRatingList().get(creditRatingIndex);

                message += res.getString(R.string.credit_rating) +
                        ": " +
                        financeCalculatorCreditRating.getCredit() + crlf;
            }

            FinanceCalculatorData.Frequency frequency = dataV2.getSelectedFrequency(type);

            // The label follows the selected frequency. A frequency outside these three cases
            // leaves it empty, so the line begins with ": ".
            switch (frequency) {
                case BI_WEEKLY:
                    frequencyStr = res.getString(ca.zalbezo.utils.android.R.string.bi_weekly);
                    break;
                case WEEKLY:
                    frequencyStr = res.getString(ca.zalbezo.utils.android.R.string.weekly);
                    break;
                case MONTHLY:
                    frequencyStr = res.getString(ca.zalbezo.utils.android.R.string.monthly);
                    break;
            }

            message += frequencyStr + ": " + StringHelper.formatCurrency(dataV2.getPaymentInstallment(type), 0) + crlf;

            message += res.getString(R.string.loan_amount) + ": " + StringHelper.formatCurrency(dataV2.getLoanAmount(type), 0) + crlf;

            int dealerFees = dataV2.getDealerFee(type);
            // The fee line appears only when positive, labelled lease or finance fee by type; any
            // other type adds none.
            if (dealerFees > 0) {
                if (type == FinanceCalculatorData.FinanceCalculatorType.Lease) {
                    message += res.getString(ca.zalbezo.payment_calculator.R.string.finance_calculator_label_lease_fee) + ": " + StringHelper.formatCurrency(dealerFees, 0) + crlf;
                } else if (type == FinanceCalculatorData.FinanceCalculatorType.Finance) {
                    message += res.getString(ca.zalbezo.payment_calculator.R.string.finance_calculator_label_finance_fee) + ": " + StringHelper.formatCurrency(dealerFees, 0) + crlf;
                }
            }

            // Interest charge is always listed, even when it is zero.
            message += res.getString(ca.zalbezo.payment_calculator.R.string.finance_calculator_label_interest_charge) + ": " + StringHelper.formatCurrency(dataV2.getInterestCharge(type), 0) + crlf;

            int manufacturerDiscount = dataV2.getCashDiscount(type);
            if (manufacturerDiscount > 0) {
                message += res.getString(ca.zalbezo.payment_calculator.R.string.finance_calculator_label_manufacturer_discount) + ": " +
                        StringHelper.formatCurrency(manufacturerDiscount, 0) + crlf;
            }

            // Tax appears only when included, as the amount followed by "@" and the sales tax rate
            // rounded to three decimals.
            if (dataV2.isIncludeTax()) {
                message += res.getString(ca.zalbezo.payment_calculator.R.string.finance_calculator_label_sales_tax) +
                        ": " +
                        StringHelper.formatCurrency(dataV2.getTaxAmount(type), 0) +
                        " @ " +
                        StringHelper.getlocalizedRoundedDoubleString(dataV2.getSalesTax(), 3) +
                        "%" + crlf;
            }
        }

        ATLog.d(FinanceCalculatorHelper.class.getSimpleName(), message);

        return message;
    }

    public static void storeDataV2ToStorage(FinanceCalculatorDataV2 data) {

        if (data == null) {
            return;
        }

        // The key joins two enum names. updateDataV2FromStorage builds the same key, and the two
        // must match for a round trip.
        String key = VdpViewType.FINANCE_CALCULATOR.name() + FinanceCalculatorData.FinanceCalculatorUILayout.DEALER_PV.name();
        JSONObject data1 = data.toStorageJson();
        // Serialized through the New Relic JSONObject instrumentation wrapper, so the conversion
        // is tracked by that agent.
        String value = data1 instanceof JSONObject ? JSONObjectInstrumentation.toString(data1) : data1.toString();

        VdpSectionState.putVdpSectionState(key, value);
    }

    /**
     * Mutates the given object in place from the stored JSON, and does nothing for null data.
     */
    public static void updateDataV2FromStorage(FinanceCalculatorDataV2 data) {

        if (data == null) {
            return;
        }
        String key = VdpViewType.FINANCE_CALCULATOR.name() + FinanceCalculatorData.FinanceCalculatorUILayout.DEALER_PV.name();
        String json = VdpSectionState.getVdpSectionState(key);

        data.updateFromStorageJsonString(json);
    }
}
