/*
 * Translates between flat list positions and sectioned search results. The first section has no
 * header, and each later section is preceded by one header cell and holds topAdInterval organic
 * rows. With third-party ads off, positions follow fixed arithmetic on the interval. With them on,
 * each section's first row is the previous section's first row plus the news feed and banner ad
 * slots falling in it, stored in sectionFirstRowCache. A server top ad count of 0 collapses
 * everything into one headerless section, and invalid arguments are logged with a state dump
 * before IllegalArgumentException is thrown.
 */
package ca.zalbezo.userapp.legacy.ui.adapter;

import android.util.Pair;
import android.view.View;

import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * Maps list positions of search results to sections separated by top ad headers.
 */
public class TopAdSectionManager {

    /**
     * Gates the verbose per-section log in getAllAdsCountWOHeaderInSection.
     */
    public static final Boolean DEBUG_POSITION = false;
    /**
     * Number of organic rows each section holds before the next header.
     */
    private final int topAdInterval;

    // cache a map of {section} => {1st row record position with headers}
    private HashMap<Integer, Integer> sectionFirstRowCache = new HashMap<>();

    /**
     * Only the keys are read here: each map's size is subtracted in getRealNumberOrganicAds, and
     * each key that falls in a section's range pushes later section starts down by one; a null map
     * counts as no ads.
     */
    private HashMap<Integer, View> newsFeedAdViewCache = null; // mapping between {list position w/o header index} and {view index}
    private HashMap<Integer, View> bannerAdViewCache = null; // mapping between {list position w/o header index} and {view index}

    /**
     * Top ad count reported by the server; -1 until it is set, 0 means no top ads.
     */
    private int serverTopAdCount = -1;
    /**
     * Chooses, in every position method, between fixed arithmetic on topAdInterval and the cached
     * layout that counts ads.
     */
    private boolean thirdPartyAdEnabled = false;

    /**
     * Indexed by position without headers; its size includes the ad view slots, which
     * getRealNumberOrganicAds subtracts.
     */
    private ArrayList<ATVehicle> organicAds;

    public TopAdSectionManager(int topAdOrganicInterval) {
        this.topAdInterval = topAdOrganicInterval;
        // Third-party ads count as enabled when either the news feed or the search-result banner
        // ad is on.
        thirdPartyAdEnabled = (MobileClientSettings.isNewsFeedEnabled() || DFPAdHelper.shouldShowBannerAd(DFPAdHelper.BannerAdLocation.SEARCH_RESULT_SCREEN));
        ATLog.v("at_srp", "TopAdSectionManager mTopAdOrganicInterval=" + topAdOrganicInterval + " mIsThirdPartyAdEnabled=" + thirdPartyAdEnabled);

    }

    public TopAdSectionManager(int topAdOrganicInterval, boolean thirdPartyAdEnabled) {
        this.topAdInterval = topAdOrganicInterval;
        this.thirdPartyAdEnabled = thirdPartyAdEnabled;
    }

    /**
     * @param sectionIdx is inclusive
     */
    private void cacheSectionsUpTo(int sectionIdx) {
        // Clamps to the last section, then fills the cache in order from section 0, so each lookup
        // finds its predecessor already cached and the recursion stays one level deep.
        int totalSecions = numberOfSections();
        if (sectionIdx >= totalSecions) {
            sectionIdx = (totalSecions - 1);
        }
        for (int i = 0; i <= sectionIdx; i++) {
            getFirstRowListPosWithHeadersInSection(i);
        }
    }


    /**
     * Counts the cached ad positions within [start, end]
     */
    private int countAdsInRange(HashMap<Integer, View> allNonOrganicAdsCache, int start, int end) {
        // Both ends are inclusive. Example: keys {3, 15} in the range [0, 10] give 1.
        int count = 0;
        if (allNonOrganicAdsCache != null) {
            Set<Integer> keys = allNonOrganicAdsCache.keySet();
            for (Integer idx : keys) {
                if (idx >= start && idx <= end) {
                    count++;
                }
            }
        }
        return count;
    }

    private int bannerAdViewCount() {
        int count = 0;
        if (bannerAdViewCache != null) {
            count = bannerAdViewCache.size();
        }
        return count;
    }

