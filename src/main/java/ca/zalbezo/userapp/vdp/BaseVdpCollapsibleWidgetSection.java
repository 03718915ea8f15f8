/*
 * Base for detail-page widget sections that show a list of items and collapse to a limited number
 * of them. The constructor asks the subclass to fill mSectionItems, then flags every item past the
 * limit as hidden while closed. createViewHolder builds one child view holder per item in the same
 * order, and binding shows or hides those children by the open state. A tap on the open/close
 * button flips mIsOpen, reports the change to analytics and asks the adapter to rebind the row,
 * which runs the binding again with the new state.
 */
package ca.zalbezo.userapp.vdp;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsVdpWidgetValue;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.fragment.IVdpSectionDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class for widget sections that have collapsible content.
 * The View holds the section items and the open/close button [ctaView]
 */
public abstract class BaseVdpCollapsibleWidgetSection extends BaseVdpWidgetSection {

    /**
     * Also the count above which bindSectionHeaderViewHolder shows the open/close button: with 5
     * or fewer items, the button and the divider are hidden.
     */
    public static final int DEFAULT_LIMIT_DISPLAY_ON_CLOSED = 5;
    // keeps track of if this vdp widget is open or not.
    protected boolean mIsOpen = false;
    /**
     * Positions here line up with the holder's itemViewHolders.
     */
    protected List<BaseVdpWidgetSectionItem> mSectionItems = new ArrayList<>();

    private OnClickListener clickListener;
    private VdpViewType viewType;
    private String openText, closeText;
    private IVdpSectionDataCallback callback;
    private VdpSectionRecyclerViewAdapter adapter;
    /**
     * Items at zero-based positions at or above this value are flagged hideOnClose. With the
     * default 5 and seven items, positions 5 and 6 are hidden while closed. The flags are computed
     * only in the constructor, using the value current at that time.
     */
    private int limitDisplayOnClosed = DEFAULT_LIMIT_DISPLAY_ON_CLOSED;

    /**
     * Resolves the button texts only after delegating, so they are still unset while setItems()
     * runs inside the delegated constructor. The other constructors never set them.
     */
    public BaseVdpCollapsibleWidgetSection(@NonNull Context appContext,
                                            @NonNull ATVehicle vehicle,
                                            @NonNull VdpViewType viewType,
                                            @NonNull VdpSectionRecyclerViewAdapter adapter,
                                            @NonNull IVdpSectionDataCallback callback) {
        this(vehicle, viewType, adapter, callback);

        openText = getOpenText(appContext.getResources());
        closeText = getCloseText(appContext.getResources());
    }

    /**
     * Uses EXPANDABLE_SECTION_HEADER as the view type.
     */
    public BaseVdpCollapsibleWidgetSection(@NonNull ATVehicle vehicle, @NonNull VdpSectionRecyclerViewAdapter adapter, @NonNull IVdpSectionDataCallback callback) {
        this(vehicle, VdpViewType.EXPANDABLE_SECTION_HEADER, adapter, callback);
    }

    public BaseVdpCollapsibleWidgetSection(@NonNull ATVehicle vehicle, @NonNull VdpViewType viewType, @NonNull VdpSectionRecyclerViewAdapter adapter, @NonNull IVdpSectionDataCallback callback) {
        super(vehicle, viewType);

        this.adapter = adapter;
        this.viewType = viewType;
        this.callback = callback;

        // setItems() runs from the superclass constructor, before the subclass's field
        // initializers and constructor body, so it must not depend on them. The hide flags are
        // then computed from the list it produced.
        setItems();
        updateItemVisibility();
    }

    public static class BaseVdpCollapsibleWidgetSectionHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView ctaView;
        List<RecyclerView.ViewHolder> itemViewHolders;
        LinearLayout itemsHolder;

        /**
         * Builds and attaches a child view holder for every item, in list order, inside
         * items_holder, so index i of itemViewHolders belongs to item i. The layout root must be a
         * RelativeLayout, since it is cast to one and passed as the parent to each item's
         * createViewHolder.
         */
        public BaseVdpCollapsibleWidgetSectionHolder(@NonNull View itemView, @NonNull List<BaseVdpWidgetSectionItem> items) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            ctaView = itemView.findViewById(R.id.open_close_btn);

            itemsHolder = itemView.findViewById(R.id.items_holder);

