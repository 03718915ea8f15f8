/*
 * Drives a collapsible section header in a vehicle detail list: it binds the title, visibility and
 * plus/minus toggle, and on a header click it asks the adapter to expand or collapse the section,
 * refreshes the toggle and sends an analytics event. The expanded state is read at construction
 * from VdpSectionState under the view type's name, and each later setIsExpanded call writes it
 * back while mShouldRememberStateChange is true. mViewHolder is the link between binding and later
 * state changes: updateLayoutOnExpandOrCollapse and the click listener both work on the holder
 * from the most recent bind.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsVdpWidgetValue;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.model.VdpSectionState;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;

/**
 * Base class for an expandable/collapsible section
 */
public class VdpExpandableSection extends BaseVdpSection {

    /**
     * Holder from the latest bindSectionHeaderViewHolder call; it stays null until the first bind,
     * so code outside binding must check it before use.
     */
    protected VdpExpandableViewHolder mViewHolder;
    /**
     * Adapter that carries out expandSection and collapseSection for this header's list position.
     */
    protected SectionRecyclerViewAdapter mAdapter;
    /** gets set to true if items exist in the {@link #mSectionItems} list */
    protected boolean mIsVisble = true;

    /**
     * Header text, also hashed into getItemId; it is set only through setTitle.
     */
    protected String mTitle;

    /**
     * Supplies the key name for the remembered expanded state and the widget value sent with
     * analytics events.
     */
    private VdpViewType viewType;

    /**
     * Uses EXPANDABLE_SECTION_HEADER as the view type, so sections made this way share that type's
     * remembered state and default.
     */
    public VdpExpandableSection(@NonNull ATVehicle atVehicle, SectionRecyclerViewAdapter adapter) {
        this(atVehicle, adapter, VdpViewType.EXPANDABLE_SECTION_HEADER);
    }

    public VdpExpandableSection(@NonNull ATVehicle atVehicle, SectionRecyclerViewAdapter adapter, VdpViewType viewType ){
        super(atVehicle, viewType);
        mAdapter = adapter;
        // viewType must be stored before the next line, because shouldInitExpanded and
        // setIsExpanded both read it; mShouldRememberStateChange has already been set to true by
        // its initializer here, so the restored state is written straight back to VdpSectionState.
        this.viewType = viewType;
        setIsExpanded(shouldInitExpanded());
    }

    /** sends the expand or collapse analytics event for this section */
    private void sendExpansionAnalytics(boolean isExpanding) {
        // Both event types are built from the vehicle and its ad location, so nothing is sent
        // without one.
        if (mATVehicle == null) {
            return;
        }

        if (this.viewType != null) {
            // A view type that the mapper turns into null sends no event.
            AnalyticsVdpWidgetValue vdpWidgetValue = AnalyticValuesMapper.INSTANCE
                    .maptoAnalyticsVdpWidgetValues(this.viewType);

            if (vdpWidgetValue != null) {
                AnalyticsEvent.VehicleListingLocationEvent event;
                if (isExpanding) {
                    event = new AnalyticsEvent.VdpTransparencyWidgetExpand(
                                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(
                                            mATVehicle),
                                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(
                                            mATVehicle.getAdLocation()),
                                    vdpWidgetValue);
                } else {
                    event = new AnalyticsEvent.VdpTransparencyWidgetCollapse(
                                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(
                                            mATVehicle),
                                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(
                                            mATVehicle.getAdLocation()),
                                    vdpWidgetValue);
                }
                AnalyticsCore.INSTANCE.sendEvent(event);
            }
        }
    }

    /**
     * updates the header image to either show '-' or '+' for collapse/expand
     * @param aViewHolder
     */
    private void updateToggleImage(VdpExpandableViewHolder aViewHolder){
        // With mContentDescription "vdp_features_and_options_section_title", the expanded
        // description becomes "vdp_features_and_options_section_title_minus_icon" and the
        // collapsed one "..._plus_icon".
        if(getIsExpanded()){
            aViewHolder.mToggleImage.setImageResource(R.drawable.collapse_icon);
            aViewHolder.mToggleImage.setContentDescription(mContentDescription+"_minus_icon");
        } else {
            aViewHolder.mToggleImage.setImageResource(R.drawable.expand_icon);
            aViewHolder.mToggleImage.setContentDescription(mContentDescription+"_plus_icon");
        }
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The holder is kept so the click listener and updateLayoutOnExpandOrCollapse can refresh
        // its toggle after this bind returns.
        mViewHolder = (VdpExpandableViewHolder)viewHolder;
        // hide or show the section header based on if there are items
        mIsVisble = getItemCount() > 0;
        // GONE rather than INVISIBLE, so an empty section takes no space in the list.
        mViewHolder.mSectionHeaderContainer.setVisibility(mIsVisble ? View.VISIBLE : View.GONE);
        mViewHolder.mTitleTextView.setText(mTitle);
        mViewHolder.mTitleTextView.setContentDescription(mContentDescription);

        bindToggleImageAndItemOnClickListener(position);
    }

