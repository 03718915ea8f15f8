/*
 * Builds the header row of up to three shortcut buttons, each pointing to a detail section the
 * vehicle actually has. buildHighlights walks the fixed priority list for new or used personal
 * vehicles, keeps the entries shouldDisplay accepts, allows a single Learn More entry and stops
 * adding at the button count. updateButtons applies that list to the buttons, hiding unused ones
 * and the whole layout when none qualify. Each click either opens the finance calculator or
 * scrolls to the section through AdDetailInterface. updateVehicle only swaps the vehicle, so
 * updateButtons must be called again to refresh the row.
 */
package ca.zalbezo.userapp.vdp.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.VisibleForTesting;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.fragment.AdDetailBaseFragment;
import ca.zalbezo.userapp.model.newcar.NewCarPricingInfo;
import ca.zalbezo.userapp.model.transparency.ConditionAnalysis;
import ca.zalbezo.userapp.model.transparency.DealerEvent;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;

public class VdpSwipeProHeaderController {

    private ATVehicle vehicle;
    private View rootView;
    private AdDetailBaseFragment.AdDetailInterface adDetailInterface;
    /**
     * Filled with three buttons from the inflated layout. Their count caps how many highlights
     * appear.
     */
    ArrayList<Button> buttons = new ArrayList<>();
    ViewGroup buttonLayout;
    private static final int DEFAULT_COUNT = 1;

    /**
     * Each highlight ties a detail section to its button label resource and to the string key
     * returned by getGAStringKey.
     */
    public enum SwipeProHighlight {
        GREAT_PRICE(VdpViewType.PRICE_GRAPH, R.string.vdp_swipe_pro_great_price, "Great Price"),
        X_SIMILAR(VdpViewType.SIMILAR_VEHICLE, R.string.vdp_swipe_pro_x_similar_vehicles, "Similar Vehicle"),
        DEALER_EVENT(VdpViewType.DEALER_EVENT, R.string.vdp_swipe_pro_dealer_event, "Dealer Event"),
        LOW_KMS(VdpViewType.CONDITION_ANALYSIS_ODOMOTER, R.string.vdp_swipe_pro_low_kms, "Low KM"),
        LEARN_MORE_DESCRIPTION(VdpViewType.DESCRIPTION, R.string.vdp_swipe_pro_learn_more, "Learn More"),
        LEARN_MORE_VEHICLE_HIGHLIGHT(VdpViewType.VEHICLE_HIGHLIGHT, R.string.vdp_swipe_pro_learn_more, "Vehicle Highlight"),
        CALCULATE_PAYMENT(VdpViewType.FINANCE_CALCULATOR_CELL, R.string.vdp_swipe_pro_calculate_payment, "Calculator");

        /**
         * Array order is priority order: earlier entries take the limited buttons first.
         */
        public static final SwipeProHighlight[] SWIPE_PRO_HIGHLIGHTS_USED_PV = {
                GREAT_PRICE,
                X_SIMILAR,
                DEALER_EVENT,
                LOW_KMS,
                LEARN_MORE_DESCRIPTION
        };

        /**
         * New vehicles lead with the payment calculator. LEARN_MORE_VEHICLE_HIGHLIGHT comes before
         * LEARN_MORE_DESCRIPTION, so it wins when both qualify.
         */
        public static final SwipeProHighlight[] SWIPE_PRO_HIGHLIGHTS_NEW_PV = {
                CALCULATE_PAYMENT,
                DEALER_EVENT,
                LEARN_MORE_VEHICLE_HIGHLIGHT,
                LEARN_MORE_DESCRIPTION
        };

        private int stringId;
        private VdpViewType vdpViewType;
        private String gaStringKey;

        SwipeProHighlight(VdpViewType vdpViewType, int stringId, String gaStringKey) {
            this.vdpViewType = vdpViewType;
            this.stringId = stringId;
            this.gaStringKey = gaStringKey;
        }

        public String getGAStringKey() {
            return gaStringKey;
        }

        public int getStringId() {
            return stringId;
        }

        public VdpViewType getVdpViewType() {
            return vdpViewType;
        }
    }

    public VdpSwipeProHeaderController(ATVehicle atVehicle, AdDetailBaseFragment.AdDetailInterface adDetailInterface, AdDetailBaseFragment adDetailBaseFragment, ViewGroup viewGroup) {
        this.adDetailInterface = adDetailInterface;
        vehicle = atVehicle;
        // Inflated with attachToRoot false; the caller adds getView() to the hierarchy.
        rootView = adDetailBaseFragment.getLayoutInflater().inflate(R.layout.view_vdp_swipe_pro_header, viewGroup, false);
        buttonLayout = (ViewGroup) rootView.findViewById(R.id.swipe_pro_btn_layout);
        buttons.add((Button) rootView.findViewById(R.id.swipe_pro_btn_1));
        buttons.add((Button) rootView.findViewById(R.id.swipe_pro_btn_2));
        buttons.add((Button) rootView.findViewById(R.id.swipe_pro_btn_3));
        // adDetailInterface and vehicle are assigned first because updateButtons reads them
        // through shouldDisplay.
        updateButtons();
    }

