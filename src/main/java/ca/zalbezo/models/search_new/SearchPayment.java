/*
 * Serializable holder for payment-based search criteria: minimum and maximum payment, payment
 * frequency, term, cash down and trade-in. Every int starts at 0.
 */
package ca.zalbezo.models.search_new;

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;

import java.io.Serializable;

public class SearchPayment implements Serializable {

    private int minPayment = 0;
    private int maxPayment = 0;
    /**
     * Starts at BI_WEEKLY, and setFrequency ignores null, so getFrequency never returns null.
     */
    private FinanceCalculatorData.Frequency frequency = FinanceCalculatorData.Frequency.BI_WEEKLY;
    private int term = 0;
    private int cashDown = 0;
    private int tradeIn = 0;

    public int getCashDown() {
        return cashDown;
    }

    public FinanceCalculatorData.Frequency getFrequency() {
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

    public int getTradeIn() {
        return tradeIn;
    }

    public void setCashDown(int cashDown) {
        this.cashDown = cashDown;
    }

    public void setFrequency(FinanceCalculatorData.Frequency frequency) {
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
     * One constant per criterion field of this class, in the same order as the fields.
     */
    public enum SearchByPaymentKey {
        MinPayment,
        MaxPayment,
        Frequency,
        Term,
        CashDown,
        TradeIn
    }
}
