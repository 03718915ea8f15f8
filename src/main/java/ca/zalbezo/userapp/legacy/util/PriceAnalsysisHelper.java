/*
 * Maps a price-analysis zone to the badge drawable, background colour, analytics label and display
 * strings used to show it. Each method is a switch over PriceAnalysis.PriceZone. For NOGUIDANCE,
 * resource getters return 0 and display getters return an empty string, while the analytics label
 * names that case. The SRP and VDP hero condition texts reuse the badge text for GREAT, GOOD and
 * FAIR and wrap the result in small tags.
 */
package ca.zalbezo.userapp.legacy.util;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.utils.StringHelper;

public class PriceAnalsysisHelper {

    /**
     * A return of 0 means there is no badge, and 0 is never a valid Android resource id, so
     * callers must check for it before loading.
     */
    public static int getBadgeImgResId(PriceAnalysis.PriceZone priceZone) {
        switch (priceZone) {
            case GREAT:
                return R.drawable.vdp_price_great_badge;

            case GOOD:
                return R.drawable.vdp_price_good_badge;

            case FAIR:
                return R.drawable.vdp_price_fair_badge;

            case ABOVE:
                return R.drawable.vdp_price_above_badge;

            case NOGUIDANCE:
            default:
                return 0;
        }
    }

    /**
     * Labels are fixed lowercase literals rather than localized resources, so they stay the same
     * in every app language; a zone outside the listed cases reports "not used".
     */
    public static String getGAPricingConditionAnalysisText(PriceAnalysis.PriceZone priceZone) {
        switch (priceZone) {
            case GREAT:
                return "great price";

            case GOOD:
                return "good price";

            case FAIR:
                return "fair price";

            case ABOVE:
                return "above average";

            case NOGUIDANCE:
                return "no guidance";

            default:
                return "not used";
        }
    }

    /**
     * Returns a colour resource id, not a resolved colour value; 0 means no background colour.
     */
    public static int getPriceAnalysisBadgeColor(PriceAnalysis.PriceZone priceZone) {
        switch (priceZone) {
            case GREAT:
                return R.color.vdp_price_analysis_great_price_bg;

            case GOOD:
                return R.color.vdp_price_analysis_good_price_bg;

            case FAIR:
                return R.color.vdp_price_analysis_fair_price_bg;

            case ABOVE:
                return R.color.vdp_price_analysis_above_bg;

            case NOGUIDANCE:
            default:
                return 0;
        }
    }

    /**
     * Get the vehicle Price Analysis Badge Text based on the provided price zone
     *
     * @param priceZone {@link ca.zalbezo.userapp.model.transparency.PriceAnalysis.PriceZone}
     * @return the vehicle's Price Analysis Badge Text in plain String
     */
    @Deprecated
    public static String getPriceAnalysisBadgeText(PriceAnalysis.PriceZone priceZone) {
        // Strings are read through the application context, so the text follows the device locale.
        switch (priceZone) {
            case GREAT:
                return ATApp.getApp().getString(R.string.vdp_price_analysis_badge_text_great);

            case GOOD:
                return ATApp.getApp().getString(R.string.vdp_price_analysis_badge_text_good);

            case FAIR:
                return ATApp.getApp().getString(R.string.vdp_price_analysis_badge_text_fair);

            case ABOVE:
                return ATApp.getApp().getString(R.string.vdp_price_analysis_badge_text_above);

            case NOGUIDANCE:
            default:
                return "";
        }
    }

    /**
     * GREAT and GOOD fill the below-market template and FAIR and ABOVE the above-market one; the
     * sign of priceDelta is never inspected, so the template alone carries the direction.
     */
    public static String getPriceDeltaText(PriceAnalysis.PriceZone priceZone, double priceDelta) {
        String formattedDeltaText = StringHelper.formatCurrency(priceDelta, 0);
        switch (priceZone) {
            case GREAT:
            case GOOD:
                return String.format(ATApp.getApp().getString(R.string.price_delta_below_market),
                        formattedDeltaText);
            case FAIR:
            case ABOVE:
                return String.format(ATApp.getApp().getString(R.string.price_delta_above_market),
                        formattedDeltaText);
            case NOGUIDANCE:
            default:
                return "";
        }
    }

    /**
     * ABOVE uses a dedicated above-average string instead of the badge text; the small tags only
     * take effect if the caller renders the result as HTML.
     */
    public static String getSRPPricingAnalysisConditionText(PriceAnalysis.PriceZone priceZone) {
        switch (priceZone) {
            case GREAT:
            case GOOD:
            case FAIR:
                return "<small>" + getPriceAnalysisBadgeText(priceZone) + "</small>";

            case ABOVE:
                return "<small>" + ATApp.getApp().getString(R.string.srp_above_average_badge) + "</small>";

            case NOGUIDANCE:
            default:
                return "";
        }
    }

    /**
     * Gives the same output as getSRPPricingAnalysisConditionText for every zone, so a change to
     * one screen's wording must be made in both methods.
     */
    public static String getVDPHeroPricingAnalysisConditionText(PriceAnalysis.PriceZone priceZone) {
        switch (priceZone) {
            case GREAT:
            case GOOD:
            case FAIR:
                return "<small>" + getPriceAnalysisBadgeText(priceZone) + "</small>";

            case ABOVE:
                return "<small>" + ATApp.getApp().getString(R.string.srp_above_average_badge) + "</small>";

            case NOGUIDANCE:
            default:
                return "";
        }
    }
}
