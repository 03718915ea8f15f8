/*
 * Turns the search controller's mixed result list into the ordered sections a sectioned
 * RecyclerView shows. generateSections picks a builder by ad location: the dealer page builder
 * puts every kept vehicle into one header section, while the regular builder walks the list once,
 * closing the current section and starting a new one wherever top ads are inserted. Along the way
 * it numbers each item with a position that counts top ads placed before it, marks a
 * priority-listing section and its divider, and reports the saved position back through
 * SearchResultInterface. Both builders end with a footer section and return an empty list when the
 * mixed list is empty.
 */
package ca.zalbezo.userapp.srp;

import androidx.annotation.NonNull;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.legacy.dealerpage.sectiondata.DealerPageVehicleHeaderSection;
import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.srp.sectionHeader.EmptyHeaderSection;
import ca.zalbezo.userapp.srp.sectiondata.DividerBarSectionItem;
import ca.zalbezo.userapp.srp.sectiondata.HeaderBarSectionItem;
import ca.zalbezo.userapp.srp.sectiondata.RegularVehicleSectionItem;
import ca.zalbezo.userapp.srp.sectiondata.TopAdVehicleSection;
import ca.zalbezo.userapp.srp.sectiondata.ads.AdBannerSectionItem;
import ca.zalbezo.userapp.srp.sectiondata.ads.AdBannerSectionItemLarge;
import ca.zalbezo.userapp.srp.vehicleFooter.VehicleFooterSection;

import java.util.ArrayList;

public class SrpSectionListGenerator {

    /**
     * Wraps a vehicle summary in a regular item with the last flag false; the dealer page builder
     * constructs its items directly with that flag true.
     */
    private static BaseSrpSectionItem createRegularVehicleItem(@NonNull VehicleBasicInfo vehicleBasicInfo,
                                                               SearchResultInterface searchResultInterface,
                                                               int currentPosition,
                                                               int sectionPosition,
                                                               int positionInSection,
                                                               AdLocationHelper.AdLocation adLocation) {
        return new RegularVehicleSectionItem(vehicleBasicInfo, searchResultInterface, currentPosition, sectionPosition, positionInSection, adLocation, false);
    }

    /**
     * The regular builder passes the computed ad position as the third argument and the current
     * section count as the fourth.
     */
    private static BaseSrpSection createTopAdSection(@NonNull ATVehicle atVehicle,
                                                     SearchResultInterface searchResultInterface,
                                                     int sectionPosition,
                                                     int currentPosition) {
        return new TopAdVehicleSection(atVehicle, searchResultInterface, sectionPosition, currentPosition);
    }

    /**
     * Puts every vehicle not removed by isDealerPageVehicleFilteredOut into one
     * DealerPageVehicleHeaderSection followed by a footer; no top ads or banners are inserted
     * here.
     */
    private static ArrayList<BaseSrpSection> buildDealerPageSections(ATVehicle atVehicle,
                                                                     SearchResultInterface searchResultInterface,
                                                                     AdLocationHelper.AdLocation adLocation) {

        MasterSearchController searchController = searchResultInterface.getMasterSearchController();

        // Section list to return
        ArrayList baseSrpSectionList = new ArrayList<>();

        // All vehicles in the mixed list
        ArrayList<VehicleBasicInfo> mixedList = searchController.getMixedListForResultPage();

        if (mixedList.size() > 0) {

            // Section to add results
            AbstractRecyclerSection dealerPageVehicleHeaderSection = new DealerPageVehicleHeaderSection(atVehicle, searchResultInterface);

            int currentPosition = 0;
            for (int i = 0; i < mixedList.size(); i++) {
                VehicleBasicInfo vehicleBasicInfo = mixedList.get(i);
                // currentPosition counts only kept vehicles, so positions in the section stay
                // gapless while i still gives the mixed-list index.
                if (isDealerPageVehicleFilteredOut(vehicleBasicInfo.toATVehicle())) continue;
                // The section index is the list size, which is 0 here because no section has been
                // added yet.
                dealerPageVehicleHeaderSection.addItem(new RegularVehicleSectionItem(vehicleBasicInfo, searchResultInterface, i, baseSrpSectionList.size(), currentPosition, adLocation, true));
                currentPosition++;
            }

            // Add section
            baseSrpSectionList.add(dealerPageVehicleHeaderSection);
            // Add footer
            baseSrpSectionList.add(new VehicleFooterSection(searchController));
        }

        return baseSrpSectionList;
    }


