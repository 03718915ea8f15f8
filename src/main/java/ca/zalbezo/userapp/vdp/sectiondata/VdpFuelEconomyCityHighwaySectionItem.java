/*
 * Shows a vehicle's fuel economy as city and highway labels with their consumption values plus a
 * combined value, in one row. The item reads the vehicle's FuelEconomy at bind time and copies
 * five of its strings into the holder's text views through static accessors on the holder. When
 * the vehicle has no fuel economy data the views are left as they are.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.FuelEconomy;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;

public class VdpFuelEconomyCityHighwaySectionItem extends BaseVdpSectionItem {

    public VdpFuelEconomyCityHighwaySectionItem(@NonNull ATVehicle atVehicle) {
        // The view type is fixed, so every instance is the city and highway row.
        super(atVehicle, VdpViewType.FUEL_ECONOMY_CITY_HIGHWAY);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // A holder of any other type is ignored rather than cast.
        if (viewHolder instanceof VdpFuelEconomyCityHighwayViewHolder) {
            VdpFuelEconomyCityHighwayViewHolder cityHighwayViewHolder = (VdpFuelEconomyCityHighwayViewHolder) viewHolder;
            // Data is read at each bind, so a changed FuelEconomy on the vehicle shows on the next
            // bind.
            FuelEconomy fuelEconomy = mATVehicle.getFuelEconomy();
            // With no fuel economy data nothing is set, so the views keep their inflated text or
            // whatever an earlier bind of that holder put there.
            if (fuelEconomy != null) {
                VdpFuelEconomyCityHighwayViewHolder.getCityLabelView(cityHighwayViewHolder).setText(fuelEconomy.getCityLabel());
                VdpFuelEconomyCityHighwayViewHolder.getCityConsumptionView(cityHighwayViewHolder).setText(fuelEconomy.getCityText());
                VdpFuelEconomyCityHighwayViewHolder.getHighwayLabelView(cityHighwayViewHolder).setText(fuelEconomy.getHighwayLabel());
                VdpFuelEconomyCityHighwayViewHolder.getHighwayConsumptionView(cityHighwayViewHolder).setText(fuelEconomy.getHighwayText());
                // The combined value has no label view of its own; only its text is set.
                VdpFuelEconomyCityHighwayViewHolder.getCombinedConsumptionView(cityHighwayViewHolder).setText(fuelEconomy.getCombinedText());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated without attaching, as RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vdp_fuel_economy_city_highway, parent, false);
        return new VdpFuelEconomyCityHighwayViewHolder(view);
    }

    public static class VdpFuelEconomyCityHighwayViewHolder extends RecyclerView.ViewHolder {
        private TextView cityLabelView;
        private TextView cityConsumptionView;
        private TextView highwayLabelView;
        private TextView highwayConsumptionView;
        private TextView combinedConsumptionView;

        /**
         * All five views are looked up once here, so binding only sets text.
         */
        public VdpFuelEconomyCityHighwayViewHolder(View itemView) {
            super(itemView);
            cityLabelView = (TextView) itemView.findViewById(R.id.fuel_economoy_city_label);
            cityConsumptionView = (TextView) itemView.findViewById(R.id.fuel_economoy_city_fuel_consumption);
            highwayLabelView = (TextView) itemView.findViewById(R.id.fuel_economoy_highway_label);
            highwayConsumptionView = (TextView) itemView.findViewById(R.id.fuel_economoy_highway_fuel_consumption);
            combinedConsumptionView = (TextView) itemView.findViewById(R.id.fuel_economoy_combined_consumption);

        }

        /**
         * Static package-level accessors let the enclosing item reach the private views without
         * instance getters.
         */
        static TextView getCityLabelView(VdpFuelEconomyCityHighwayViewHolder vdpFuelEconomyCityHighwayViewHolder) {
            return vdpFuelEconomyCityHighwayViewHolder.cityLabelView;
        }

        static TextView getCityConsumptionView(VdpFuelEconomyCityHighwayViewHolder vdpFuelEconomyCityHighwayViewHolder) {
            return vdpFuelEconomyCityHighwayViewHolder.cityConsumptionView;
        }

        static TextView getHighwayLabelView(VdpFuelEconomyCityHighwayViewHolder vdpFuelEconomyCityHighwayViewHolder) {
            return vdpFuelEconomyCityHighwayViewHolder.highwayLabelView;
        }

        static TextView getHighwayConsumptionView(VdpFuelEconomyCityHighwayViewHolder vdpFuelEconomyCityHighwayViewHolder) {
            return vdpFuelEconomyCityHighwayViewHolder.highwayConsumptionView;
        }

        static TextView getCombinedConsumptionView(VdpFuelEconomyCityHighwayViewHolder vdpFuelEconomyCityHighwayViewHolder) {
            return vdpFuelEconomyCityHighwayViewHolder.combinedConsumptionView;
        }
    }
}
