/*
 * A collapsible section that lists a vehicle's specifications. The constructor sets its localized
 * title, the two overrides supply the toggle labels from string resources, and setItems rebuilds
 * the row list from the vehicle's specification data.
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

public class VdpSpecsWidgetSection extends BaseVdpCollapsibleWidgetSection {

    public VdpSpecsWidgetSection(@NonNull Context context, @NonNull ATVehicle v,
                                 @NonNull VdpViewType viewViewType,
                                 VdpSectionRecyclerViewAdapter adapter,
                                 @NonNull IVdpSectionDataCallback vdpSectionDataCallback) {
        super(context, v, viewViewType, adapter, vdpSectionDataCallback);
        setTitle(context.getResources().getString(R.string.specs), "vdp_specs_section_title");
    }

    @Nullable
    @Override
    protected String getCloseText(Resources res) {
        return res.getString(R.string.show_fewer_specs);
    }
    @Nullable
    @Override
    protected String getOpenText(Resources res) {
        return res.getString(R.string.show_all_available_specs);
    }

    @Override
    public void setItems() {
        // Clearing first means repeated calls replace the rows instead of appending duplicates.
        // Passing this as parent lets each row look up its own position and the section's open
        // state when bound.
        mSectionItems.clear();
        // Append spec list.
        mSectionItems.addAll(VdpSpecSectionItem.createSpecSectionItem(mATVehicle, this));
    }
}
