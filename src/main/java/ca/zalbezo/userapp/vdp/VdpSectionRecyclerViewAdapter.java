/*
 * Shows the sections of a vehicle detail screen in a RecyclerView, building on the shared section
 * adapter with sticky headers turned off, and owns an image fetcher and an image loading manager
 * that callers reach through getters. Sections live in mSections, and mSectionItemPositionArray
 * maps each flat adapter position to a section index and a position inside that section, where -1
 * marks the section header. updateSimilarVehicleSection and removeSectionByViewType rebuild that
 * array from mSections before notifyDataSetChanged, so that positions match the new list.
 * Expansion goes through expandSection and collapseSection, and collapsing first lets expanded
 * fuel-cost holders clean up.
 */
package ca.zalbezo.userapp.vdp;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.legacy.imagecache.ImageFetcher;
import ca.zalbezo.userapp.legacy.imagecache.ImageLoadingManager;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionItemPositionUnit;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.vdp.sectiondata.SimilarVehicleSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpExpandableSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpFuelEconomyYearlyFuelCostSectionItem;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection;

/**
 * <p>
 * This is a VDP specific version of {@link SectionRecyclerViewAdapter}. The purpose of this
 * class is to provide a much more specific {@link AbstractRecyclerSection},
 * {@link VdpViewType} according to current requirement of VDP. It also provide a method
 * to clean RAM cache.
 */
public class VdpSectionRecyclerViewAdapter<T extends BaseVdpSection> extends SectionRecyclerViewAdapter<AbstractVdpRecyclerSection> {

    /**
     * Created as an ImageFetcher in the constructor; cleanRamImageCache clears the memory caches
     * of its image cache.
     */
    protected ImageWorker mImageWorker;
    protected ImageLoadingManager mImageLoadingManager;


    /**
     * Creates a new RecyclerViewAdapter based on the given context and data source.
     */
    public VdpSectionRecyclerViewAdapter(@NonNull final Activity activity, final RecyclerView recyclerView,
                                         @Nullable final Object onScrollListener) {

        super(activity, recyclerView, onScrollListener, false, null);
        // Set after super() so it replaces whatever value the base constructor gave the flag.
        mHeadersStickyEnabled = false;
        mImageWorker = new ImageFetcher(activity);
        mImageLoadingManager = new ImageLoadingManager(24);
    }

