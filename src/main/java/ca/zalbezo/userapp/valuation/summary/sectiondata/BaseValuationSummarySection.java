/*
 * Keys for the valuation summary sections; the controller builds sections in this declaration
 * order.
 */
package ca.zalbezo.userapp.valuation.summary.sectiondata;

public interface BaseValuationSummarySection {

    public enum KEYS {
        Title, TradeIn, PrivateSale, PriceDifference, ListForFreeButton, FAQ, FAQItem, Disclaimer
    }

    public KEYS getType();

}
