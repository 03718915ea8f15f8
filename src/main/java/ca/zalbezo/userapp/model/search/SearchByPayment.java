/*
 * Holds a payment-based vehicle search filter (payment range, frequency, term, cash down,
 * trade-in) and converts it between several forms. It reads API key/value strings through fromApi
 * and fromApiPaymentRange, and writes the "min,max" API string through toApiPaymentRange. It also
 * builds a pipe-separated analytics string through toGAValues and a JSON object through toJSON and
 * fromJSON, keyed by the SearchByPaymentKey names. saveCashDownTradeInToStorage copies term,
 * frequency, cash down and trade-in into the stored finance calculator data for both finance and
 * lease, then stores the VDP section state. A zero in an int field is reported as unset by
 * toGAValues.
 */
package ca.zalbezo.userapp.model.search;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.Frequency;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorIncentiveInfo;
import ca.zalbezo.userapp.legacy.ui.helper.FinanceCalculatorHelper;
import ca.zalbezo.userapp.model.VdpSectionState;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.NumberHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchByPayment implements Serializable {

    /**
     * The constant names are the JSON keys used by toJSON and fromJSON, so renaming one makes
     * previously saved JSON unreadable for that field.
     */
    public enum SearchByPaymentKey {
        MinPayment,
        MaxPayment,
        Frequency,
        Term,
        CashDown,
        TradeIn
    }

    private int minPayment = 0;
    private int maxPayment = 0;
    /**
     * setFrequency ignores null, so this default stays until a non-null value is set and
     * getFrequency never returns null.
     */
    private Frequency frequency = Frequency.BI_WEEKLY;
    private int term = 0;
    private int cashDown = 0;
    private int tradeIn = 0;

    /**
     * Applies one API query key/value pair; keys not listed in the switch are ignored. A
     * non-numeric value for the numeric keys is logged through TMGLog and leaves the field
     * unchanged, while paymentRange parse failures are handled inside fromApiPaymentRange.
     */
    public void fromApi(SearchQuery.SearchQueryKeys key, String value) {
        try {
            switch (key) {
                case paymentRange:
                    fromApiPaymentRange(value);
                    break;
                case paymentFrequency:
                    // The value is an integer API code mapped to a Frequency; if fromApiValue
                    // yields null, setFrequency keeps the current frequency.
                    setFrequency(Frequency.fromApiValue(Integer.parseInt(value)));
                    break;
                case paymentTerm:
                    setTerm(Integer.parseInt(value));
                    break;
                case paymentCashDown:
                    setCashDown(Integer.parseInt(value));
                    break;
                case paymentTradeIn:
                    setTradeIn(Integer.parseInt(value));
                    break;
            }
        } catch (NumberFormatException e) {
            TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "SearchByPayment fromApi", e, true);
        }
    }

    /**
     * Parses "min,max" where either side may be empty: ",500" gives min 0 and max 500, "200,"
     * gives min 200 and max 0, "200,500" gives both. Both fields are reset to 0 first, so null,
     * empty or "," input leaves the range at 0,0.
     */
    public void fromApiPaymentRange(String paymentRangeIn) {
        setMinPayment(0);
        setMaxPayment(0);

        String paymentRange = paymentRangeIn;
        if (StringHelper.isNotEmpty(paymentRange)) {
            if (!paymentRange.equals(",")) {
                try {
                    paymentRange = paymentRange.trim();
                    int minPayment = 0;
                    int maxPayment = 0;
                    if (paymentRange.startsWith(",")) {
                        maxPayment = Integer.parseInt(paymentRange.substring(1));
                    } else if (paymentRange.endsWith(",")) {
                        minPayment = Integer.parseInt(paymentRange.substring(0, paymentRange.length() - 1));
                    } else {
                        // Input without a comma, such as "200", splits into one element, so
                        // reading values[1] throws and is handled by the catch below.
                        String[] values = paymentRange.split(",");
                        String min = values[0];
                        String max = values[1];
                        minPayment = Integer.parseInt(min);
                        maxPayment = Integer.parseInt(max);
                    }
                    setMinPayment(minPayment);
                    setMaxPayment(maxPayment);
                } catch (Exception e) {
                    // In debuggable builds any parse failure throws; otherwise the range falls
                    // back to 0,0.
                    if (ATApp.isManifestDebuggable()) throw new RuntimeException();
                    setMinPayment(0);
                    setMaxPayment(0);
                }
            }
        }
    }

    public int getCashDown() {
        return cashDown;
    }

    public Frequency getFrequency() {
        return frequency;
    }

    public int getMaxPayment() {
        return maxPayment;
    }

    public int getMinPayment() {
        return minPayment;
    }

    public int getTerm() {
        return term;
    }

    /**
     * Compares each entry with the term as a plain decimal string and returns the first matching
     * index, or -1; e.g. term 60 matches "60" but not "60 months".
     */
    public int getTermPositionFromArray(String[] termsArray) {
        int foundPos = -1;
        String savedTerm = String.valueOf(getTerm());
        for (int pos = 0; pos < termsArray.length; pos++) {
            if (termsArray[pos].equals(savedTerm)) {
                foundPos = pos;
                break;
            }
        }
        return foundPos;
    }

    public int getTradeIn() {
        return tradeIn;
    }

    /**
     * Loads the stored finance calculator data and creates default incentive info for finance and
     * lease only where none is stored. It then overwrites the selected term, frequency and cash
     * down for both types, plus the trade-in, and writes the data back before storing the VDP
     * section state.
     */
    public void saveCashDownTradeInToStorage() {
        FinanceCalculatorDataV2 financeCalculatorData = new FinanceCalculatorDataV2();
        FinanceCalculatorHelper.updateDataV2FromStorage(financeCalculatorData);

        if (financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Finance) == null) {
            FinanceCalculatorIncentiveInfo financeIncentiveInfo = new FinanceCalculatorIncentiveInfo();
            // Default incentive info displays every Frequency value.
            ArrayList<Frequency> displayedFrequencies = new ArrayList<>(Arrays.asList(Frequency.values()));
            financeIncentiveInfo.setDisplayedFrequencies(displayedFrequencies);
            // Only the currently selected term is offered, regardless of the terms selected previously.
            financeIncentiveInfo.setTerms(new HashMap<Integer, NumberHelper.RangeMap>(){{
                put(getTerm(), null);
            }});
            financeCalculatorData.setFinanceIncentiveInfo(financeIncentiveInfo);
        }

        if (financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Lease) == null) {
            FinanceCalculatorIncentiveInfo leaseIncentiveData = new FinanceCalculatorIncentiveInfo();
            ArrayList<Frequency> displayedFrequencies = new ArrayList<>(Arrays.asList(Frequency.values()));
            leaseIncentiveData.setDisplayedFrequencies(displayedFrequencies);
            // Only the currently selected term is offered, regardless of the terms selected previously.
            leaseIncentiveData.setTerms(new HashMap<Integer, NumberHelper.RangeMap>(){{
                put(getTerm(), null);
            }});
            financeCalculatorData.setLeaseIncentiveInfo(leaseIncentiveData);
        }
        financeCalculatorData.setSelectedTerm(FinanceCalculatorData.FinanceCalculatorType.Finance, getTerm());
        financeCalculatorData.setSelectedTerm(FinanceCalculatorData.FinanceCalculatorType.Lease, getTerm());

        financeCalculatorData.setSelectedFrequency(FinanceCalculatorData.FinanceCalculatorType.Finance,
                getFrequency());
        financeCalculatorData.setSelectedFrequency(FinanceCalculatorData.FinanceCalculatorType.Lease,
                getFrequency());

        financeCalculatorData.setCashDown(FinanceCalculatorData.FinanceCalculatorType.Finance,
                getCashDown());
        financeCalculatorData.setCashDown(FinanceCalculatorData.FinanceCalculatorType.Lease,
                getCashDown());
        financeCalculatorData.setTradeIn(getTradeIn());
        FinanceCalculatorHelper.storeDataV2ToStorage(financeCalculatorData);
        VdpSectionState.storeVdpSectionState();
    }

    public void setCashDown(int cashDown) {
        this.cashDown = cashDown;
    }

    /**
     * Null is ignored so toGAValues and toJSON can call methods on getFrequency() without a null
     * check.
     */
    public void setFrequency(Frequency frequency) {
        if (frequency != null) {
            this.frequency = frequency;
        }
    }

    public void setMaxPayment(int maxPayment) {
        this.maxPayment = maxPayment;
    }

    public void setMinPayment(int minPayment) {
        this.minPayment = minPayment;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setTradeIn(int tradeIn) {
        this.tradeIn = tradeIn;
    }

    /**
     * Clamps negatives to 0 and raises max to min when it is lower; e.g. min 300 with max 200
     * gives "300,300", and min 300 with max 0 also gives "300,300".
     */
    public String toApiPaymentRange() {

        int minPayment = getMinPayment() < 0 ? 0 : getMinPayment();
        int maxPayment = getMaxPayment() < 0 ? 0 : getMaxPayment();
        if (maxPayment < minPayment) {
            maxPayment = minPayment;
        }
        return minPayment + "," + maxPayment;
    }

    /**
     * Zero or negative payment, cash down and trade-in become "not used", and a term of zero or
     * less becomes "longest available". The frequency uses its label from the app resources,
     * lowercased.
     */
    public String toGAValues() {

        return (getMinPayment() > 0 ? getMinPayment() : "not used") + "|" +
                (getMaxPayment() > 0 ? getMaxPayment() : "not used") + "|" +
                (getFrequency().toStringFromEnum(ATApp.getApp().getResources()).toLowerCase()) + "|" +
                (getTerm() > 0 ? getTerm() : "longest available") + "|" +
                (getCashDown() > 0 ? getCashDown() : "not used") + "|" +
                (getTradeIn() > 0 ? getTradeIn() : "not used");
    }

    /**
     * Returns null for null input or on any exception. Missing numeric keys default to 0 through
     * optInt, but a missing Frequency key gives an empty string, which Frequency.valueOf rejects,
     * so the whole result becomes null.
     */
    public static SearchByPayment fromJSON(JSONObject json) {

        SearchByPayment sbp = null;
        if (json != null) {
            try {
                sbp = new SearchByPayment();
                sbp.setMinPayment(json.optInt(SearchByPaymentKey.MinPayment.name()));
                sbp.setMaxPayment(json.optInt(SearchByPaymentKey.MaxPayment.name()));
                sbp.setFrequency(Frequency.valueOf(json.optString(SearchByPaymentKey.Frequency.name())));
                sbp.setTerm(json.optInt(SearchByPaymentKey.Term.name()));
                sbp.setCashDown(json.optInt(SearchByPaymentKey.CashDown.name()));
                sbp.setTradeIn(json.optInt(SearchByPaymentKey.TradeIn.name()));

            } catch (Exception e) {
                sbp = null;
                TMGLog.eLogErrorAndCrashInDev("at_data", "SBP fromJSON", e, true);
            }
        }

        return sbp;
    }

    /**
     * Frequency is written as its enum name so fromJSON's valueOf can read it back; the result is
     * null if any put throws JSONException.
     */
    public JSONObject toJSON() {

        JSONObject sbpJSONObject = new JSONObject();
        try {
            sbpJSONObject.put(SearchByPaymentKey.MinPayment.name(), getMinPayment());
            sbpJSONObject.put(SearchByPaymentKey.MaxPayment.name(), getMaxPayment());
            sbpJSONObject.put(SearchByPaymentKey.Frequency.name(), getFrequency().name()); 
            sbpJSONObject.put(SearchByPaymentKey.Term.name(), getTerm());
            sbpJSONObject.put(SearchByPaymentKey.CashDown.name(), getCashDown());
            sbpJSONObject.put(SearchByPaymentKey.TradeIn.name(), getTradeIn());
        } catch (JSONException e) {
            sbpJSONObject = null;
            ATLog.e("at_data", e);
        }

        return sbpJSONObject;
    }
}
