/*
 * Renders the vehicle valuation card as one RecyclerView section. createViewHolder inflates the
 * valuation widget layout, and each bind reloads the saved estimate, year, make, model and trim
 * from PersistenceHelper into this object's fields. If all five were found the card shows the
 * vehicle summary with trade-in and private sale prices; otherwise it shows a price-now prompt.
 * Clicks are reported to the widget click listener passed in at construction, which may be null.
 */
package ca.zalbezo.userapp.landingpage.sectiondata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.landingpage.ValuationsWidget;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.valuation.PersistenceHelper;
import ca.zalbezo.userapp.valuation.models.AllEstimate;
import ca.zalbezo.userapp.valuation.models.Make;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.userapp.valuation.models.Trim;
import ca.zalbezo.userapp.valuation.models.Year;
import ca.zalbezo.utils.StringHelper;

public class ValuationsWidgetSection extends BaseWidgetSection {

    /**
     * The getters and showEstimateState dereference these fields without checks, so they must only
     * run after loadEstimates returned true.
     */
    private AllEstimate allEstimate;
    private Year year;
    private Make make;
    private Model model;
    private Trim trim;

    ValuationsWidgetSection(ValuationsWidget widget, WidgetClickListener widgetClickListener) {
        super(widget, widgetClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.view_valuationswidget, parent, false);
        return new ValuationsWidgetViewHolder(rowView);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ValuationsWidgetViewHolder valuationsWidgetViewHolder = (ValuationsWidgetViewHolder) holder;

        valuationsWidgetViewHolder.itemView.setContentDescription(mWidget.getWidgetDescription());
        valuationsWidgetViewHolder.widget_header_icon.setVisibility(View.VISIBLE);
        valuationsWidgetViewHolder.title.setText(mWidget.getTitle());
        // The header button is relabelled with the edit string here, before the state is chosen,
        // though its click handler is only set in the estimate state where its layout is visible.
        valuationsWidgetViewHolder.viewMore.setText(valuationsWidgetViewHolder.itemView.getContext().getString(R.string.edit));

        // The choice depends on stored data rather than the widget model, so a rebind after a
        // valuation is saved or cleared switches the card between the two states.
        if (loadEstimates()) {
            showEstimateState(valuationsWidgetViewHolder);
        } else {
            showPriceNowState(valuationsWidgetViewHolder);
        }
    }

    private void showPriceNowState(@NonNull final ValuationsWidgetViewHolder valuationsWidgetViewHolder) {

        valuationsWidgetViewHolder.view_more_layout.setVisibility(View.GONE);
        valuationsWidgetViewHolder.summary_layout.setVisibility(View.GONE);
        valuationsWidgetViewHolder.price_now_layout.setVisibility(View.VISIBLE);

        // One listener serves both the whole row and the button, reporting a null bundle, whereas
        // a summary tap in the estimate state passes an empty Bundle.
        View.OnClickListener priceNowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWidgetClickListener != null) {
                    mWidgetClickListener.onWidgetElementClicked(view, mWidget, null);
                }
            }
        };
        valuationsWidgetViewHolder.itemView.setOnClickListener(priceNowClickListener);
        valuationsWidgetViewHolder.price_now_button.setOnClickListener(priceNowClickListener);
    }

    private void showEstimateState(@NonNull ValuationsWidgetViewHolder valuationsWidgetViewHolder) {

        valuationsWidgetViewHolder.view_more_layout.setVisibility(View.VISIBLE);
        valuationsWidgetViewHolder.summary_layout.setVisibility(View.VISIBLE);
        valuationsWidgetViewHolder.price_now_layout.setVisibility(View.GONE);

        // Header edit button
        valuationsWidgetViewHolder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWidgetClickListener != null) {
                    mWidgetClickListener.onMoreButtonClicked(view, mWidget);
                }
            }
        });

        // Summary body
        valuationsWidgetViewHolder.summary_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWidgetClickListener != null) {
                    mWidgetClickListener.onWidgetElementClicked(view, mWidget, new Bundle());
                }
            }
        });

        // Fill in the screen
        valuationsWidgetViewHolder.vehicle_year_make_model.setText(getVehicleYearMakeModel());
        // trim and the other loaded fields are non-null here because this method runs only after
        // loadEstimates returned true.
        valuationsWidgetViewHolder.vehicle_trim.setText(trim.getName());
        valuationsWidgetViewHolder.trade_in_price_text.setText(getTradeInPrice());
        valuationsWidgetViewHolder.private_sale_price_text.setText(getPrivateSalePrice());

    }

    /**
     * Reads all five values even if an earlier one is missing, overwriting whatever the previous
     * bind stored, and reports true only when every one is non-null; for example, a saved year,
     * make and model with no trim gives false and the price-now state.
     */
    private boolean loadEstimates() {

        allEstimate = PersistenceHelper.loadAllEstimate();
        year = PersistenceHelper.loadYear();
        make = PersistenceHelper.loadMake();
        model = PersistenceHelper.loadModel();
        trim = PersistenceHelper.loadTrim();

        return ((this.allEstimate != null)
                && (this.year != null)
                && (this.make != null)
                && (this.model != null)
                && (this.trim != null));
    }

    private String getVehicleYearMakeModel() {
        return ATVehicleHelper.buildYMMString(year.getYearName(), make.getMakeName(), model.getModelName());
    }

    private String getPrivateSalePrice() {
        // Private sale text comes from the selling estimates' market price average and trade-in
        // from the trade-in estimates' average; both results are dereferenced unchecked, so a
        // loaded AllEstimate must carry them.
        return StringHelper.formatCurrency(allEstimate.getSellingEstimatesResult().getMarketPriceAverage(), 0);
    }

    private String getTradeInPrice() {
        return StringHelper.formatCurrency(allEstimate.getTradeInEstimatesResult().getMarketPriceAverage(), 0);
    }

    public static class ValuationsWidgetViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout view_more_layout;
        public Button viewMore;
        public TextView title;
        public ImageView widget_header_icon;

        // estimates summary
        public TextView vehicle_year_make_model;
        public TextView vehicle_trim;
        public TextView trade_in_price_text;
        public TextView private_sale_price_text;
        public LinearLayout summary_layout;

        // price now
        public ConstraintLayout price_now_layout;
        public Button price_now_button;

        /**
         * Caches each child view once per holder so every bind reuses the same references instead
         * of searching the view tree again.
         */
        ValuationsWidgetViewHolder(View fundingView) {
            super(fundingView);

            this.widget_header_icon = fundingView.findViewById(R.id.widget_header_icon);
            this.title = fundingView.findViewById(R.id.title);
            this.view_more_layout = fundingView.findViewById(R.id.view_more_layout);
            this.viewMore = fundingView.findViewById(R.id.view_more_btn);
            // The content description is a fixed string on every holder, independent of the header
            // text or the widget.
            this.viewMore.setContentDescription("view_more_header_button");

            // price now
            this.price_now_layout = fundingView.findViewById(R.id.price_now_layout);
            this.price_now_button = fundingView.findViewById(R.id.price_now_button);

            // estimates summary
            this.summary_layout = fundingView.findViewById(R.id.summary_layout);
            this.vehicle_year_make_model = fundingView.findViewById(R.id.vehicle_year_make_model);
            this.vehicle_trim = fundingView.findViewById(R.id.vehicle_trim);
            this.trade_in_price_text = fundingView.findViewById(R.id.trade_in_price_text);
            this.private_sale_price_text = fundingView.findViewById(R.id.private_sale_price_text);
        }

    }
}