    /**
     * Loop state: topAdCounter, once past -1, is the index of the next top ad and so the number
     * already placed; searchResultSectionItems is the section being filled; currentPosition counts
     * regular vehicles added; adontadInterval is the item index since the last ad boundary;
     * justFillTopAd blocks a second ad until another vehicle is added; hasActiveTopSpot and
     * dividerUsed let the priority block open and close once.
     */
    private static ArrayList<BaseSrpSection> buildResultSections(SearchResultInterface searchResultInterface,
                                                                 AdLocationHelper.AdLocation adLocation,
                                                                 SearchParameters defaultSortSearchParameters) {

        MasterSearchController searchController = searchResultInterface.getMasterSearchController();

        // Section list to return
        ArrayList<BaseSrpSection> baseSrpSectionList = new ArrayList<>();

        // All vehicles in the mixed list
        ArrayList<VehicleBasicInfo> mixedList = searchController.getMixedListForResultPage();

        if (mixedList.size() > 0) {

            int topAdInterval = searchController.getTopAdInterval();
            int topAdCounter = -1; // Before initiating the first ad
            BaseSrpSection searchResultSectionItems = new EmptyHeaderSection();
            boolean hasActiveTopSpot = false;
            boolean dividerUsed = false;
            boolean justFillTopAd = false;
            int adontadInterval = 0;
            int currentPosition = 0;
            for (int i = 0; i < mixedList.size(); i++) {
                VehicleBasicInfo vehicleBasicInfo = mixedList.get(i);

                // Early decision making. Summarizing our forward looking.
                if (vehicleBasicInfo.getCategory().isVehicle()) {
                    ATVehicle vehicle = vehicleBasicInfo.toATVehicle();
                    // The first vehicle with an active top spot or XPL opens the priority block;
                    // if the current section is still an EmptyHeaderSection it is marked
                    // PRIORITY_LISTING, which the adapter later uses to find the block's divider.
                    if (!hasActiveTopSpot && vehicle != null && (vehicle.isActiveTopSpot() || vehicle.isActiveXPL())) {
                        hasActiveTopSpot = true;
                        if (searchResultSectionItems instanceof EmptyHeaderSection) {
                            ((EmptyHeaderSection) searchResultSectionItems).setHeaderSectionType(EmptyHeaderSection.HeaderSectionType.PRIORITY_LISTING);
                        }
                    } else if (!dividerUsed && vehicle != null && !vehicle.isActiveTopSpot() && !vehicle.isActiveXPL() && hasActiveTopSpot) {
                        // The first non-priority vehicle after the priority block closes it.
                        // dividerUsed keeps the repeated pass of this same vehicle from entering
                        // this branch again, so it is then handled as a regular item.
                        dividerUsed = true;

                        // Before any ad boundary topAdCounter is -1, so index 0 is checked; with
                        // two ads already placed, index 2 is checked.
                        int currentTopAdPosition = (topAdCounter == -1) ? 0 : topAdCounter;
                        boolean topAdUnavailable = !searchController.shouldShowTopAds(currentPosition)
                                || searchController.getTopAdVehicle(currentTopAdPosition) == null
                                || searchController.totalServerTopAds() <= currentTopAdPosition;
                        // The divider bar is only added here when no top ad can follow: ads are
                        // off at currentPosition, no ad vehicle exists at the index, or the index
                        // reaches the server ad count.
                        if (topAdUnavailable) {
                            searchResultSectionItems.addItem(new DividerBarSectionItem(baseSrpSectionList.size(), vehicleBasicInfo, searchResultInterface));
                        }
                        justFillTopAd = false;
                        // Handle this same vehicle again on the next pass, now as a regular item
                        i--;
                        continue;
                    }
                }

                // Recurring mode inserts a block of up to getTopAdCountPerSlot top ads as a new
                // EmptyHeaderSection framed by a header bar and a divider bar; later vehicles
                // continue in that same section after the divider.
                if (searchController.isMobileEnhancementRecurringListingEnabled()) {
                    // Requiring the last item to be a regular vehicle stops a second block at the
                    // same position, since currentPosition does not advance on banner items and
                    // right after a block the last item is its divider bar.
                    if (searchController.shouldShowTopAds(currentPosition) && isLastItemRegularVehicle(searchResultSectionItems)) {
                        boolean hasDividerHeaderAdded = false;
                        if (topAdCounter == -1)
                            topAdCounter = 0;

                        if (searchController.totalServerTopAds() > topAdCounter) {
                            baseSrpSectionList.add(searchResultSectionItems);

                            searchResultSectionItems = new EmptyHeaderSection();
                            // topAdCounter only advances when an ad vehicle is found, so a null
                            // lookup leaves the same index for the next slot. Example: two slots,
                            // topAdCounter 0 and currentPosition 5 give items at positions 5 and 6
                            // with slot indices 0 and 1, and topAdCounter ends at 2.
                            for (int slotIndex = 0; slotIndex < searchController.getTopAdCountPerSlot(); slotIndex++) {
                                ATVehicle topAdVehicle = searchController.getTopAdVehicle(topAdCounter);
                                if (topAdVehicle != null) {
                                    if (!hasDividerHeaderAdded) {
                                        searchResultSectionItems.addItem(new HeaderBarSectionItem(vehicleBasicInfo));
                                        hasDividerHeaderAdded = true;
                                    }
                                    BaseSrpSectionItem item = createRegularVehicleItem(
                                            topAdVehicle.toVehicleBasicInfo(),
                                            searchResultInterface,
                                            topAdCounter + currentPosition,
                                            baseSrpSectionList.size(),
                                            slotIndex,
                                            adLocation);
                                    searchResultSectionItems.addItem(item);
                                    topAdCounter++;
                                }
                            }
                            if (hasDividerHeaderAdded) {
                                searchResultSectionItems.addItem(new DividerBarSectionItem(baseSrpSectionList.size(), vehicleBasicInfo, searchResultInterface));
                            }
                        }
                    }
                } else {
                    // Classic mode: at every multiple of topAdInterval regular vehicles, the
                    // current section is closed and a TopAdVehicleSection started, so the
                    // following vehicles fill the ad's section. justFillTopAd stops a repeat at
                    // the same currentPosition while banner items pass. Example: with interval 5,
                    // the ad with counter 0 comes after vehicles 0 to 4.
                    if (currentPosition % topAdInterval == 0 && !justFillTopAd) {
                        if (topAdCounter >= 0) {
                            ATVehicle topAdVehicle = searchController.getTopAdVehicle(topAdCounter);
                            if (topAdVehicle != null) {
                                baseSrpSectionList.add(searchResultSectionItems);
                                int topAdPosition = computeTopAdPosition(topAdInterval, topAdCounter);
                                searchResultSectionItems = createTopAdSection(topAdVehicle, searchResultInterface, topAdPosition, baseSrpSectionList.size());
                                topAdCounter++;
                                justFillTopAd = true;
                            }
                        } else {
                            // The first boundary, at currentPosition 0, only moves the counter
                            // from -1 to 0, so no top ad precedes the first vehicle.
                            topAdCounter++;
                        }
                        // Reset before the switch so the first item after a boundary gets position
                        // 0 in its section.
                        adontadInterval = 0;
                    }
                }

                switch (vehicleBasicInfo.getCategory()) {
                    // Unknown and NewsFeedAd items add nothing, yet still advance adontadInterval
                    // below, so the next vehicle's position in its section skips over them.
                    case Unknown: {
                        break;
                    }
                    case NewsFeedAd: {
                        break;
                    }
                    case BannerAd: {
                        searchResultSectionItems.addItem(new AdBannerSectionItem(searchResultInterface.getBannerAdController()));
                        break;
                    }

                    case LargeBannerAd: {
                        searchResultSectionItems.addItem(new AdBannerSectionItemLarge(searchResultInterface.getBannerAdController()));
                        break;
                    }

                    default: {
                        // Offsets the vehicle's position by the top ads placed so far: with 12
                        // regular vehicles before it and topAdCounter 2, the item gets position
                        // 14; while the counter is -1 no offset applies.
                        int MPDOffset = topAdCounter == -1 ? 0 : topAdCounter;
                        searchResultSectionItems.addItem(createRegularVehicleItem(
                                vehicleBasicInfo,
                                searchResultInterface,
                                currentPosition + MPDOffset,
                                baseSrpSectionList.size(),
                                adontadInterval,
                                adLocation));
                        // When this vehicle is the controller's saved position, the host gets the
                        // mixed-list index i plus the ad offset, so banner rows before it are
                        // counted too.
                        if (currentPosition == searchController.getPosition()) {
                            searchResultInterface.setCurrentPositionIncludeTopAd(i + MPDOffset);
                        }
                        currentPosition++;
                        justFillTopAd = false;
                    }
                }
                // Counts every list item, banners and empty categories included; the divider pass
                // skips this through continue.
                adontadInterval = adontadInterval + 1;
            }

            // Add section
            baseSrpSectionList.add(searchResultSectionItems);
            // Add footer
            baseSrpSectionList.add(new VehicleFooterSection(searchController));
        }

        return baseSrpSectionList;
    }

