/*
 * Lists the view types of the vehicle detail list. The adapter compares a type's ordinal() with
 * the int view types and indexes values() with them, so the order of the constants fixes those
 * ints. Each constant carries an expandedByDefault flag that isExpandedDefault returns.
 */
package ca.zalbezo.userapp.vdp;

/**
 * <p>
 * An enum for all the sections view type in VDP.
 */
public enum VdpViewType {

    HERO_SECTION,
    DEALER_TWEET,
    DESCRIPTION,
    TAX_DISCLAIMER,
    SPECIFICATION_HEADER(false),
    SPECIFICATION,
    PRICE_AMALYSIS_HEADER(false),
    PRICE_GRAPH,
    FUEL_ECONOMY_HEADER(false),
    FUEL_ECONOMY_CITY_HIGHWAY,
    FUEL_ECONOMY_COST_TO_FILL_TANK,
    FUEL_ECONOMY_YEARLY_FUEL_COST,
    LISTING_HISTORY_HEADER(false),
    LISTING_HISTORY,
    LISTING_HISTORY_ITEM,
    VEHICLE_HIGHLIGHT_HEADER(false),
    VEHICLE_HIGHLIGHT,
    PRICING,
    FEATURES_OPTIONS_HEADER(false),
    FEATURES_AND_OPTIONS,
    CERTIFIED_PRE_OWNED_HEADER(false),
    CONDITION_ANALYSIS_HEADER(false),
    CONDITION_ANALYSIS_ODOMOTER,
    CONDITION_ANALYSIS_OPTIONS,
    EXPANDABLE_SECTION_HEADER(false),
    FINANCE_CALCULATOR,
    FINANCE_CALCULATOR_CELL,
    SIMILAR_VEHICLE_HEADER,
    SIMILAR_VEHICLE,

    CPO_PARAGRAPH,

    WARRANTY_DETAILS_HEADER,
    WARRANTY_DETAILS,
    DEALER_INFO_HEADER(true),
    DEALER_EVENT_HEADER(true),
    DEALER_EVENT,
    DEALER_EVENT_DFP,
    OWNER_REVIEW_SUMMARY,
    TAKE_NOTE,
    AD_REPORT,
    SUBPRIME,
    ICO_SECTION,
    DEALER_GET_ICO,
    SECTION_ITEM_SEPARATOR,
    BANNER_SECTION,
    INSURANCE_SECTION,
    MRE_SAVE_SEARCH,
    RESERVE_IT,
    MOTO_COMMERCE,
    TBYB_SECTION,
    INOVATEC_FINANCE,
    BUY_ONLINE_WIDGET;

    /**
     * False unless the constant passes true; only DEALER_INFO_HEADER and DEALER_EVENT_HEADER do.
     * The headers that pass false keep the default value.
     */
    private boolean expandedByDefault = false;

    VdpViewType() {
    }

    VdpViewType(boolean byDefaultExpand) {
        this.expandedByDefault = byDefaultExpand;
    }

    public boolean isExpandedDefault() {
        return expandedByDefault;
    }
}
