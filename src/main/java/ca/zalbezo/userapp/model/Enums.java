/*
 * Groups shared enums: StatisticDefinition ties each statistic to a fixed integer code, and its
 * values() array is held once in a static field.
 */
package ca.zalbezo.userapp.model;

/**
 * Container for shared enum types.
 */
public class Enums {

    /**
     * All statistic definition values.
     */
    public static final StatisticDefinition[] STATISTIC_DEFINITION_VALUES = StatisticDefinition.values();


    /**
     * Each constant's code differs from its ordinal; for example AndroidResults has ordinal 3 but
     * code 48.
     */
    public enum StatisticDefinition {
        iOsResults(45),
        iOsDetails(46),
        iOsSalesLeads(47),
        AndroidResults(48),
        AndroidDetails(49),
        AndroidSalesLeads(50),

        BlackberryResults(51),
        BlackberryDetails(52),
        BlackberrySalesLeads(53),
        BlackberryTenResults(54),
        BlackberryTenDetails(55),
        BlackberryTenSalesLeads(56),
        AndroidTopAdDetailViewUndocked(57),
        AndroidTopAdListView(58),

        /**
         * Code 67 follows 58, with no constants for the codes between.
         */
        AndroidTopAdDetailViewDocked(67);

        private int value;

        private StatisticDefinition(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
