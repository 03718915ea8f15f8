/*
 * Builds the price analysis card in the vehicle detail list. The constructor sets the title and
 * content layout, createViewHolder wraps the view, and bindSectionHeaderViewHolder fills it. The
 * graph, zone label styles and description are set only when the vehicle's analysis exists and
 * reports simple graph data; the badge is added or refreshed whenever an analysis exists. The
 * marker sits in a fixed slot per price zone. getMarkerPosition and setDesc are public and static
 * and take everything as arguments, so they read no section state.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.SimplePriceAnalysisGraphViewV2;
import ca.zalbezo.userapp.legacy.util.PriceAnalsysisHelper;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpNonCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

/**
 * Display simple graph
 */
public class PriceGraphWidgetSection extends BaseVdpNonCollapsibleWidgetSection {
    /**
     * Passed to the graph as its maximum position; the zone slots from getMarkerPosition (1, 3, 5,
     * 7) all fall below it.
     */
    public static final int MAX_POSITION = 8;
    /**
     * Attached to the call-to-action view on every bind, so a reused holder always points at this
     * section's listener.
     */
    private View.OnClickListener clickListener;

    public PriceGraphWidgetSection(@NonNull View.OnClickListener clickListener, @NonNull ATVehicle atVehicle) {
        super(atVehicle, VdpViewType.PRICE_GRAPH);
        this.clickListener = clickListener;
        // title
        setTitle(ATApp.getApp().getString(R.string.vdp_price_analysis_section_title), "vdp_price_analysis_section_title");
        // content
        addContentView(R.layout.view_vdp_price_graph);
    }