    private ArrayList<SwipeProHighlight> buildHighlights(ATVehicle vehicle, int count) {
        ArrayList<SwipeProHighlight> highlights = new ArrayList<>();

        // Vehicles that aren't PV keep this empty array, which yields no highlights and a hidden
        // layout.
        SwipeProHighlight[] swipeProHighlights = new SwipeProHighlight[0];
        if (vehicle.isPV()) {
            swipeProHighlights = vehicle.isNew() ? SwipeProHighlight.SWIPE_PRO_HIGHLIGHTS_NEW_PV : SwipeProHighlight.SWIPE_PRO_HIGHLIGHTS_USED_PV;
        }
        for (SwipeProHighlight swipeProHighlight : swipeProHighlights) {
            if (shouldDisplay(swipeProHighlight)) {
                // Only add Learn More once, as it should not have 2 Descriptions or 2 Vehicle Highlight.
                switch (swipeProHighlight) {
                    case LEARN_MORE_DESCRIPTION:
                    case LEARN_MORE_VEHICLE_HIGHLIGHT:
                        // Skipped when either Learn More entry is already chosen. For example, a
                        // new PV with both highlight data and ad text gets only
                        // LEARN_MORE_VEHICLE_HIGHLIGHT.
                        if (highlights.contains(SwipeProHighlight.LEARN_MORE_DESCRIPTION) || highlights.contains(SwipeProHighlight.LEARN_MORE_VEHICLE_HIGHLIGHT)) {
                            continue;
                        }
                        break;
                }
                // Entries after the cap are still checked but dropped. For example, a used PV
                // where all five qualify shows GREAT_PRICE, X_SIMILAR and DEALER_EVENT.
                if (highlights.size() < count) {
                    highlights.add(swipeProHighlight);
                }
            }
        }
        return highlights;
    }

    public View getView() {
        return rootView;
    }

    // Visible for testing
    @VisibleForTesting
    public boolean shouldDisplay(SwipeProHighlight swipeProHighlight) {
        boolean result = false;
        switch (swipeProHighlight) {
            case LEARN_MORE_DESCRIPTION:
                result = StringHelper.isNotEmpty(vehicle.adText());
                break;
            case LEARN_MORE_VEHICLE_HIGHLIGHT:
                result = NewCarPricingInfo.hasNewCarVehicleHighlightsData(vehicle);
                break;
            case GREAT_PRICE:
                PriceAnalysis priceAnalysis = vehicle.getPriceAnalysis();
                result = priceAnalysis != null &&
                        priceAnalysis.isSimpleGraphDataAvailable() &&
                        PriceAnalysis.PriceZone.GREAT.equals(priceAnalysis.getPriceZone());
                break;
            case X_SIMILAR:
                // Delegates to the interface, so this answer depends on the detail screen's own
                // similar-vehicle state.
                result = adDetailInterface.shouldShowSimilarVehicles();
                break;
            case DEALER_EVENT:
                result = DealerEvent.isDealerEventEnabled(vehicle);
                break;
            case LOW_KMS:
                ConditionAnalysis conditionAnalysis = vehicle.getConditionAnalysis();
                result = conditionAnalysis != null && conditionAnalysis.getMileageType() == 1;
                break;
            case CALCULATE_PAYMENT:

                FinanceCalculatorDataV2 financeCalculatorDataV2 = vehicle.getFinanceCalculatorDataV2();
                // Needs finance or lease incentive info, a seller that isn't private and a
                // personal-vehicle category. Short-circuiting means getCategory is reached only
                // when the earlier checks pass.
                result = financeCalculatorDataV2 != null &&
                        (financeCalculatorDataV2.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Finance) != null ||
                        financeCalculatorDataV2.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Lease) != null) &&
                        !vehicle.isPrivate() && vehicle.getCategory().isPersonalVehicle();

                break;
            // Any other value keeps result false.
            default:
        }
        return result;
    }

    public void updateButtons() {
        // set button background based on whether the vehicle is new
        if (vehicle.isNew()) {
            for (Button button : buttons) {
                button.setBackgroundResource(R.drawable.selector_grey_round_corner_red_border);
            }
        }
        ArrayList<SwipeProHighlight> highlights = buildHighlights(vehicle, buttons.size());
        // Hides the whole row when nothing qualifies, rather than showing an empty layout.
        buttonLayout.setVisibility(highlights.size() > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < buttons.size(); ++i) {
            if (i < highlights.size()) {
                SwipeProHighlight highlight = highlights.get(i);
                buttons.get(i).setVisibility(View.VISIBLE);
                if (SwipeProHighlight.X_SIMILAR.equals(highlight)) {
                    // The X_SIMILAR label is formatted with the dealer's similar-vehicle count;
                    // other labels use the plain resource.
                    buttons.get(i).setText(ATApp.getApp().getString(highlight.getStringId(), vehicle.getDealerSimilarVehiclesCount()));
                } else {
                    buttons.get(i).setText(highlight.getStringId());
                }
                // Each call replaces the listener. The listener captures this highlight and reads
                // adDetailInterface when clicked.
                buttons.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens in Finance mode even when only lease incentive info made this
                        // highlight qualify.
                        if (SwipeProHighlight.CALCULATE_PAYMENT.equals(highlight)) {
                            adDetailInterface.openFinanceCalculatorActivity(FinanceCalculatorData.FinanceCalculatorType.Finance);
                        } else {
                            adDetailInterface.expandAndScrollToSection(highlight.getVdpViewType(), true);
                        }
                    }
                });
            } else {
                // Unused buttons are hidden but keep any earlier text and listener.
                buttons.get(i).setVisibility(View.GONE);
            }
        }
    }

    public void updateVehicle(ATVehicle newVehicle) {
        // shouldDisplay and later updateButtons calls read this field, so they use the new vehicle
        // from here on.
        vehicle = newVehicle;
    }

}
