/*
 * Shows a fuel cost calculator row: a fixed tank size, an input for the fuel cost per litre and
 * the resulting cost to fill the tank. Binding sets the tank size, shows a zero cost and adds a
 * TextWatcher to the input; after each edit the watcher reads both fields back from the views,
 * multiplies them, divides by 100, rounds to two decimals and shows the result as currency. The
 * holder exposes its views through static accessors that only the item uses.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.FuelEconomy;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

public class VdpFuelEconomyCostToFillTankSectionItem extends BaseVdpSectionItem {

    public VdpFuelEconomyCostToFillTankSectionItem(@NonNull ATVehicle atVehicle) {
        // The view type is fixed, so every instance is the cost to fill row.
        super(atVehicle, VdpViewType.FUEL_ECONOMY_COST_TO_FILL_TANK);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof VdpFuelEconomyCostToFillTankViewHolder) {
            VdpFuelEconomyCostToFillTankViewHolder costToFillTankViewHolder = (VdpFuelEconomyCostToFillTankViewHolder) viewHolder;
            FuelEconomy fuelEconomy = mATVehicle.getFuelEconomy();
            // Without fuel economy data the row is not set up and no watcher is added, even though
            // the calculation itself never reads that data.
            if (costToFillTankViewHolder != null && fuelEconomy != null) {
                // fixed tank size value
                VdpFuelEconomyCostToFillTankViewHolder.getTankSizeView(costToFillTankViewHolder)
                        .setText("45");
                // Starts at zero currency until the user enters a cost.
                VdpFuelEconomyCostToFillTankViewHolder.getCostToFillView(costToFillTankViewHolder)
                        .setText(StringHelper.formatCurrency(0d));
                // Each bind adds a watcher to the input; only afterTextChanged does work.
                VdpFuelEconomyCostToFillTankViewHolder
                        .getCostPerLitreInput(costToFillTankViewHolder)
                        .addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start,
                                    int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                try {
                                    // The tank size is read back from its view rather than held in
                                    // a field, and an empty view counts as 0.
                                    double tankSize = StringHelper.isNotEmpty(
                                                    VdpFuelEconomyCostToFillTankViewHolder.getTankSizeView(
                                                            costToFillTankViewHolder).getText()
                                                            .toString())
                                            ? Double.valueOf(VdpFuelEconomyCostToFillTankViewHolder.getTankSizeView(
                                                            costToFillTankViewHolder).getText()
                                                            .toString()) : 0d;
                                    // An empty input counts as 0, so clearing the field shows a
                                    // zero cost; text that is not a number makes Double.valueOf
                                    // throw and goes to the catch below.
                                    double costPerLiter = StringHelper.isNotEmpty(
                                                    VdpFuelEconomyCostToFillTankViewHolder.getCostPerLitreInput(
                                                            costToFillTankViewHolder).getText()
                                                            .toString())
                                            ? Double.valueOf(VdpFuelEconomyCostToFillTankViewHolder.getCostPerLitreInput(
                                                            costToFillTankViewHolder).getText()
                                                            .toString()) : 0d;

                                    // With tank size 45 and an entered cost of 150, costToFill is
                                    // 45 * 150 / 100 = 67.5.
                                    double costToFill = tankSize * costPerLiter / 100;

                                    // Multiplying by 100, rounding and dividing again keeps two
                                    // decimals: 67.5 gives round(6750) / 100 = 67.5, which is then
                                    // formatted as currency.
                                    VdpFuelEconomyCostToFillTankViewHolder.getCostToFillView(
                                                    costToFillTankViewHolder)
                                            .setText(StringHelper.formatCurrency(
                                                    (double)Math.round(costToFill * 100) / 100));
                                } catch (Exception e) {
                                    // On a parse or other failure the error is logged and the
                                    // displayed cost keeps its previous value.
                                    TMGLog.eLogErrorAndCrashInDev("at_data",
                                            "VdpFuelEconomyCostToFillTankSectionItem problem with setting CostToFill.",
                                            true);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vdp_fuel_economy_cost_to_fill_tank, parent, false);
        // Inflated without attaching, as RecyclerView adds the view itself.
        return new VdpFuelEconomyCostToFillTankViewHolder(view);
    }

    public static class VdpFuelEconomyCostToFillTankViewHolder
            extends RecyclerView.ViewHolder {
        private TextView tankSizeView;
        private EditText costPerLitreInput;
        private TextView costToFillView;

        /**
         * The three views are looked up once here, and the watcher reads them again on every edit
         * through the accessors below.
         */
        public VdpFuelEconomyCostToFillTankViewHolder(View itemView) {
            super(itemView);
            tankSizeView = (TextView) itemView.findViewById(R.id.fuel_economoy_tank_size_value);
            costPerLitreInput = (EditText) itemView.findViewById(R.id.fuel_economoy_tank_fuel_cost_value_per_litre);
            costToFillView = (TextView) itemView.findViewById(R.id.fuel_economoy_cost_to_fill_value);
        }

        /**
         * Static package-level accessors give the enclosing item and its watcher access to the
         * private views.
         */
        static TextView getTankSizeView(
                VdpFuelEconomyCostToFillTankViewHolder viewHolder) {
            return viewHolder.tankSizeView;
        }

        static EditText getCostPerLitreInput(
                VdpFuelEconomyCostToFillTankViewHolder viewHolder) {
            return viewHolder.costPerLitreInput;
        }

        static TextView getCostToFillView(
                VdpFuelEconomyCostToFillTankViewHolder viewHolder) {
            return viewHolder.costToFillView;
        }
    }
}
