/*
 * Turns one page of vehicle results into a list of VehicleBasicInfo items and inserts ad
 * placeholders into it. A config set through setNationalBannerNewsfeedSRPConfig maps overall
 * result positions to an ad category. Each position on the page with a NewsFeedAd, BannerAd or
 * LargeBannerAd entry gets a placeholder of that category, placed before the vehicle at that
 * position. With no config, or an empty one, the vehicles come back unchanged in page order.
 */
package ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads;

import android.util.SparseArray;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

public class ThirdPartyAdsInjector {
    /**
     * Keys are positions on the same scale as startPosition; this stays null, which turns ads off,
     * until the setter runs.
     */
    private SparseArray<VehicleCategory> bodyTypeAdConfig;

    /**
     * Each insert helper returns false and leaves the list unchanged when the index is at or past
     * the end, so a placeholder is never appended after the last vehicle; otherwise it inserts an
     * item built from two nulls, false and the ad category.
     */
    private boolean insertBannerAd(ArrayList<VehicleBasicInfo> arrayList, int i) {
        if (i >= arrayList.size()) {
            return false;
        }
        arrayList.add(i, new VehicleBasicInfo(null, null, false, VehicleCategory.BannerAd));
        return true;
    }

    private boolean insertLargeBannerAd(ArrayList<VehicleBasicInfo> arrayList, int i) {
        if (i >= arrayList.size()) {
            return false;
        }
        arrayList.add(i, new VehicleBasicInfo(null, null, false, VehicleCategory.LargeBannerAd));
        return true;
    }

    private boolean insertNewsFeedAd(ArrayList<VehicleBasicInfo> arrayList, int i) {
        if (i >= arrayList.size()) {
            return false;
        }
        arrayList.add(i, new VehicleBasicInfo(null, null, false, VehicleCategory.NewsFeedAd));
        return true;
    }

    /**
     * Every vehicle is converted before any insertion, so list indexes start equal to page
     * offsets; the loop bound reads the growing list size, so each insertion widens the position
     * range by one, and an entry reached only through that extra range fails the end check.
     */
    public ArrayList<VehicleBasicInfo> insertNewsFeedsAndBannerAdsPerPage(PaginateResult<ATVehicle> paginateResult, int startPosition) {
        ArrayList<VehicleBasicInfo> arrayList = new ArrayList<>();
        for (ATVehicle vehicle : paginateResult.getDataList()) {
            arrayList.add(vehicle.toVehicleBasicInfo());
        }
        SparseArray<VehicleCategory> adConfig = this.bodyTypeAdConfig;
        if (adConfig != null && adConfig.size() != 0) {
            int pageIndex = paginateResult.getPageIndex();
            int originalSize = arrayList.size();
            int insertedCount = 0;
            // Config keys are overall result positions; startPosition is where this page begins.
            for (int position = startPosition; position < arrayList.size() + startPosition; position++) {
                // Earlier placeholders push later vehicles right by insertedCount. Example:
                // startPosition 20, ten vehicles, entries at 22 and 25: position 22 gives index 2
                // and the list grows to 11, then position 25 gives 25 - 20 + 1 = 6, just before
                // the vehicle for position 25.
                int listIndex = position - startPosition + insertedCount;
                VehicleCategory category = this.bodyTypeAdConfig.get(position);
                if (category != null) {
                    switch (category) {
                        case NewsFeedAd:
                            if (insertNewsFeedAd(arrayList, listIndex)) {
                                insertedCount++;
                                // The size must equal the original count plus every ad inserted so
                                // far; on a mismatch the error goes to TMGLog and the break leaves
                                // only the switch, so later positions are still handled.
                                if (arrayList.size() != originalSize + insertedCount) {
                                    TMGLog.eLogErrorAndCrashInDev("NewsfeedAd",
                                            "failed to insert newsfeed ad to page " + pageIndex, true);
                                    break;
                                }
                                if (ATLog.DEBUG_V_ON) {
                                    ATLog.v("NewsfeedAd", "added newsfeed ad to page " + pageIndex);
                                }
                            }
                            break;
                        case BannerAd:
                            if (insertBannerAd(arrayList, listIndex)) {
                                insertedCount++;
                                if (arrayList.size() != originalSize + insertedCount) {
                                    TMGLog.eLogErrorAndCrashInDev("BannerAd",
                                            "failed to insert banner ad to page " + pageIndex, true);
                                    break;
                                }
                                if (ATLog.DEBUG_V_ON) {
                                    ATLog.v("BannerAd", "added banner ad to page " + pageIndex);
                                }
                            }
                            break;
                        // LargeBannerAd uses the BannerAd log tag and messages.
                        case LargeBannerAd:
                            if (insertLargeBannerAd(arrayList, listIndex)) {
                                insertedCount++;
                                if (arrayList.size() != originalSize + insertedCount) {
                                    TMGLog.eLogErrorAndCrashInDev("BannerAd",
                                            "failed to insert banner ad to page " + pageIndex, true);
                                    break;
                                }
                                if (ATLog.DEBUG_V_ON) {
                                    ATLog.v("BannerAd", "added banner ad to page " + pageIndex);
                                }
                            }
                            break;
                        // Any other category at a configured position adds nothing.
                        default:
                            break;
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Applies to later calls only; null or an empty array turns insertion off.
     */
    public void setNationalBannerNewsfeedSRPConfig(SparseArray<VehicleCategory> sparseArray) {
        this.bodyTypeAdConfig = sparseArray;
    }
}
