/*
 * Estimates a vehicle's yearly fuel cost in a RecyclerView section and lets the user change the
 * yearly distance and the fuel price. Binding fills the labels from the vehicle's FuelEconomy,
 * then wires a seek bar and a distance field that drive each other, plus a fuel price field. Each
 * accepted edit reruns calculateFuelCost, which reads both fields and writes the rounded total
 * into the result view. The setters also store the clamped values back into the vehicle's
 * FuelEconomy, which is where the next bind reads them from. The item itself is the focus listener
 * for both fields, switching the distance between raw and formatted text.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.FuelEconomy;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.NumberHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

/**
 * Acts as the focus listener for both input fields and tells them apart by view id in
 * onFocusChange.
 */
public class VdpFuelEconomyYearlyFuelCostSectionItem extends BaseVdpSectionItem implements View.OnFocusChangeListener {

    public VdpFuelEconomyYearlyFuelCostSectionItem(@NonNull ATVehicle atVehicle) {
        super(atVehicle, VdpViewType.FUEL_ECONOMY_YEARLY_FUEL_COST);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Any other holder type is ignored, so a mismatched view type binds nothing.
        if(viewHolder instanceof VdpFuelEconomyYearlyFuelCostViewHolder) {
            VdpFuelEconomyYearlyFuelCostViewHolder holder = (VdpFuelEconomyYearlyFuelCostViewHolder) viewHolder;

            FuelEconomy fuelEconomyRatings = mATVehicle.getFuelEconomy();
            // Without fuel economy data nothing is set at all, so a recycled holder keeps whatever
            // it showed before.
            if (fuelEconomyRatings != null) {
                holder.yearlyFuelCostLabel.setText(fuelEconomyRatings.getYearlyFuelCostLabel());
                holder.yearlyKmLabel.setText(fuelEconomyRatings.getYearlyMileageLabel());
                holder.fuelCostLabel.setText(fuelEconomyRatings.getFuelCostPerLitreLabel());
                holder.yearlyFuelCostValueLabel.setText(fuelEconomyRatings.getYearlyFuelCostLabel());
                //<--- yearly km
                initYearlyMileageSeekBar(holder,fuelEconomyRatings);
                initYearlyMileageEditText(holder,fuelEconomyRatings);
                //---> end of yearly km
                //<--- fuel cost per litre
                initFuelCostEditText(holder,fuelEconomyRatings);
                //---> end of fuel cost per litre
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vdp_fuel_economy_yearly_fuel_cost, parent, false);
        return new VdpFuelEconomyYearlyFuelCostViewHolder(view);
    }
    public static class VdpFuelEconomyYearlyFuelCostViewHolder extends RecyclerView.ViewHolder {

        private TextView yearlyFuelCostLabel;
        private TextView yearlyKmLabel;
        private EditText yearlyKmValue;
        private SeekBar yearlyKmSlider;
        private TextView yearlyKmSliderMinValue;
        private TextView yearlyKmSliderMaxValue;
        private TextView fuelCostLabel;
        private EditText fuelCostPerLitreValue;
        private TextView yearlyFuelCostValueLabel;
        private TextView yearlyFuelCostValue;
        /**
         * Kept on the holder so a later bind can remove the previous watcher; recycled holders
         * would otherwise stack watchers bound to stale data.
         */
        private TextWatcher yearlyKmWatcher;
        private TextWatcher fuelCostWatcher;

        public VdpFuelEconomyYearlyFuelCostViewHolder(@NonNull View itemView) {
            super(itemView);
            yearlyFuelCostLabel = itemView.findViewById(R.id.fuel_economoy_yearly_fuel_cost_label);
            yearlyKmLabel = itemView.findViewById(R.id.fuel_economoy_yearly_km_label);
            yearlyKmValue = itemView.findViewById(R.id.fuel_economoy_yearly_km_value);
            yearlyKmSlider = itemView.findViewById(R.id.fuel_economoy_yearly_km_slider);
            yearlyKmSliderMinValue = itemView.findViewById(R.id.fuel_economoy_yearly_km_slider_min_value);
            yearlyKmSliderMaxValue = itemView.findViewById(R.id.fuel_economoy_yearly_km_slider_max_value);
            fuelCostLabel = itemView.findViewById(R.id.fuel_economoy_fuel_cost_label);
            fuelCostPerLitreValue = itemView.findViewById(R.id.fuel_economoy_yearly_fuel_cost_value_per_litre);
            yearlyFuelCostValueLabel = itemView.findViewById(R.id.fuel_economoy_yearly_fuel_cost_value_label);
            yearlyFuelCostValue = itemView.findViewById(R.id.fuel_economoy_yearly_fuel_cost_value);
        }

        /**
         * Detaches this item as focus listener before clearing focus, so clearing does not run
         * onFocusChange's rewrite of the fields.
         */
        public void cleanUp(){
            yearlyKmValue.setOnFocusChangeListener(null);
            fuelCostPerLitreValue.setOnFocusChangeListener(null);
            yearlyKmValue.clearFocus();
            AndroidUtils.requestHideKeyboard(ATApp.getApp(), yearlyKmValue);
            fuelCostPerLitreValue.clearFocus();
            AndroidUtils.requestHideKeyboard(ATApp.getApp(), fuelCostPerLitreValue);
        }
    }

    private void initYearlyMileageSeekBar(final VdpFuelEconomyYearlyFuelCostViewHolder holder, final FuelEconomy fuelEconomy){
        // The labelled range of 5000 to 50000 km matches a max of 45000 plus the fixed 5000 offset
        // used in onProgressChanged.
        String minValue = String.valueOf(5000);
        String maxValue = String.valueOf(50000);
        String kmString = ATApp.getApp().getString(R.string.km_lower_cased);
        String minValueString = StringHelper.formatKM(minValue,kmString);
        String maxValueString = StringHelper.formatKM(maxValue,kmString);
        holder.yearlyKmSliderMinValue.setText(minValueString);
        holder.yearlyKmSliderMaxValue.setText(maxValueString);
        // Placeholder total, shown until the first calculation replaces it.
        holder.yearlyFuelCostValue.setText(StringHelper.formatCurrency(0.0));
        holder.yearlyKmSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    try {
                        // slider progress is offset by its minimum of 5000 km
                        int yearlyMileage = progress + 5000;
                        // Writes the formatted distance, which fires the distance watcher; that
                        // recalculates and sets the slider progress again, but programmatic
                        // progress reports fromUser false, so this branch does not loop.
                        setYearlyMileage(holder.yearlyKmValue, yearlyMileage, true);
                        AndroidUtils.requestHideKeyboardOnCurrentFocusView((Activity) seekBar.getContext());
                    } catch (Exception e) {
                        // On any failure the distance is reset to 0 km.
                        TMGLog.eLogErrorAndCrashInDev("at_data", "VdpFuelEconomyYearlyFuelCostSectionItem mYearlyKmSeekBar onProgressChanged", e, true);
                        setYearlyMileage(holder.yearlyKmValue, 0, true);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        holder.yearlyKmSlider.setMax(45000);
        // Progress set from code arrives with fromUser false, so it does not overwrite the
        // distance field.
        holder.yearlyKmSlider.setProgress(fuelEconomy.getYearlyMileageValue());
    }

    private void initYearlyMileageEditText(final VdpFuelEconomyYearlyFuelCostViewHolder holder, final FuelEconomy fuelEconomy){
        // Removing the old watcher first keeps exactly one watcher on the field per bind.
        if (holder.yearlyKmWatcher != null) {
            holder.yearlyKmValue.removeTextChangedListener(holder.yearlyKmWatcher);
        }
        holder.yearlyKmWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String strValue = holder.yearlyKmValue.getText().toString();
                    int intValue = getYearlyMileage(holder.yearlyKmValue);
                    // Rejects a leading zero followed by more digits and anything outside 0 to
                    // 99999 by deleting the last character; for example typing "05" leaves "0".
                    if(strValue.startsWith("0") && strValue.length() > 1 ||
                            intValue < 0 ||
                            intValue > 99999){
                        // Editing the Editable fires this watcher again with the shortened text,
                        // which is then checked anew.
                        holder.yearlyKmValue.getText().delete(strValue.length() - 1, strValue.length());
                        return;
                    }
                    if(intValue >= 0 && intValue <= 99999){
                        // Progress is the distance minus the 5000 offset; ProgressBar clamps it to
                        // 0..45000, so 3000 km gives 0 and 60000 km gives 45000.
                        holder.yearlyKmSlider.setProgress(intValue - 5000);
                        calculateFuelCost(holder,fuelEconomy);
                    }

                } catch (Exception e) {
                    TMGLog.eLogErrorAndCrashInDev("at_data", "VdpFuelEconomyYearlyFuelCostSectionItem mYearlyKm afterTextChanged", e, true);
                    // On any failure the distance is reset to 0 km.
                    setYearlyMileage(holder.yearlyKmValue, 0, true);
                }
            }
        };
        holder.yearlyKmValue.addTextChangedListener(holder.yearlyKmWatcher);
        holder.yearlyKmValue.setOnFocusChangeListener(this);
        // setText fires the watcher just added, so this also syncs the slider and runs a first
        // calculation with the stored distance.
        setYearlyMileage(holder.yearlyKmValue, fuelEconomy.getYearlyMileageValue(),true);
        String minValueString = StringHelper.formatInteger(0);
        String maxValueString = StringHelper.formatInteger(99999);
        holder.yearlyKmValue.setHint(minValueString + " - " + maxValueString);
        holder.yearlyKmValue.setHintTextColor(Color.LTGRAY);
    }

    private void initFuelCostEditText(final VdpFuelEconomyYearlyFuelCostViewHolder holder, final FuelEconomy fuelEconomy){
        if (holder.fuelCostWatcher != null) {
            holder.fuelCostPerLitreValue.removeTextChangedListener(holder.fuelCostWatcher);
        }
        holder.fuelCostWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    double fuelCost = getFuelCostValue(holder.fuelCostPerLitreValue);
                    String strValue = holder.fuelCostPerLitreValue.getText().toString();
                    int index = strValue.indexOf(".");
                    // Drops the last character for a leading zero, a lone dot, a value above 999,
                    // or a second decimal digit: "12.34" has its dot at length minus 3, so it is
                    // cut back to "12.3", which then passes.
                    if(strValue.startsWith("0") || strValue.equals(".") || fuelCost > 999.0 || index >= 0 && index == (strValue.length() -3)){
                        holder.fuelCostPerLitreValue.getText().delete(strValue.length() - 1, strValue.length());
                        return;
                    }
                    // Values below 10 are kept as typed but do not recalculate, so typing "9" on
                    // the way to "95" leaves the previous total.
                    if(fuelCost >= 10.0  && fuelCost <= 999.0){
                        calculateFuelCost(holder,fuelEconomy);
                    }
                } catch (Exception e) {
                    TMGLog.eLogErrorAndCrashInDev("at_data", "VdpFuelEconomyYearlyFuelCostSectionItem mFuelCost afterTextChanged", e, true);
                    // On any failure the price falls back to the 10.0 minimum.
                    setFuelCost(holder.fuelCostPerLitreValue,10.0);
                }
            }
        };
        holder.fuelCostPerLitreValue.addTextChangedListener(holder.fuelCostWatcher);
        holder.fuelCostPerLitreValue.setOnFocusChangeListener(this);
        // Clamps the stored price and sets the text, which fires the watcher and recalculates.
        setFuelCost(holder.fuelCostPerLitreValue, fuelEconomy.getFuelCostPerLitreValue());
        InputFilter[] fuelInputFilter = new InputFilter[1];
        // Caps the field at two characters more than FUEL_COST_MAX_NUM_OF_DIGIT.
        fuelInputFilter[0] = new InputFilter.LengthFilter(FuelEconomy.FUEL_COST_MAX_NUM_OF_DIGIT + 2);
        holder.fuelCostPerLitreValue.setFilters(fuelInputFilter);
        String minValue = StringHelper.getlocalizedRoundedDoubleString(10.0, 1);
        String maxValue = StringHelper.getlocalizedRoundedDoubleString(999.0, 1);
        holder.fuelCostPerLitreValue.setHint(minValue + " - " + maxValue);
        holder.fuelCostPerLitreValue.setHintTextColor(Color.LTGRAY);
        holder.fuelCostPerLitreValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void calculateFuelCost(final VdpFuelEconomyYearlyFuelCostViewHolder holder, final FuelEconomy fuelEconomy){
        try {
            double combinedFuelValue = fuelEconomy.getCombinedFuelValue();
            double fuelCostPerLitre = getFuelCostValue(holder.fuelCostPerLitreValue);
            int yearlyMileage = getYearlyMileage(holder.yearlyKmValue);
            // Worked example: combined value 8.0 times price 150.0 is 1200; times 20000 km is
            // 24,000,000; divided by 10000 gives 2400, the total shown.
            double dollarCostPerKm = combinedFuelValue * fuelCostPerLitre;
            double yearlyCost = dollarCostPerKm * yearlyMileage;
            yearlyCost /= 10000;
            // Rounded to zero decimals before formatting as currency.
            yearlyCost = NumberHelper.roundDouble(yearlyCost,0);
            holder.yearlyFuelCostValue.setText(StringHelper.formatCurrency(String.valueOf(yearlyCost)));
        } catch (Exception e){
            TMGLog.eLogErrorAndCrashInDev("at_data", "VdpFuelEconomyCostToFillTankSectionItem problem with setting CostToFill.", e, true);
        }
    }

    private double getFuelCostValue(final EditText editText){
        String strFuelCost = editText.getText().toString();
        return StringHelper.getDecimalFromString(strFuelCost,10.0);
    }

    private int getYearlyMileage(final EditText editText){
        String strYearlyMileage = editText.getText().toString();
        // The cast drops any fractional part, so "12500.9" reads as 12500.
        return (int)StringHelper.getDecimalFromString(strYearlyMileage,0.0);
    }

    private void setYearlyMileage(final EditText editText, int yearlyMileage, boolean formatStringValue){
        if(editText == null){
            TMGLog.eLogErrorAndCrashInDev("at_ui", "setYearlyMileage null editText", true);
            return;
        }
        // Clamps to 0..99999, the same range the distance watcher accepts and the hint shows.
        if(yearlyMileage < 0){
            yearlyMileage = 0;
        } else if (yearlyMileage > 99999){
            yearlyMileage = 99999;
        }
        // Formatted text is set with no input filters; raw text for editing is capped at
        // YEARLY_KM_MAX_NUM_OF_DIGIT characters.
        if(formatStringValue){
            InputFilter[] emptyFilterArray = new InputFilter[0];
            editText.setFilters(emptyFilterArray);
        } else{
            InputFilter[] kmInputFilter = new InputFilter[1];
            kmInputFilter[0] = new InputFilter.LengthFilter(FuelEconomy.YEARLY_KM_MAX_NUM_OF_DIGIT);
            editText.setFilters(kmInputFilter);
        }
        // setText fires the distance watcher, so every call here also moves the slider and
        // recalculates.
        editText.setText(formatStringValue?StringHelper.formatInteger(yearlyMileage) : String.valueOf(yearlyMileage));
        // Puts the cursor at the end so further typing appends.
        editText.setSelection(editText.getText().length());
        // Persists the clamped distance on the vehicle, so the next bind restores it.
        mATVehicle.getFuelEconomy().setYearlyMileageValue(yearlyMileage);
    }

    private void setFuelCost(final EditText editText, double fuelCost){
        if(editText == null){
            TMGLog.eLogErrorAndCrashInDev("at_ui", "setFuelCost null editText", true);
            return;
        }
        // Clamps to 10..999, the range shown in the hint; for example 5.0 becomes 10.0.
        if(fuelCost < 10.0){
            fuelCost = 10.0;
        } else if (fuelCost > 999.0){
            fuelCost = 999.0;
        }
        // Rounded to one decimal in the device locale.
        String fuelCostString = StringHelper.getlocalizedRoundedDoubleString(fuelCost, 1);
        editText.setText(fuelCostString);
        editText.setSelection(editText.getText().length());
        // Persists the clamped price on the vehicle, so the next bind restores it.
        mATVehicle.getFuelEconomy().setFuelCostPerLitreValue(fuelCost);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v == null){
            return;
        }
        try {
            int vId = v.getId();
            if (vId == R.id.fuel_economoy_yearly_km_value && v instanceof EditText) {
                EditText editText = (EditText) v;
                int yearlyMileage = getYearlyMileage(editText);
                // On focus the distance is shown as raw digits with the length filter for editing;
                // on blur it is clamped and shown formatted.
                setYearlyMileage(editText, yearlyMileage, !hasFocus);
                if (hasFocus) {
                    AndroidUtils.showKeyboard(ATApp.getApp(), editText);
                    editText.selectAll();
                } else {
                    AndroidUtils.requestHideKeyboard(ATApp.getApp(), editText);
                }
            } else if (vId == R.id.fuel_economoy_yearly_fuel_cost_value_per_litre && v instanceof EditText) {
                EditText editText = (EditText) v;
                double fuelCostValue = getFuelCostValue(editText);
                // Both on focus and on blur the price is clamped to 10..999 and rounded to one
                // decimal.
                setFuelCost(editText, fuelCostValue);
                if (hasFocus) {
                    AndroidUtils.showKeyboard(ATApp.getApp(), editText);
                    editText.selectAll();
                } else {
                    AndroidUtils.requestHideKeyboard(ATApp.getApp(), editText);
                }
            }
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "VdpFuelEconomyCostToFillTankSectionItem onFocusChange error", e, true);
        }
    }

}