    /**
     * Without third-party ads this is just topAdInterval. With them it is the gap between this
     * section's first row and the next section's first row, less one for the header: first rows 11
     * and 22 give 10 rows.
     */
    public int getAllAdsCountWOHeaderInSection(int section) {
        int count = this.topAdInterval;
        if (thirdPartyAdEnabled) {
            int firstAdIdx = getFirstRowListPosWithHeadersInSection(section);
            int nextFirstAdIdx = getFirstRowListPosWithHeadersInSection(section + 1);
            count = nextFirstAdIdx - firstAdIdx - 1;
            if (DEBUG_POSITION) {
                ATLog.v("at_srp", "getAllAdsCountWOHeaderInSection for section" + section
                        + " defaultInterval=" + this.topAdInterval + " start=" + firstAdIdx + " nextSectionStart=" + nextFirstAdIdx + " nonTopAdCount=" + count);
            }
        }
        return count;
    }

    public int getCurrentSearchPageWithMobileBoostCount(int adPos) {
        // Counts vehicles with a mobile boost provision in the page of 20 results that holds
        // adPos; throws if adPos falls outside the results.
        Pair<Integer, Integer> range = getAdSearchPagePositionRange(adPos);
        ArrayList<ATVehicle> adsInPage = getSearchResults();
        int count = 0;
        for (int i = range.first; i < range.second; i++) {
            ATVehicle atVehicle = adsInPage.get(i);
            if (atVehicle.hasMobileBoostProvision()) {
                count++;
            }
        }
        return count;
    }

    /**
     * @param adOrganicPosition is ad position in organic search result. Its possible range is [0, n) where n is the size of organic ads
     * @return a tuple [startPosition, endPosition) in the organic resutls its page belongs to
     */
    public Pair<Integer, Integer> getAdSearchPagePositionRange(int adOrganicPosition) {
        Pair<Integer, Integer> range;
        int rangeStart;
        int rangeEnd;
        int organicSectionSize = getNumberOfOrganicAds();
        // Empty results, or a position outside [0, size), are logged and rejected.
        if (organicSectionSize == 0 || adOrganicPosition < 0 || adOrganicPosition >= organicSectionSize) {
            String info = "adOrganicPosition " + adOrganicPosition + " exceeds range organicAdsCount =" + organicSectionSize;
            logTopAdState(info);
            throw new IllegalArgumentException(info);
        }

        // Pages are 20 results long: position 45 gives [40, 60), cut to [40, 52) when there are 52
        // results.
        rangeStart = adOrganicPosition / 20 * 20;
        rangeEnd = rangeStart + 20;
        if (rangeEnd > organicSectionSize) {
            rangeEnd = organicSectionSize;
        }
        range = new Pair<>(rangeStart, rangeEnd);
        return range;
    }

    public int getFirstRowListPosWithHeadersInSection(int section) {
        int result;

        // Cached values stay until reset, so later changes to the ad view maps do not move
        // sections already computed.
        Integer firstRowInSection = sectionFirstRowCache.get(section);
        if (firstRowInSection != null) {
            return firstRowInSection;
        }

        int preSectionIdx = section - 1;
        // This product is kept only for section 0 (clamped to 0) and when third-party ads are off;
        // otherwise the branch below replaces it.
        result = preSectionIdx * topAdInterval;
        if (result < 0) {
            result = 0;
        }

        if (section == 0) {
            sectionFirstRowCache.put(section, result);
            return result;
        }

        if (thirdPartyAdEnabled) {
            int preSectionStartAdIdx;
            if (sectionFirstRowCache.containsKey(preSectionIdx)) {
                preSectionStartAdIdx = sectionFirstRowCache.get(preSectionIdx);
            } else {
                // compute the earlier sections first
                cacheSectionsUpTo(preSectionIdx);
                preSectionStartAdIdx = sectionFirstRowCache.get(preSectionIdx);
            }
            // Subtracting one header per earlier section turns the previous section's start into a
            // position without headers, which is the key space of the ad view maps.
            int sectionStartAdIdx = preSectionStartAdIdx - preSectionIdx;
            int preSectionEndAdIdx = sectionStartAdIdx + topAdInterval;
            int nonAdCount = getNumberOfNonOrganicAds(sectionStartAdIdx, preSectionEndAdIdx);
            // Example with interval 10: section 1 starts at 0 + 0 + 10 + 1 = 11 (header at 10),
            // and a banner at key 3 makes it 12. From 11, section 2 counts ads keyed in [10, 20]
            // and, with none, starts at 22.
            result = preSectionStartAdIdx + nonAdCount + topAdInterval + 1;
        }

        sectionFirstRowCache.put(section, result);
        return result;
    }

