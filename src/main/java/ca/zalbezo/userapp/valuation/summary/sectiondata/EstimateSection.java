/*
 * Renders one estimate card in the valuation summary, chosen by the key passed in: trade-in,
 * private sale, or the gap between the two. The shared card layout has title, average price, price
 * range, tax savings and recommendation rows. Binding fills the rows that key uses and hides the
 * rest. Figures come from the trade-in and selling results of the shared estimate and are
 * formatted as currency with zero decimal places. Any other key leaves the card exactly as
 * inflated.
 */
package ca.zalbezo.userapp.valuation.summary.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.valuation.models.AllEstimate;
import ca.zalbezo.utils.StringHelper;

public class EstimateSection extends AbstractRecyclerSection implements BaseValuationSummarySection {

    /**
     * This key is kept so the bind step can branch on it, and it is also returned by getType.
     */
    private BaseValuationSummarySection.KEYS type;
    private AllEstimate estimate;

    public EstimateSection(BaseValuationSummarySection.KEYS type, AllEstimate estimate) {
        super(type);
        this.type = type;
        this.estimate = estimate;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EstimateSectionViewHolder headerViewHolder = (EstimateSectionViewHolder) holder;

        // A trade-in card shows the average, the range and the tax savings, and hides the
        // recommendation.
        if (type == BaseValuationSummarySection.KEYS.TradeIn) {
            headerViewHolder.title_text.setText(R.string.trading_in);

            // INVISIBLE rather than GONE, so the empty title price still takes up its space in the
            // title row.
            headerViewHolder.title_price_text.setVisibility(View.INVISIBLE);

            headerViewHolder.average_price_text.setText(StringHelper.formatCurrency(estimate.getTradeInEstimatesResult().getMarketPriceAverage(), 0));

            // The range is low then high, joined by " - ", with each end formatted with zero
            // decimals.
            String priceRangeText = String.format("%s - %s",StringHelper.formatCurrency(estimate.getTradeInEstimatesResult().getMarketPriceLow(), 0),StringHelper.formatCurrency(estimate.getTradeInEstimatesResult().getMarketPriceHigh(), 0));
            headerViewHolder.price_range_text.setText(priceRangeText);

            // Fills the resource's format with the tax amount as currency and the tax percentage
            // with "%" appended, so 13 becomes "13%".
            String taxSavingsText = String.format(headerViewHolder.itemView.getContext().getString(R.string.valuation_summary_tax_savings_desc),
                                                StringHelper.formatCurrency(estimate.getTradeInEstimatesResult().getMarketPriceTaxAmount(), 0),
                                                estimate.getTradeInEstimatesResult().getMarketPriceTaxPercentage() + "%");
            headerViewHolder.tax_savings_text.setText(taxSavingsText);

            headerViewHolder.recommendation_text.setVisibility(View.GONE);

        } else if (type == BaseValuationSummarySection.KEYS.PrivateSale) {
            // A private sale card shows the average and range from the selling results.
            headerViewHolder.title_text.setText(R.string.private_sale);

            headerViewHolder.title_price_text.setVisibility(View.INVISIBLE);

            headerViewHolder.average_price_text.setText(StringHelper.formatCurrency(estimate.getSellingEstimatesResult().getMarketPriceAverage(), 0));

            String priceRangeText = String.format("%s - %s",StringHelper.formatCurrency(estimate.getSellingEstimatesResult().getMarketPriceLow(), 0),StringHelper.formatCurrency(estimate.getSellingEstimatesResult().getMarketPriceHigh(), 0));
            headerViewHolder.price_range_text.setText(priceRangeText);

            // A private sale card hides the whole tax savings row as well as the recommendation.
            headerViewHolder.tax_savings_layout.setVisibility(View.GONE);
            headerViewHolder.recommendation_text.setVisibility(View.GONE);

        } else if (type == BaseValuationSummarySection.KEYS.PriceDifference) {
            headerViewHolder.title_text.setText(R.string.price_difference);

            // Uses the absolute difference of the two averages, so the order doesn't matter:
            // trade-in 10000 and selling 12500 show 2500 either way.
            headerViewHolder.title_price_text.setText(StringHelper.formatCurrency((Math.abs(estimate.getTradeInEstimatesResult().getMarketPriceAverage() - estimate.getSellingEstimatesResult().getMarketPriceAverage())), 0));

            // A price difference card keeps only the title price and the recommendation text
            // visible.
            headerViewHolder.average_price_layout.setVisibility(View.GONE);
            headerViewHolder.price_range_layout.setVisibility(View.GONE);
            headerViewHolder.tax_savings_layout.setVisibility(View.GONE);

            headerViewHolder.recommendation_text.setText(R.string.valuation_summary_recommendation_text);

            // Only this card hides the divider.
            headerViewHolder.divider.setVisibility(View.GONE);
        }

    }

    @Override
    protected void updateLayoutOnExpandOrCollapse() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout is inflated without a parent.
        View view = inflater.inflate(R.layout.view_valuation_summary_estimate_section, null);
        EstimateSectionViewHolder headerViewHolder = new EstimateSectionViewHolder(view);
        return headerViewHolder;
    }

    @Override
    public KEYS getType() {
        return type;
    }

    /**
     * Public fields give the bind step direct access to every row and its text.
     */
    public static class EstimateSectionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout title_layout;
        public TextView title_text;
        public TextView title_price_text;
        public LinearLayout average_price_layout;
        public TextView average_price_text;
        public LinearLayout price_range_layout;
        public TextView price_range_text;
        public LinearLayout tax_savings_layout;
        public TextView tax_savings_text;
        public TextView recommendation_text;
        public FrameLayout divider;

        public EstimateSectionViewHolder(View itemView) {
            super(itemView);

            title_layout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            title_text = (TextView) itemView.findViewById(R.id.title_text);
            title_price_text = (TextView) itemView.findViewById(R.id.title_price_text);

            average_price_layout = (LinearLayout) itemView.findViewById(R.id.average_price_layout);
            average_price_text = (TextView) itemView.findViewById(R.id.average_price_text);

            price_range_layout = (LinearLayout) itemView.findViewById(R.id.price_range_layout);
            price_range_text = (TextView) itemView.findViewById(R.id.price_range_text);

            tax_savings_layout = (LinearLayout) itemView.findViewById(R.id.tax_savings_layout);
            tax_savings_text = (TextView) itemView.findViewById(R.id.tax_savings_text);

            recommendation_text = (TextView) itemView.findViewById(R.id.recommendation_text);
            divider = (FrameLayout) itemView.findViewById(R.id.divider);
        }
    }
}
