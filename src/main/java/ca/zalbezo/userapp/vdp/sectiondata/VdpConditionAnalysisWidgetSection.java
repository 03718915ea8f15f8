/*
 * Fills the condition-analysis widget on the vehicle page from the vehicle's ConditionAnalysis and
 * car-proof data. createViewHolder wraps the base view in a holder that looks up every child view
 * once. bindSectionHeaderViewHolder then runs three independent parts: the mileage graph with its
 * label and marker, the car-proof call-to-action row, and up to six options. The mileage type
 * number drives three things: the marker position, the label text and which range label is bolded.
 * These come from three parallel switches that must stay in step. The click listener passed to the
 * constructor is kept for the car-proof row.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.SimpleConditionAnalysisGraphViewV2;
import ca.zalbezo.userapp.model.transparency.ConditionAnalysis;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpNonCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.AndroidUtils;

public class VdpConditionAnalysisWidgetSection extends BaseVdpNonCollapsibleWidgetSection {

    /**
     * Upper bound handed to the graph; the marker positions produced below (0, 1, 3 or 5) all stay
     * under it.
     */
    public static final int MAX_POSITION = 6;
    /**
     * Set once in the constructor and attached to the car-proof row in bindCarfax.
     */
    private View.OnClickListener clickListener;

    public VdpConditionAnalysisWidgetSection(@NonNull ATVehicle atVehicle, @NonNull VdpViewType viewType, View.OnClickListener clickListener) {
        super(atVehicle, viewType);
        // Title text comes from app resources, passed together with a fixed key string.
        this.setTitle(ATApp.getApp().getString(R.string.vdp_condition_analysis_section_title), "vdp_condition_analysis_section_title");
        // Registers the content layout whose view ids the holder constructor looks up.
        this.addContentView(R.layout.view_vdp_condition_analysis);
        this.clickListener = clickListener;
    }

    @Override
    @Nullable
    protected String provideWidgetTitle(Resources resources) {
        // Returns the inherited title field; the resources argument is not used.
        return mTitle;
    }

    @Override
    protected boolean getShouldShowNewBadge() {
        // This widget never shows the new badge.
        return false;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int rowIndex) {
        // Base binding runs first, then this section fills its own content.
        super.bindSectionHeaderViewHolder(viewHolder, rowIndex);
        // Any other holder type gets only the base binding.
        if (viewHolder instanceof ConditionAnalysisWidgetSectionViewHolder) {
            ConditionAnalysisWidgetSectionViewHolder conditionAnalysisViewHolder = (ConditionAnalysisWidgetSectionViewHolder) viewHolder;
            final Resources resources = conditionAnalysisViewHolder.itemView.getResources();
            // Expected to be non-null, as it is dereferenced without a check.
            ConditionAnalysis conditionAnalysis = mATVehicle.getConditionAnalysis();

            // Only the graph view's visibility is toggled here; the mileage texts are written only
            // in the shown case.
            if (conditionAnalysis.isShowOdometer()) {
                conditionAnalysisViewHolder.graphView.setVisibility(View.VISIBLE);
                conditionAnalysisViewHolder.mileageText.setText(conditionAnalysis.getFormattedMileage());
                // Example: mileage type 2 picks the average label and fills it into the resource
                // format; an unknown type fills in an empty string.
                String highLevelMileageText = String.format(resources.getString(R.string.vdp_condition_vehicle_has_mileage_at),
                        getMileageLabel(conditionAnalysis.getMileageType(), resources));
                conditionAnalysisViewHolder.mileageDisclaimerText.setText(highLevelMileageText);
                conditionAnalysisViewHolder.graphView.setMaxPosition(MAX_POSITION);
                // Type 3, for instance, puts the marker at 3 against a maximum of 6; an unknown
                // type gives 0.
                conditionAnalysisViewHolder.graphView.setMarkerPosition(getMileageMarkerPosition(conditionAnalysis));
                // Bolds and darkens the label for the matching band; the other labels are not
                // changed here.
                highlightMileageType(conditionAnalysisViewHolder, conditionAnalysis);
            } else {
                conditionAnalysisViewHolder.graphView.setVisibility(View.GONE);
            }

            // Runs whether or not the odometer part is shown.
            bindCarfax(conditionAnalysisViewHolder);

            // The options block is hidden unless the analysis allows options and the list has at
            // least one entry.
            if (conditionAnalysis.isShowOptions() && conditionAnalysis.getOptionsList().size() > 0) {
                conditionAnalysisViewHolder.optionsView.setVisibility(View.VISIBLE);
                bindOptions(conditionAnalysisViewHolder, conditionAnalysis);
            } else {
                conditionAnalysisViewHolder.optionsView.setVisibility(View.GONE);
            }
        }
    }

    // Mileage types: 1 low, 2-3 average, 4-5 high
    private int getMileageMarkerPosition(ConditionAnalysis c) {
        // Maps type 1 to 1, types 2 and 3 to 3, and types 4 and 5 to 5; any other type falls
        // through to 0.
        switch (c.getMileageType()) {
            case 1:
                return 1;
            case 2:
            case 3:
                return 3;
            case 4:
            case 5:
                return 5;
            default:
                break;
        }
        return 0;
    }

    /**
     * Uses the same grouping as the marker switch; an unknown type yields an empty string, which
     * leaves a blank in the formatted disclaimer.
     */
    private String getMileageLabel(int mileageType, Resources resources) {
        switch (mileageType) {
            case 1:
                return resources.getString(R.string.vdp_low);
            case 2:
            case 3:
                return resources.getString(R.string.vdp_average);
            case 4:
            case 5:
                return resources.getString(R.string.vdp_high);
            default:
                break;
        }
        return "";
    }

    /**
     * Same banding as the switches, written as if/else; a type outside 1 to 5 changes no label,
     * and the colour comes from the shared utils module's resources.
     */
    private void highlightMileageType(ConditionAnalysisWidgetSectionViewHolder holder, ConditionAnalysis conditionAnalysis) {
        Context context = holder.itemView.getContext();

        if (conditionAnalysis.getMileageType() == 1) {
            holder.lowKmText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.lowKmText.setTextColor(AndroidUtils.getColor(context, ca.zalbezo.utils.android.R.color.black));
        } else if (conditionAnalysis.getMileageType() == 2
                || conditionAnalysis.getMileageType() == 3) {
            holder.averageKmText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.averageKmText.setTextColor(AndroidUtils.getColor(context, ca.zalbezo.utils.android.R.color.black));
        } else if (conditionAnalysis.getMileageType() == 4
                || conditionAnalysis.getMileageType() == 5) {
            holder.highKmText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.highKmText.setTextColor(AndroidUtils.getColor(context, ca.zalbezo.utils.android.R.color.black));
        }
    }

    private void bindCarfax(ConditionAnalysisWidgetSectionViewHolder holder) {
        // Shown only when a car-proof mode exists and reports visible; the report title then comes
        // from getCarProof(), which is read without its own null check.
        if (mATVehicle.getCarProofMode() != null && mATVehicle.getCarProofMode().isVisible()) {
            holder.carfaxView.setVisibility(View.VISIBLE);
            holder.carfaxTitleText.setText(mATVehicle.getCarProof().getCarProofReportVdpString());

            // Taps on the whole row go to the listener given to the constructor.
            holder.carfaxView.setOnClickListener(clickListener);
        } else {
            holder.carfaxView.setVisibility(View.GONE);
        }
    }

    /**
     * Option at index i goes to group i/2, slot i%2, so six options fill three groups of two and
     * entries beyond the sixth are not shown. Example: three options show group one with both
     * slots and group two with its first slot only. Each group is made visible along with
     * whichever of its slots is filled.
     */
    private void bindOptions(ConditionAnalysisWidgetSectionViewHolder holder, ConditionAnalysis conditionAnalysis) {
        if (conditionAnalysis.getOptionsList().size() > 0) {
            holder.optionsGroupOne.setVisibility(View.VISIBLE);
            holder.optionOneView.setVisibility(View.VISIBLE);
            holder.optionOneText.setText(conditionAnalysis.getOptionsList().get(0));
        }

        if (conditionAnalysis.getOptionsList().size() > 1) {
            holder.optionsGroupOne.setVisibility(View.VISIBLE);
            holder.optionTwoView.setVisibility(View.VISIBLE);
            holder.optionTwoText.setText(conditionAnalysis.getOptionsList().get(1));
        }

        if (conditionAnalysis.getOptionsList().size() > 2) {
            holder.optionsGroupTwo.setVisibility(View.VISIBLE);
            holder.optionThreeView.setVisibility(View.VISIBLE);
            holder.optionThreeText.setText(conditionAnalysis.getOptionsList().get(2));
        }

        if (conditionAnalysis.getOptionsList().size() > 3) {
            holder.optionsGroupTwo.setVisibility(View.VISIBLE);
            holder.optionFourView.setVisibility(View.VISIBLE);
            holder.optionFourText.setText(conditionAnalysis.getOptionsList().get(3));
        }

        if (conditionAnalysis.getOptionsList().size() > 4) {
            holder.optionsGroupThree.setVisibility(View.VISIBLE);
            holder.optionFiveView.setVisibility(View.VISIBLE);
            holder.optionFiveText.setText(conditionAnalysis.getOptionsList().get(4));
        }

        if (conditionAnalysis.getOptionsList().size() > 5) {
            holder.optionsGroupThree.setVisibility(View.VISIBLE);
            holder.optionSixView.setVisibility(View.VISIBLE);
            holder.optionSixText.setText(conditionAnalysis.getOptionsList().get(5));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Wraps the view from the base class's provideView in this section's holder.
        return new ConditionAnalysisWidgetSectionViewHolder(provideView(parent));
    }

    /**
     * Holds direct references to every view the bind writes, looked up once at construction.
     */
    public static class ConditionAnalysisWidgetSectionViewHolder extends BaseVdpNonCollapsibleWidgetSectionHolder {

        TextView mileageDisclaimerText;
        TextView mileageText;
        SimpleConditionAnalysisGraphViewV2 graphView;

        TextView lowKmText;
        TextView averageKmText;
        TextView highKmText;

        View carfaxView;
        TextView carfaxTitleText;

        View optionsView;
        View optionsGroupOne;
        View optionsGroupTwo;
        View optionsGroupThree;
        TextView optionOneText;
        TextView optionTwoText;
        TextView optionThreeText;
        TextView optionFourText;
        TextView optionFiveText;
        TextView optionSixText;
        View optionOneView;
        View optionTwoView;
        View optionThreeView;
        View optionFourView;
        View optionFiveView;
        View optionSixView;

        ConditionAnalysisWidgetSectionViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in the content layout, since binding dereferences these fields
            // without null checks.
            graphView = itemView.findViewById(R.id.simpleGraphConditionAnalysisView);
            mileageDisclaimerText = itemView.findViewById(R.id.text_mileage_disclaimer);
            mileageText = itemView.findViewById(R.id.text_mileage);
            lowKmText = itemView.findViewById(R.id.txt_low_km);
            averageKmText = itemView.findViewById(R.id.txt_average_km);
            highKmText = itemView.findViewById(R.id.txt_high_km);

            carfaxView = itemView.findViewById(R.id.vdp_cta_condition_analysis_carfax);
            // Title is searched inside the car-proof row, using an id from the vdp_ui module's
            // resources.
            carfaxTitleText = carfaxView.findViewById(ca.zalbezo.vdp_ui.R.id.vdp_cta_title);

            optionsView = itemView.findViewById(R.id.view_vdp_condition_options);
            optionsGroupOne = itemView.findViewById(R.id.view_condition_options_one);
            optionsGroupTwo = itemView.findViewById(R.id.view_condition_options_two);
            optionsGroupThree = itemView.findViewById(R.id.view_condition_options_three);
            // Each group reuses the same pair of ids, so slots are found within their group view;
            // a lookup from itemView would return the first group's match each time.
            optionOneView = optionsGroupOne.findViewById(R.id.condition_option_one);
            optionTwoView = optionsGroupOne.findViewById(R.id.condition_option_two);
            optionThreeView = optionsGroupTwo.findViewById(R.id.condition_option_one);
            optionFourView = optionsGroupTwo.findViewById(R.id.condition_option_two);
            optionFiveView = optionsGroupThree.findViewById(R.id.condition_option_one);
            optionSixView = optionsGroupThree.findViewById(R.id.condition_option_two);

            // Text ids alternate by slot: first slots use item_one and second slots use item_two,
            // matching how the ids are reused above.
            optionOneText = optionOneView.findViewById(R.id.txt_vdp_text_item_one);
            optionTwoText = optionTwoView.findViewById(R.id.txt_vdp_text_item_two);
            optionThreeText = optionThreeView.findViewById(R.id.txt_vdp_text_item_one);
            optionFourText = optionFourView.findViewById(R.id.txt_vdp_text_item_two);
            optionFiveText = optionFiveView.findViewById(R.id.txt_vdp_text_item_one);
            optionSixText = optionSixView.findViewById(R.id.txt_vdp_text_item_two);
        }
    }
}