    /**
     * Acts only on an expanded section that has items. Item j sits at startPos + j + 1 because the
     * header takes startPos: with the header at flat position 10, item 2 is at 13.
     * findViewHolderForAdapterPosition returns null for rows with no laid-out holder, and the
     * instanceof check skips those.
     */
    private void cleanUpSectionHolders(int sectionView) {
        AbstractVdpRecyclerSection section = mSections.get(sectionView);
        if (section.getIsExpanded() && section.getItemCount() > 0) {
            int startPos = getSectionStartFlatPosition(mSections, sectionView);
            for (int j = 0; j < section.getItemCount(); j++) {
                BaseVdpSectionItem item = (BaseVdpSectionItem) section.getItem(j);
                // Item view types are read as VdpViewType ordinals, so an item's getItemViewType
                // must be a valid index into values().
                switch (VdpViewType.values()[item.getItemViewType()]) {
                    case FUEL_ECONOMY_YEARLY_FUEL_COST:
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(startPos + j + 1);
                        if (holder instanceof VdpFuelEconomyYearlyFuelCostSectionItem.VdpFuelEconomyYearlyFuelCostViewHolder) {
                            ((VdpFuelEconomyYearlyFuelCostSectionItem.VdpFuelEconomyYearlyFuelCostViewHolder) holder).cleanUp();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Replaces the last SimilarVehicleSection in place, or drops it when vehicleSection is null.
     * If there is none, the new section is inserted just before the final section.
     */
    public void updateSimilarVehicleSection(SimilarVehicleSection vehicleSection) {
        if (mSections == null) {
            TMGLog.eLogErrorAndCrashInDev("Vdp", "updateSimilarVehicleSection mSections is null", true);
        }
        // The scan runs from the end and stops at the first match, so only the last
        // similar-vehicle section is touched.
        int i = mSections.size() - 1;
        for (; i >= 0; i--) {
            if (mSections.get(i) instanceof SimilarVehicleSection) {
                mSections.remove(i);
                if (vehicleSection != null) {
                    //replace the new vehicle section at previous position
                    mSections.add(i, vehicleSection);
                }
                break;
            }
        }
        // i only reaches -1 when the loop found no similar-vehicle section.
        if (i < 0) {
            //add new similar vehicle section before the last section
            if (vehicleSection != null) {
                // With sections [A, B, C] the new section goes in at index 2, giving [A, B, S, C].
                mSections.add(mSections.size() - 1, vehicleSection);
            }
        }
        mSectionItemPositionArray = buildPositionArray(mSections);
        notifyDataSetChanged();
    }

    /**
     * Acts only when the new section has a DEALER_EVENT_HEADER header type. It swaps out the first
     * existing section with that header type at the same index and does nothing when no such
     * section exists.
     */
    public void updateDealerEventSection(@NonNull AbstractVdpRecyclerSection dealerEventSection) {
        if (mSections == null || mSections.size() < 1) {
            return;
        }
        if (dealerEventSection.getHeaderViewType() ==
                VdpViewType.DEALER_EVENT_HEADER.ordinal()) {
            for (int i = 0; i < mSections.size(); i++) {
                AbstractRecyclerSection oldSection = mSections.get(i);
                if (oldSection instanceof BaseVdpSection) {
                    if (((BaseVdpSection) oldSection).getHeaderViewType() ==
                            VdpViewType.DEALER_EVENT_HEADER.ordinal()) {
                        // The old section is removed first, and the new one is then passed to
                        // updateSection with the same index.
                        mSections.remove(i);
                        updateSection(i, (T)dealerEventSection);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears the in-memory image caches.
     */
    public void cleanRamImageCache() {
        mImageWorker.getImageCache().clearMemCaches();
    }

    @Override
    public void collapseSection(int sectionView) {
        // Runs before the base collapse, while the flat positions still map to the section's
        // visible holders.
        cleanUpSectionHolders(sectionView);
        super.collapseSection(sectionView);
    }

    /**
     * Walks the header units (position -1) and expands the first section whose type list contains
     * requiredViewType, returning true. It returns false when the position array is null or
     * nothing matches.
     */
    public boolean expandItemSection(VdpViewType requiredViewType) {
        if (mSectionItemPositionArray != null) {
            for (int i = 0; i < mSectionItemPositionArray.length; i++) {
                SectionItemPositionUnit unit = mSectionItemPositionArray[i];
                if (unit.getPositionInSection() == -1) {
                    AbstractVdpRecyclerSection section = mSections.get(unit.getSectionIndex());
                    // j starts at -1, the header marker of the position array, so
                    // getItemViewType(-1) is compared as well as every item.
                    for (int j = -1; j < section.getItemCount(); j++) {
                        if (requiredViewType.equals(VdpViewType.values()[section.getItemViewType(j)])) {
                            expandSection(unit.getSectionIndex());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public ImageLoadingManager getImageLoadingManager() {

        return mImageLoadingManager;
    }

    public ImageWorker getImageWorker() {

        return mImageWorker;
    }

    /**
     * position must be a valid index into mSectionItemPositionArray. A header row takes its
     * section's span count, and an item row takes the item's own span count.
     */
    public int getSpanCountInPosition(int position) {
        SectionItemPositionUnit unit = mSectionItemPositionArray[position];
        AbstractRecyclerSection section = mSections.get(unit.getSectionIndex());
        if (unit.getPositionInSection() == -1) {

            return section.getSpanCount();
        } else {
            final BaseVdpSectionItem item =
                    (BaseVdpSectionItem) (section.getItem(unit.getPositionInSection()));

            return item.getSpanCount();
        }
    }

    /**
     * Most of VDP sections are expandable. Control the default expand/collapse when list
     * built/updated.
     */
    public void initExpandSection() {
        // Only sections that are VdpExpandableSection instances change state; each is expanded or
        // collapsed according to shouldInitExpanded.
        if (mSectionItemPositionArray == null) {
            return;
        }
        for (int i = 0; i < mSectionItemPositionArray.length; i++) {
            SectionItemPositionUnit unit = mSectionItemPositionArray[i];
            if (unit.getPositionInSection() == -1) {
                AbstractVdpRecyclerSection vdpSection = mSections.get(unit.getSectionIndex());
                if (vdpSection instanceof VdpExpandableSection) {
                    if (((VdpExpandableSection) vdpSection).shouldInitExpanded()) {
                        expandSection(unit.getSectionIndex());
                    } else {
                        collapseSection(unit.getSectionIndex());
                    }
                }
            }
        }
    }

    /**
     * Notifies all VDP sections when the VDP visibility changes.
     */
    public void notifyVdpVisibilityToWidgets(boolean isVisible) {
        // Forwards the visibility change to each section in mSections, in list order.
        for (AbstractRecyclerSection section : mSections) {
            if (section instanceof AbstractVdpRecyclerSection) {
                ((AbstractVdpRecyclerSection) section).onVdpVisibilityChanged(isVisible);
            }
        }
    }

    /**
     * This override and the ones below only delegate to the base class.
     */
    @Override
    public void onChanged() {
        super.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Does nothing when getSectionByViewType finds no section. Otherwise it removes that section
     * and rebuilds the position array before notifying.
     */
    public void removeSectionByViewType(Enum viewType) {
        AbstractRecyclerSection targetSection = getSectionByViewType(viewType);
        if (targetSection != null) {
            mSections.remove(targetSection);
            mSectionItemPositionArray = buildPositionArray(mSections);
            notifyDataSetChanged();
        }
    }
}
