/*
 * Fills a collapsible widget section with the vehicle's feature and option items, sets its header
 * title and supplies the texts for its show-all and show-fewer controls. The items come from
 * VdpFeatureOptionSectionItem, which marks all but the first five as hidden while the section is
 * closed.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.VdpSectionRecyclerViewAdapter;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.fragment.IVdpSectionDataCallback;

public class VdpFeatureAndOptionWidgetSection extends BaseVdpCollapsibleWidgetSection {

    public VdpFeatureAndOptionWidgetSection(@NonNull Context context, @NonNull ATVehicle atVehicle, @NonNull VdpViewType viewType, VdpSectionRecyclerViewAdapter adapter, @NonNull IVdpSectionDataCallback parentCallback) {
        super(context, atVehicle, viewType, adapter, parentCallback);

        // The second argument is the fixed accessibility description for this section's title.
        setTitle(context.getString(R.string.features_and_options), "vdp_features_and_options_section_title");
    }

    @Nullable
    @Override
    protected String getCloseText(Resources resources) {
        // Text shown while the section is open, offering to show fewer items again.
        return resources.getString(R.string.show_fewer_features);
    }

    @Nullable
    @Override
    protected String getOpenText(Resources resources) {
        // Text shown while the section is closed, offering to show the full list.
        return resources.getString(R.string.show_all_features);
    }

    @Override
    public void setItems() {
        // Clearing first means calling setItems again replaces the list rather than adding
        // duplicates.
        mSectionItems.clear();
        mSectionItems.addAll(VdpFeatureOptionSectionItem.createFeatureOptionSectionItem(mATVehicle, this));
    }
}