    /**
     * Position of an ad in the combined list, after each earlier ad and its interval of vehicles:
     * interval 5 with counter 0 gives 5, counter 1 gives 2*5+1 = 11.
     */
    private static int computeTopAdPosition(int topAdInterval, int topAdCounter) {
        return ((topAdCounter + 1) * topAdInterval) + topAdCounter;
    }

    /**
     * A null section counts as ending in a regular vehicle; otherwise only the type of the last
     * item is checked.
     */
    private static boolean isLastItemRegularVehicle(BaseSrpSection searchResultSectionItems) {
        if (searchResultSectionItems == null) {
            return true;
        }
        return searchResultSectionItems.getItem(searchResultSectionItems.getItemCount() - 1) instanceof RegularVehicleSectionItem;
    }

    public static ArrayList<BaseSrpSection> generateSections(ATVehicle atVehicle,
                                                             SearchResultInterface searchResultInterface,
                                                             AdLocationHelper.AdLocation adLocation,
                                                             SearchParameters defaultSortSearchParameters) {
        // Any location other than regular search or dealer page returns null rather than an empty
        // list.
        switch (adLocation) {
            case REGULAR_SEARCH_RESULT:
                return buildResultSections(searchResultInterface, adLocation, defaultSortSearchParameters);
            case DEALER_PAGE_RESULT:
                return buildDealerPageSections(atVehicle, searchResultInterface, adLocation);
            default:
                return null;
        }
    }

    /**
     * Active top spot and XPL vehicles are left out of dealer page results; the same test marks
     * priority vehicles in the regular builder.
     */
    public static boolean isDealerPageVehicleFilteredOut(ATVehicle vehicle) {
        return vehicle.isActiveTopSpot() || vehicle.isActiveXPL();
    }
}