    /**
     * update priceGraph's badge
     */
    private void updateBadge(PriceGraphWidgetSectionViewHolder pws, PriceAnalysis priceAnalysis) {
        // The badge goes into the holder's own item view, so each holder gets at most one badge.
        View container = pws.itemView;
        // The badge is looked up by its id, so a recycled holder reuses the
        // badge it already has instead of adding a second one.
        ImageView badge = (ImageView) container.findViewById(R.id.price_analysis_iq_badge);
        if (badge == null) {
            badge = new ImageView(container.getContext());
            // The tag is set here to this section; the tag is
            // overwritten below.
            badge.setTag(this);
            // Giving the new view this id is what lets the lookup above find it on later binds.
            badge.setId(R.id.price_analysis_iq_badge);

            // Wrap-content badge pinned to the parent's right edge, with its bottom aligned to the
            // title view's bottom.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.title);
            layoutParams.rightMargin = container.getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.refresh_space_05);

            // The params above are RelativeLayout params, so the badge must be added to this
            // RelativeLayout container.
            RelativeLayout rl = container.findViewById(R.id.container);
            rl.addView(badge, layoutParams);
        }
        // Set on every bind, not only on creation, so a reused badge shows the current price zone.
        badge.setImageResource(PriceAnalsysisHelper.getBadgeImgResId(priceAnalysis.getPriceZone()));
        // This replaces the section tag with the image resource id.
        badge.setTag(PriceAnalsysisHelper.getBadgeImgResId(priceAnalysis.getPriceZone()));
    }

    /**
     * When the analysis is null or has no simple graph data, nothing on the holder is changed, so
     * a reused holder keeps the values it already shows.
     */
    private void bindPriceGraph(PriceGraphWidgetSectionViewHolder pws) {
        if (mATVehicle.getPriceAnalysis() != null && mATVehicle.getPriceAnalysis().isSimpleGraphDataAvailable()) {
            PriceAnalysis priceAnalysis = mATVehicle.getPriceAnalysis();
            // update average
            pws.graphView.setAveragePrice((float)priceAnalysis.getMarketAvgPrice());
            pws.graphView.setPrice(priceAnalysis.getPrice());
            pws.graphView.setMaxPosition(MAX_POSITION);
            // The marker slot comes from the zone, for example GOOD gives 3 of MAX_POSITION 8.
            pws.graphView.setMarkerPosition(getMarkerPosition(priceAnalysis));

            // update styles for text view
            updatePriceZoneStyles(pws, priceAnalysis.getPriceZone());

            // update description
            setDesc(pws.descView, priceAnalysis, mATVehicle, false);
        }
    }

    // method to update the color and font styles of the price zone texts
    private void updatePriceZoneStyles(final PriceGraphWidgetSectionViewHolder pws, final PriceAnalysis.PriceZone priceZone) {
        // For each of the four zone labels, the one matching the zone gets bold text and the bold
        // color and the others get normal text and the greyed color; if the zone matches none of
        // the four, all four are greyed.
        final Context context = pws.itemView.getContext();
        pws.graphView.mVdpPriceAnalysisGreatPrice.setTypeface(null, priceZone == PriceAnalysis.PriceZone.GREAT ? Typeface.BOLD : Typeface.NORMAL);
        pws.graphView.mVdpPriceAnalysisGreatPrice.setTextColor(AndroidUtils.getColor(context, priceZone == PriceAnalysis.PriceZone.GREAT ? R.color.refresh_vdp_priceanalysis_bold_text : R.color.refresh_vdp_priceanalysis_greyed_out_text));

        pws.graphView.mVdpPriceAnalysisGoodPrice.setTypeface(null, priceZone == PriceAnalysis.PriceZone.GOOD ? Typeface.BOLD : Typeface.NORMAL);
        pws.graphView.mVdpPriceAnalysisGoodPrice.setTextColor(AndroidUtils.getColor(context, priceZone == PriceAnalysis.PriceZone.GOOD ? R.color.refresh_vdp_priceanalysis_bold_text : R.color.refresh_vdp_priceanalysis_greyed_out_text));

        pws.graphView.mVdpPriceAnalysisFairPrice.setTypeface(null, priceZone == PriceAnalysis.PriceZone.FAIR ? Typeface.BOLD : Typeface.NORMAL);
        pws.graphView.mVdpPriceAnalysisFairPrice.setTextColor(AndroidUtils.getColor(context, priceZone == PriceAnalysis.PriceZone.FAIR ? R.color.refresh_vdp_priceanalysis_bold_text : R.color.refresh_vdp_priceanalysis_greyed_out_text));

        pws.graphView.mVdpPriceAnalysisAbove.setTypeface(null, priceZone == PriceAnalysis.PriceZone.ABOVE ? Typeface.BOLD : Typeface.NORMAL);
        pws.graphView.mVdpPriceAnalysisAbove.setTextColor(AndroidUtils.getColor(context, priceZone == PriceAnalysis.PriceZone.ABOVE ? R.color.refresh_vdp_priceanalysis_bold_text : R.color.refresh_vdp_priceanalysis_greyed_out_text));
    }

    /**
     * Marker position on the graph for the listing's price zone (0 when the zone is unknown).
     */
    public static int getMarkerPosition(PriceAnalysis priceAnalysis) {
        // The zone must not be null, because a switch on a null enum throws NullPointerException;
        // any zone not listed falls through to 0.
        switch (priceAnalysis.getPriceZone()) {
            case GREAT:
                return 1;
            case GOOD:
                return 3;
            case FAIR:
                return 5;
            case ABOVE:
                return 7;
        }
        return 0;
    }

    /**
     * - How much is the price cheaper (higher) than market average, based off of absolute values (dollars and cents)
     * - The percentage difference between the listing and market average
     * - CITY: the dealer's city, or the listing's province when there is no dealer
     * - Car name
     */
    public static void setDesc(TextView descView, PriceAnalysis priceAnalysis, ATVehicle atVehicle, boolean showAll) {
        // The difference is unsigned, so the chosen template carries the direction; price 18,000
        // against an average of 20,000 gives 2,000.
        double priceDiff = Math.abs(priceAnalysis.getPrice() - priceAnalysis.getMarketAvgPrice());
        // A ratio, not a percent: 2,000 / 20,000 gives 0.1 for formatPercentage. With a market
        // average of 0 the double division gives Infinity, or NaN when the difference is also 0.
        double percentageDiff = priceDiff / priceAnalysis.getMarketAvgPrice();

        final String priceDiffString = StringHelper.formatCurrency(priceDiff, 0);
        final String percentText = StringHelper.formatPercentage(percentageDiff);
        final String carName = atVehicle.toYMMString();

        String cityName;
        // Without dealer info the province stands in for the city in the text.
        if (atVehicle.getDealerInfo() == null) {
            cityName = atVehicle.getProvince();
        } else {
            cityName = atVehicle.getDealerInfo().getCity();
        }

        // Only a price strictly above the market average picks the above template; an equal price
        // keeps the below one. This comparison reads atVehicle's own analysis, not the one passed
        // in, so atVehicle must also carry a non-null analysis.
        int stringFormatResId = R.string.vdp_price_analysis_desc_below_market_explanation;
        if (atVehicle.getPrice() > atVehicle.getPriceAnalysis().getMarketAvgPrice()) {
            stringFormatResId = R.string.vdp_price_analysis_desc_above_market_explanation;
        }
        // The template gets its arguments in this order: difference, percentage, city, vehicle
        // name.
        final String desc = ATApp.getApp().getString(stringFormatResId, priceDiffString, percentText, cityName, carName);
        // With showAll false the text is capped at 4 lines; with true the view's existing line
        // limit is left as it was.
        if (!showAll) {
            descView.setMaxLines(4);
        }
        // The formatted string is parsed as HTML, so markup in the template is rendered rather
        // than shown as text.
        descView.setText(Html.fromHtml(desc));
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds its part of the header first, then the graph content is filled in.
        super.bindSectionHeaderViewHolder(holder, position);
        // Other holder types get only the base binding.
        if (holder instanceof PriceGraphWidgetSectionViewHolder) {
            PriceGraphWidgetSectionViewHolder pws = (PriceGraphWidgetSectionViewHolder) holder;
            bindPriceGraph(pws);
            // Runs only when there is a price analysis.
            if (mATVehicle.getPriceAnalysis() != null) {
                updateBadge(pws, mATVehicle.getPriceAnalysis());
            }
            ((PriceGraphWidgetSectionViewHolder) holder).ctaView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The holder looks up its views once, at creation.
        return new PriceGraphWidgetSectionViewHolder(provideView(parent));
    }

    @Nullable
    @Override
    protected String provideWidgetTitle(Resources r) {
        // Returns the title stored by setTitle in the constructor; the Resources argument is not
        // used.
        return mTitle;
    }

    @Override
    protected boolean getShouldShowNewBadge() {
        // This section never shows the new badge.
        return false;
    }

    /**
     * Keeps references to the graph, description and call-to-action views so that binding does not
     * search the layout again.
     */
    public static class PriceGraphWidgetSectionViewHolder extends BaseVdpNonCollapsibleWidgetSectionHolder {
        SimplePriceAnalysisGraphViewV2 graphView;
        TextView descView;
        LinearLayout ctaView;

        PriceGraphWidgetSectionViewHolder(@NonNull View itemView) {
            super(itemView);

            graphView = itemView.findViewById(R.id.simpleGraphAnalysisView);
            descView = itemView.findViewById(R.id.price_analysis_desc);
            ctaView = itemView.findViewById(R.id.vdp_price_analysis_cta);
        }
    }
}
