/*
 * Defines the collapsible vehicle highlights section. It sets a title and impression key, starts
 * open, and fills its items from the VdpHighlightsSectionItem factory. It returns no open or close
 * text, binds the header through the base class, and then passes false to
 * handleVisibilityOfCtaView.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.VdpSectionRecyclerViewAdapter;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.fragment.IVdpSectionDataCallback;

public class VdpHighlightsWidgetSection extends BaseVdpCollapsibleWidgetSection {
    private static final String IMPRESSION_KEY = "vdp_vehicle_highlights_widget_section_title";

    public VdpHighlightsWidgetSection(@NonNull Context context, @NonNull ATVehicle vehicle, @NonNull VdpViewType vdpViewType, VdpSectionRecyclerViewAdapter adapter, @NonNull IVdpSectionDataCallback iVdpSectionDataCallback) {
        super(context, vehicle, vdpViewType, adapter, iVdpSectionDataCallback);
        setTitle(context.getString(R.string.vdp_vehicle_highlights_widget_section_title), IMPRESSION_KEY);
        // The section starts expanded, so highlight rows show without a tap.
        setIsOpen(true);
    }

    @Override
    @Nullable
    protected String getCloseText(Resources resources) {
        return null;
    }

    @Override
    @Nullable
    protected String getOpenText(Resources resources) {
        return null;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        super.bindSectionHeaderViewHolder(baseViewHolder, position);
        // The cast assumes the base class creates a BaseVdpCollapsibleWidgetSectionHolder for this
        // header.
        BaseVdpCollapsibleWidgetSectionHolder collapsibleWidgetSectionHolder = (BaseVdpCollapsibleWidgetSectionHolder) baseViewHolder;
        handleVisibilityOfCtaView(collapsibleWidgetSectionHolder, false);
    }

    @Override
    public void setItems() {
        // Clearing first keeps repeated setItems calls from adding the same rows twice.
        this.mSectionItems.clear();
        this.mSectionItems.addAll(VdpHighlightsSectionItem.createHighlightsSectionItem(mATVehicle, this));
    }
}