    public int getNumberOfNonOrganicAds(int start, int end) {
        int newsFeedCount = countAdsInRange(newsFeedAdViewCache, start, end);
        int bannerCount = countAdsInRange(bannerAdViewCache, start, end);
        return (newsFeedCount + bannerCount);
    }

    public int getNumberOfOrganicAds() {
        // Raw list size with ad view slots included; a null list counts as 0.
        return organicAds == null ? 0 : organicAds.size();
    }

    public int getRealNumberOrganicAds() {
        // Number of real vehicles: the list size less the sizes of both ad view maps.
        return getNumberOfOrganicAds() - newsFeedAdViewCount() - bannerAdViewCount();
    }

    public ATVehicle getRowItem(int section, int row) {
        if (organicAds == null) {
            String info = "No downloaded organic ads yet";
            logTopAdState(info);
            throw new IllegalArgumentException(info);
        }

        // Throws through getRowListPosWOHeaders if the row lies outside the section.
        int rowListPosWithoutHeader = getRowListPosWOHeaders(section, row);
        return organicAds.get(rowListPosWithoutHeader);
    }

    /**
     * @param section should be in range [0, n)
     * @param row     should be in range [0, n).
     * @return is a int in range [0, n]
     */
    public int getRowListPosWOHeaders(int section, int row) {
        int ret;

        if (row < 0 || section < 0) {
            String info = "Invalid row " + row + " in section " + section;
            logTopAdState(info);
            throw new IllegalArgumentException(info);
        }

        // The per-section row limit is skipped when the server reports zero top ads, because there
        // is then only one section.
        if (serverTopAdCount != 0 && (row >= getAllAdsCountWOHeaderInSection(section))) {
            String info = "Invalid row " + row + " in section " + section;
            logTopAdState(info);
            throw new IllegalArgumentException(info);
        }
        if (section < 0) {
            String info = "Section number should not be negative " + section;
            logTopAdState(info);
            throw new IllegalArgumentException(info);
        }

        if (thirdPartyAdEnabled) {
            int firstRowInSection = getFirstRowListPosWithHeadersInSection(section);
            int sectionHeaderCount = section;
            // Example: in section 1 starting at 11, row 0 is at 11 - 1 + 0 = 10 without headers.
            int realAdPositionInSection = firstRowInSection - sectionHeaderCount + row;
            ret = realAdPositionInSection;
        } else {
            // Every section before this one holds exactly topAdInterval rows.
            ret = section * topAdInterval + row;
        }

        return ret;
    }

    public ArrayList<ATVehicle> getSearchResults() {
        return organicAds;
    }

    /**
     * @param pos is row position with header views in list view
     *            Here we take the Banner ad and Native ad view as organic AD item in list view.
     */
    public int getSection(int pos) {
        // With no server top ads there are no headers, so every position is in section 0.
        if (serverTopAdCount == 0) {
            return 0;
        }

        int section = 0;
        if (thirdPartyAdEnabled) {
            // Header position of section 1; any position before it is in section 0.
            int firstRecordIdx = getFirstRowListPosWithHeadersInSection(1) - 1;
            if (pos >= firstRecordIdx) {
                // Takes the last section whose header position is at or before pos, so a header
                // belongs to the section it opens.
                for (int i = 1; i < numberOfSections(); i++) {
                    int startRecordInSection = getFirstRowListPosWithHeadersInSection(i);
                    if ((startRecordInSection - 1) <= pos) {
                        section = i;
                    }
                }
            }
        } else {
            if (pos < topAdInterval) {
                section = 0;
            } else {
                // Each later section spans its header plus topAdInterval rows. Example with
                // interval 10: positions 0-9 are section 0, positions 10-20 are section 1 (header
                // at 10), and 21 starts section 2.
                section = 1 + (pos - topAdInterval) / (topAdInterval + 1); // Notes:mTopAdOrganicInterval + 1
            }
        }
        return section;
    }

