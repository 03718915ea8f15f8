/*
 * Builds the collapsible description section around the single description item and decides
 * whether its read-more control appears. The vehicle's ad text is measured off screen with
 * StaticLayout to get a line count. That count drives both the item's hide-on-close flag and the
 * CTA's visibility, while the open flag picks the CTA label. setItems must have run before a
 * header bind, because binding reads the item at index 0.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpCollapsibleWidgetSection;
import ca.zalbezo.userapp.vdp.BaseVdpWidgetSectionItem;
import ca.zalbezo.userapp.vdp.VdpSectionRecyclerViewAdapter;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.fragment.IVdpSectionDataCallback;
import ca.zalbezo.utils.android.R;

public class VdpDescriptionWidgetSection extends BaseVdpCollapsibleWidgetSection
{
    public VdpDescriptionWidgetSection(@NonNull Context context, @NonNull ATVehicle atVehicle,
                                       @NonNull VdpViewType viewType,
                                       VdpSectionRecyclerViewAdapter viewAdapter,
                                       @NonNull IVdpSectionDataCallback dataCallback) {
        super(context, atVehicle, viewType, viewAdapter, dataCallback );
    }

    @Override
    public void setItems() {
        // Cleared first so repeated calls keep one item rather than appending copies.
        mSectionItems.clear();
        mSectionItems.addAll(VdpDescriptionSectionItem.createDesSectionItem(mATVehicle, this));
    }

    private int getDescriptionLineCount(){

        // App-wide resources supply the density, so the measurement does not depend on any view
        // having been laid out.
        Resources resources = ATApp.getApp().getResources();
        float scale = resources.getDisplayMetrics().density;

        TextPaint paint = new TextPaint();
        paint.setTextSize(15.0f * scale); //text size in pixels

        // measure the description at a fixed width of 300dp
        StaticLayout staticLayout = new StaticLayout(mATVehicle.adText(),paint,(int) (scale * 300.0f),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // Example: at density 2.0 the paint uses 30px text and the width is 600px, and the result
        // is the number of lines the ad text wraps to under those sizes.
        return  staticLayout.getLineCount();
    }

    private void bindDescriptionItem(BaseVdpCollapsibleWidgetSectionHolder holder) {
        // Relies on setItems having added the one description item.
        BaseVdpWidgetSectionItem item = mSectionItems.get(0);

        item.bindViewHolder(holder.getViewHolderIndex(0));

        // A description at or above the closed-state limit is marked to be hidden when the section
        // closes; the line count is measured again later in the header bind.
        boolean hides = getDescriptionLineCount() >= getLimitDisplayOnClosed();
        item.setHideOnClose(hides);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Cast without a check, so this section must only be bound to collapsible section holders.
        final BaseVdpCollapsibleWidgetSectionHolder viewHolder = (BaseVdpCollapsibleWidgetSectionHolder) holder;
        // The imported R here is the utils module's, which is why the read-more and read-less
        // strings below use the fully qualified userapp R.
        viewHolder.setWidgetTitle(viewHolder.itemView.getResources().getString(R.string.description));

        viewHolder.setCtaClick(new BaseVdpCollapsibleWidgetSection.OnClickListener(viewHolder));

        bindDescriptionItem(viewHolder);

        // Five lines matches the item's closed-state cap: a 5-line text fits fully and gets no
        // CTA, while a 6-line text shows it.
        if (getDescriptionLineCount() <= 5) {
            handleVisibilityOfCtaView(viewHolder, false);
        } else {
            handleVisibilityOfCtaView(viewHolder, true);
        }

        // When open, the CTA shows the read-less label; when closed, it shows the read-more label.
        if (this.mIsOpen) {
            viewHolder.setCtaTitle(viewHolder.itemView.getResources().getString(ca.zalbezo.userapp.R.string.read_less));
        } else {
            viewHolder.setCtaTitle(viewHolder.itemView.getResources().getString(ca.zalbezo.userapp.R.string.read_more));
        }
    }

    @Nullable
    @Override
    protected String getOpenText(Resources resources) {
        return resources.getString(ca.zalbezo.userapp.R.string.read_more);
    }

    @Nullable
    @Override
    protected String getCloseText(Resources resources) {
        return resources.getString(ca.zalbezo.userapp.R.string.read_less);
    }
}