    /**
     * Sets up the toggle image to be visible if there are items and sets up the expand and collapse OnClickListener
     * @param position of section header in the list
     */
    protected void bindToggleImageAndItemOnClickListener(final int position) {
        // The toggle image is refreshed before the item check, so it always matches the current
        // state even when it ends up hidden.
        updateToggleImage(mViewHolder);
        if (getItemCount() == 0) {
            //hide the toggle image and don't set a click listener if there are no section items to expand/collapse
            mViewHolder.mToggleImage.setVisibility(View.GONE);
        } else {
            mViewHolder.mToggleImage.setVisibility(View.VISIBLE);
            // The listener is on the whole header row, and it captures the position given at bind
            // time, so the adapter is asked about that position until the next bind.
            mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state picks the direction: an expanded section is collapsed and
                    // a collapsed one expanded.
                    if(getIsExpanded()){
                        mAdapter.collapseSection(position);
                        updateToggleImage(mViewHolder);
                    } else {
                        mAdapter.expandSection(position);
                        updateToggleImage(mViewHolder);
                    }

                    // The state is read after the adapter call, so the event reports whatever
                    // state the adapter left, which is the new one when the adapter toggles it.
                    sendExpansionAnalytics(getIsExpanded());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vdp_expandable_section_header, parent, false);
        return new VdpExpandableViewHolder(view);
    }

    @Override
    public long getItemId() {
        // Use hashCode of mTitle, for this String will never change
        return super.getItemId() + mTitle.hashCode();
    }

    @Override
    protected void updateLayoutOnExpandOrCollapse() {
        // This may run before any bind, when there is no holder yet to update.
        if (mViewHolder != null)
        updateToggleImage(mViewHolder);
    }

    /**
     * Caches the header container, title and toggle views once, so binding does no view lookups.
     */
    public static class VdpExpandableViewHolder extends RecyclerView.ViewHolder {
        protected ViewGroup mSectionHeaderContainer;
        protected ImageView mToggleImage;
        protected TextView mTitleTextView;

        public VdpExpandableViewHolder(View itemView) {
            super(itemView);
            mSectionHeaderContainer = (ViewGroup)itemView.findViewById(R.id.section_header_container);
            mTitleTextView = (TextView)itemView.findViewById(R.id.section_title);
            mToggleImage = (ImageView)itemView.findViewById(R.id.expandToogle);
        }

        /**
         * Lets tests read the bound title straight from the view.
         */
        @VisibleForTesting
        public String getWidgetTitle() {
            return mTitleTextView.getText().toString();
        }
    }

    @Override
    public void setIsExpanded(boolean isExpanded){
        super.setIsExpanded(isExpanded);
        // Only while the flag is true is the new state stored under the view type's name, which
        // shouldInitExpanded reads back when a section of that type is next built.
        if (mShouldRememberStateChange) {
            VdpSectionState.putVdpSectionState(viewType.name(), isExpanded);
        }
    }

    /**
     * Starts true, so the state set in the constructor is always stored; turning it off afterwards
     * affects only later changes.
     */
    protected boolean mShouldRememberStateChange = true;

    public void setShouldRememberStateChange(boolean value){
        mShouldRememberStateChange = value;
    }

    /**
     * Nothing is rebound here; the new title and description show on the next
     * bindSectionHeaderViewHolder.
     */
    public void setTitle(String title, String contentDescription) {
        mTitle = title;
        mContentDescription = contentDescription;
    }

    /**
     * Used as the title's accessibility description and as the prefix for the toggle image's
     * description.
     */
    protected String mContentDescription;

    /**
     * Reads the remembered expanded state of this section, falling back to the view type's default
     * @return whether this section should be expanded
     */
    public boolean shouldInitExpanded(){
        // Falls back to the view type's isExpandedDefault when nothing has been stored for this
        // type name.
        return VdpSectionState.isSectionExpanded(viewType.name(),viewType.isExpandedDefault());
    }
}