    public int getServerTopAdCount() {
        return serverTopAdCount;
    }

    public boolean hasSectionHeaderView(int section) {
        if (serverTopAdCount == 0) {
            return false;
        }
        // While top ads are present, every section except the first has a header.
        return section != 0;
    }

    private int newsFeedAdViewCount() {
        int count = 0;
        if (newsFeedAdViewCache != null) {
            count = newsFeedAdViewCache.size();
        }
        return count;
    }

    /**
     * Sends the message, together with the result count, the interval, the server count, the ad
     * map sizes and the cached section starts sorted by section, to both the log and crash
     * reports; every throw in this class calls it first.
     */
    private void logTopAdState(String info) {
        StringBuilder sectionStart = new StringBuilder();
        try {
            Object[] sections = sectionFirstRowCache.keySet().toArray();
            Arrays.sort(sections);
            for (Object sectionIdx : sections) {
                Integer startPos = sectionFirstRowCache.get(sectionIdx);
                sectionStart.append(" ");
                sectionStart.append("sec_");
                sectionStart.append(sectionIdx);
                sectionStart.append("=>");
                sectionStart.append("sta_");
                sectionStart.append(startPos);
            }
        } catch (Exception e) {
            String message = "build mSectionFirstRowListPosWithHeadersCache key array failed";
            // A failure while building the dump is reported separately, and the state log still
            // goes out with whatever was gathered.
            TMGLog.eLogErrorAndCrashInDev("at_data", message, e, true);
        }
        String stateLog = info +
                " info: " +
                " organicAds=" + getNumberOfOrganicAds() +
                " topAdInterval=" + topAdInterval +
                " ServerTotalTopAdCount=" + serverTopAdCount +
                " newsfeedAdViewCache=" + newsFeedAdViewCount() +
                " bannerAdViewCache=" + bannerAdViewCount() +
                " sectionStart=" + sectionStart.toString();

        ATLog.e("topad", stateLog);
        CrashlyticsHelper.log(stateLog);
    }

    /**
     * @param section is valid section for header
     * @return integer should be in range [0, n); throws for an invalid section
     */
    public int numberOfCellsBeforeSection(int section) {
        int result;

        if (section < 0) {
            String log = "section is " + section;
            logTopAdState(log);
            throw new IllegalArgumentException(log);
        }
        int totalSecions = numberOfSections();
        if (section >= totalSecions) {
            String log = "section " + section + " >= numberOfSections " + totalSecions;
            logTopAdState(log);
            throw new IllegalArgumentException(log);
        }

        if (section == 0) {
            result = 0;
        } else if (thirdPartyAdEnabled) {
            // The cell just before the first row is the section's header, so this counts every
            // cell before that header.
            int firstRowInSectionZero = getFirstRowListPosWithHeadersInSection(section) - 1;
            result = firstRowInSectionZero;
        } else {
            // Example with interval 10: section 1 has 10 cells before it, and section 2 has 21
            // (two groups of rows plus one header).
            result = (section - 1) * (topAdInterval + 1) + topAdInterval;
        }

        return result;
    }

    /**
     * if there is no topad configure on server side, topad count is 0
     *
     * @param section should be in range [0, n)
     * @return the number of data rows in the section, excluding the section header
     */
    public int numberOfRows(int section) {
        if (section < 0) {
            String log = "Invalid section " + section;
            logTopAdState(log);
            throw new IllegalArgumentException(log);
        }

        int totalSecions = numberOfSections();
        if (section >= totalSecions) {
            String log = "Invalid section " + section + " totalSecions=" + totalSecions;
            logTopAdState(log);
            throw new IllegalArgumentException(log);
        }

        if (serverTopAdCount == 0) {
            // One section holding every entry, ad view slots included.
            return organicAds.size();
        }

        int lastSectionRowNumber;
        int listOrganicAdCount = organicAds.size();
        if (section + 1 == totalSecions) {
            if (thirdPartyAdEnabled) {
                // The last section takes whatever remains after its start, measured without
                // headers.
                lastSectionRowNumber = listOrganicAdCount - (getFirstRowListPosWithHeadersInSection(section) - section);
            } else {
                // Example: with 25 entries and interval 10, the last section (section 2) holds 25
                // - 20 = 5 rows.
                lastSectionRowNumber = listOrganicAdCount - section * topAdInterval;
            }
        } else {
            lastSectionRowNumber = getAllAdsCountWOHeaderInSection(section);
        }

        return lastSectionRowNumber;
    }