            itemViewHolders = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                RecyclerView.ViewHolder viewHolder = items.get(i).createViewHolder((RelativeLayout) itemView);
                itemViewHolders.add(viewHolder);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                itemsHolder.addView(viewHolder.itemView, params);
            }
        }

        /**
         * Also makes the returned child view visible, as a side effect.
         */
        public RecyclerView.ViewHolder getViewHolderIndex(int index){
            itemViewHolders.get(index).itemView.setVisibility(View.VISIBLE);
            return itemViewHolders.get(index);
        }

        @VisibleForTesting
        public String getWidgetTitle() {
            return titleView.getText().toString();
        }

        public void setWidgetTitle(String title) {
            this.titleView.setText(title);
        }

        public void setCtaTitle(String title) {
            this.ctaView.setText(title);
        }

        public void setCtaClick(View.OnClickListener listener) {
            this.ctaView.setOnClickListener(listener);
        }
    }

    /**
     * Called from the constructor to populate mSectionItems.
     */
    protected abstract void setItems();
    @Nullable
    protected abstract String getCloseText(Resources resources);
    @Nullable
    protected abstract String getOpenText(Resources resources);
    protected @CallSuper void onClose() {}
    protected @CallSuper void onOpen() {}

    // marks the items beyond the display limit to be hidden while the section is closed
    private void updateItemVisibility() {
        // Null entries are skipped and keep the default flag of false.
        for (int i = 0; i < getWidgetItems().size(); i++) {
            BaseVdpWidgetSectionItem widgetSectionItem = getWidgetItems().get(i);
            if (widgetSectionItem != null) {
                widgetSectionItem.setHideOnClose(i >= getLimitDisplayOnClosed());
            }
        }
    }

    // shows or hides the item views for the open state and updates the button text
    private void bindOpenState(@NonNull BaseVdpCollapsibleWidgetSectionHolder viewHolder, boolean isOpen) {

        // Child holders are looked up by the same index as the items, so the holder must have been
        // created from the current mSectionItems. Hidden children are not rebound, while visible
        // ones are rebound on every call.
        for (int i = 0; i < mSectionItems.size(); i++) {

            BaseVdpWidgetSectionItem vdpWidgetSectionItem = mSectionItems.get(i);

            if (!isOpen && vdpWidgetSectionItem.isHideOnClose()) {
                viewHolder.itemViewHolders.get(i).itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemViewHolders.get(i).itemView.setVisibility(View.VISIBLE);
                vdpWidgetSectionItem.bindViewHolder(viewHolder.itemViewHolders.get(i));
            }
        }

        if (isOpen) {
            viewHolder.ctaView.setText(closeText);
        } else {
            viewHolder.ctaView.setText(openText);
        }
    }

    /**
     * Keeps the button and the divider in step; the layout must contain a view with the id
     * divider.
     */
    protected void handleVisibilityOfCtaView(@NonNull BaseVdpCollapsibleWidgetSectionHolder viewHolder, boolean showCta) {
        if (showCta) {
            viewHolder.ctaView.setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);

        } else {
            viewHolder.ctaView.setVisibility(View.GONE);
            viewHolder.itemView.findViewById(R.id.divider).setVisibility(View.GONE);

        }
    }

    /**
     * Sends an expand event when isOpen is true and a collapse event otherwise, with the mapped
     * vehicle, its ad location and the widget value for this view type. Nothing is sent if the
     * vehicle or view type is null, or if the view type maps to no widget value.
     */
    private void trackExpandCollapse(boolean isOpen) {
        if (mATVehicle == null) {
            return;
        }
        if (viewType != null) {
            AnalyticsVdpWidgetValue analyticsVdpWidgetValue = AnalyticValuesMapper.INSTANCE.maptoAnalyticsVdpWidgetValues(viewType);
            if (analyticsVdpWidgetValue != null) {
                AnalyticsEvent.VehicleListingLocationEvent event;
                if (isOpen) {
                    event = new AnalyticsEvent.VdpTransparencyWidgetExpand(AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mATVehicle), AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mATVehicle.getAdLocation()), analyticsVdpWidgetValue);
                } else {
                    event = new AnalyticsEvent.VdpTransparencyWidgetCollapse(AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mATVehicle), AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mATVehicle.getAdLocation()), analyticsVdpWidgetValue);
                }
                AnalyticsCore.INSTANCE.sendEvent(event);
            }
        }
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A new click listener bound to this holder is created on every bind, so a recycled
        // holder's button toggles the section it was last bound to.
        final BaseVdpCollapsibleWidgetSectionHolder holder = (BaseVdpCollapsibleWidgetSectionHolder) viewHolder;
        holder.setWidgetTitle(mTitle);
        holder.titleView.setContentDescription(mContentDescription);
        clickListener = new OnClickListener(holder);
        holder.setCtaClick(clickListener);
        bindOpenState(holder, this.mIsOpen);
        if(getWidgetItems().size() <= DEFAULT_LIMIT_DISPLAY_ON_CLOSED){
            handleVisibilityOfCtaView(holder, false);
        }else{
            handleVisibilityOfCtaView(holder, true);
        }
    }

    /**
     * Holds the view holder only to read its adapter position when asking for a rebind.
     */
    public class OnClickListener implements View.OnClickListener {
        BaseVdpCollapsibleWidgetSectionHolder mViewHolder;

        public OnClickListener(BaseVdpCollapsibleWidgetSectionHolder holder) {
            this.mViewHolder = holder;
        }

        @Override
        public void onClick(View v) {
            // The close hook and the callback run while mIsOpen still reads true. Opening calls
            // only onOpen, with no callback.
            if (mIsOpen) {
                onClose();
                callback.onCollapsableWidgetSectionClosed(BaseVdpCollapsibleWidgetSection.this);
            } else {
                onOpen();
            }
            // The state flips before notifyItemChanged, so the rebind triggered through the
            // adapter shows the new state.
            setOpenAndNotify(!mIsOpen);
            adapter.notifyItemChanged(mViewHolder.getAdapterPosition());
        }

        private void setOpenAndNotify(boolean isOpen) {
            mIsOpen = isOpen;
            trackExpandCollapse(isOpen);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vdp_base_collapsible_widgetlayout, parent, false);

        return new BaseVdpCollapsibleWidgetSectionHolder(v, mSectionItems);
    }

    public int getLimitDisplayOnClosed() {
        return limitDisplayOnClosed;
    }

    public void setLimitDisplayOnClosed(int limitDisplayOnClosed) {
        this.limitDisplayOnClosed = limitDisplayOnClosed;
    }

    public List<BaseVdpWidgetSectionItem> getWidgetItems() {
        return mSectionItems;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.mIsOpen = isOpen;
    }

    /**
     * Replaces the contents of the same list object, so references returned by getWidgetItems stay
     * valid. Hide flags are not recomputed, and existing holders keep their old child views.
     */
    public void setItems(@NonNull List<BaseVdpWidgetSectionItem> items){
        this.mSectionItems.clear();
        this.mSectionItems.addAll(items);
    }
}
