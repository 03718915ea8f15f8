/*
 * Builds one row item per feature or option string of a vehicle and binds it into a check-text row
 * inside a collapsible widget section. The factory marks which rows stay visible while the parent
 * is closed, and bindViewHolder reads the parent's item list and open state to decide where the
 * row divider is hidden. The item type chooses the layout to inflate.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.FeaturesAndOptions;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;
import java.util.List;

public class VdpFeatureOptionSectionItem extends BaseVdpWidgetSectionItem {

    /**
     * Text shown in this row, one entry of the vehicle's feature and option list.
     */
    private String featureText;
    private FeatureOptionItemType itemType;

    /**
     * Returns an empty list when the vehicle has no features object or its list is empty, so the
     * parent section then has no items.
     */
    public static List<BaseVdpWidgetSectionItem> createFeatureOptionSectionItem(ATVehicle atVehicle, BaseVdpCollapsibleWidgetSection parent) {
        List<BaseVdpWidgetSectionItem> featureItemList = new ArrayList<>();
        FeaturesAndOptions featuresSection = atVehicle.getFeaturesAndOptions();
        if (featuresSection != null && featuresSection.getFeatureAndOptionList().size() > 0) {
            List<String> featureList = featuresSection.getFeatureAndOptionList();
            for (int i =0; i<featureList.size(); i++) {
                String featureText = featureList.get(i);
                VdpFeatureOptionSectionItem sectionItem = new VdpFeatureOptionSectionItem(FeatureOptionItemType.featureAndOption, featureText, parent);
                featureItemList.add(sectionItem);
                // The first five entries (indices 0 to 4) stay visible when the parent is closed;
                // every later entry is hidden then. With 8 features, indices 5, 6 and 7 hide on
                // close.
                if (i < 5) {
                    sectionItem.setHideOnClose(false);
                }else{
                    sectionItem.setHideOnClose(true);
                }

            }
        }
        return featureItemList;
    }

    public VdpFeatureOptionSectionItem(FeatureOptionItemType aItemType, String featureText, BaseVdpCollapsibleWidgetSection parent) {
        // The first argument is passed as null in place of a vehicle, so this item relies only on
        // its text and parent.
        super(null, VdpViewType.FEATURES_AND_OPTIONS, parent);
        this.featureText = featureText;
        itemType = aItemType;
    }

    /**
     * Selects the layout in createViewHolder: featureAndOption uses the check-text row, extraText
     * the option row.
     */
    public enum FeatureOptionItemType {
        featureAndOption, extraText;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof VdpFeatureAndOptionViewHolder) {
            VdpFeatureAndOptionViewHolder featureAndOptionViewHolder = (VdpFeatureAndOptionViewHolder) viewHolder;
            featureAndOptionViewHolder.setItemText(featureText);
            // The row's index in its parent decides divider handling.
            int currentPosition = getParent().getWidgetItems().indexOf(this);
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // The last item gets no divider below it.
            if (currentPosition == (getParent().getWidgetItems().size() - 1)) {
                viewHolder.itemView.findViewById(R.id.divider_feature).setVisibility(View.INVISIBLE);
            } else if (!getParent().isOpen() && currentPosition == 4) {
                viewHolder.itemView.findViewById(R.id.divider_feature).setVisibility(View.INVISIBLE);
            }
        } else if (viewHolder instanceof VdpExtraTextViewHolder){
            VdpExtraTextViewHolder extraTextViewHolder = (VdpExtraTextViewHolder) viewHolder;
            extraTextViewHolder.setItemText(featureText);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder = null;
        // The layout follows the type given at construction.
        switch (itemType) {
            case featureAndOption:
                View featureAndOptionView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_vdp_check_text_box, parent, false);
                viewHolder = new VdpFeatureAndOptionViewHolder(featureAndOptionView);
                break;
            case extraText:
                View extraTextView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_vdp_option, parent, false);
                viewHolder = new VdpFeatureAndOptionViewHolder(extraTextView);
                break;
            default:
                // Logs an error for a type with no case here and returns null.
                TMGLog.eLogErrorAndCrashInDev("at_data", "VdpFeatureOptionSectionItem createViewHolder error", true);
                break;
        }
        return viewHolder;
    }

    /**
     * Holder for the extraText row type.
     */
    public static class VdpExtraTextViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTextView;

        public VdpExtraTextViewHolder(View itemView) {
            super(itemView);
        }
        public void setItemText(String aText) {        }
    }

    /**
     * Looks up the text view once at construction so setItemText only sets the text.
     */
    public static class VdpFeatureAndOptionViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTextView;

        public VdpFeatureAndOptionViewHolder(View itemView) {
            super(itemView);
            itemTextView = (TextView) itemView.findViewById(R.id.txt_vdp_text_item);
        }

        public void setItemText(String aText) {
            itemTextView.setText(aText);
        }
    }
}