    /**
     * @return should be Integer >= 0
     */
    public int numberOfSections() {
        int ret = 0;
        if (organicAds == null || organicAds.size() == 0) {
            ret = 0;
        } else if (serverTopAdCount == 0) {
            ret = 1;
        } else {
            // Example: 25 real vehicles at interval 10 give 3 sections. A count of -1 (not yet
            // set) also takes this path.
            ret = (int) Math.ceil(getRealNumberOrganicAds() * 1.0 / topAdInterval);
        }
        return ret;
    }

    public int numberOfTotalCells() {
        // One header for each section after the first, plus every entry: 3 sections and 27 entries
        // give 29 cells.
        return Math.max(numberOfSections() - 1, 0) + getNumberOfOrganicAds();
    }

    /**
     * Clears the stored results list itself, since the setter keeps the caller's reference, and
     * clears the section cache; the ad view maps are left alone. With uninstall the count goes
     * back to unset (-1), otherwise to 0, the layout with one headerless section.
     */
    public void reset(boolean uninstall) {
        if (organicAds != null) {
            organicAds.clear();
        }
        sectionFirstRowCache.clear();
        // If there is no topAd configuration on server, it is always 0.
        serverTopAdCount = uninstall ? -1 : 0;
    }

    /**
     * Replacing an ad view map does not clear sectionFirstRowCache, so section starts computed
     * earlier stay until reset.
     */
    public void setBannerListPosWOHeadersCache(HashMap<Integer, View> ads) {
        bannerAdViewCache = ads;
    }

    public void setNewsFeedListPosWOHeadersCache(HashMap<Integer, View> ads) {
        newsFeedAdViewCache = ads;
    }

    public void setOrganicSearchResults(ArrayList<ATVehicle> organicSearchResults) {
        this.organicAds = organicSearchResults;
    }

    public void setServerTopAdCount(int topAdCount) {
        // -1 (unset) and any non-negative count are accepted.
        if (topAdCount < -1) {
            String log = "Invalid server topad count " + topAdCount;
            logTopAdState(log);
            throw new IllegalArgumentException(log);
        }
        // set new top ad count
        serverTopAdCount = topAdCount;
    }

    @Override
    public String toString() {
        String ret;
        // Debug dump of the layout state; any failure while building it falls back to
        // Object.toString.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("TopAdSectionManager");

            builder.append("\n mDownloadedOrganicAds count =" + (organicAds != null ? organicAds.size() : 0));

            builder.append("\n mIsThirdPartyAdEnabled=" + thirdPartyAdEnabled);

            builder.append("\n mServerTotalTopAdCount=" + serverTopAdCount);
            builder.append("\n mTopAdOrganicInterval=" + topAdInterval);

            if (bannerAdViewCache != null) {
                builder.append("\n mBannerAdViewListPosWOHeadersCache positions:");
                for (Integer section : bannerAdViewCache.keySet()) {
                    builder.append(" ").append(section);
                }
            }
            if (newsFeedAdViewCache != null) {
                builder.append("\n mNewsfeedAdViewListPosWOHeadersCache positions:");
                for (Integer section : newsFeedAdViewCache.keySet()) {
                    builder.append(" ").append(section);
                }
            }

            if (sectionFirstRowCache != null) {
                builder.append("\n mSectionFirstRowListPosWithHeadersCache positions:");
                Set<Integer> sections = sectionFirstRowCache.keySet();
                for (Integer section : sections) {
                    Integer startPos = sectionFirstRowCache.get(section);
                    builder.append(section + "=>" + startPos + ",");
                }
            }
            ret = builder.toString();
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev("at_srp", e.toString(), true);
            ret = super.toString();
        }

        return ret;
    }
}
