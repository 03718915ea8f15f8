/*
 * Reads and writes the search history, cached owner review, saved vehicle and saved search tables
 * through the application's TraderDB. storeSearchHistory builds search history rows from
 * SearchParameters via createSearchHistoryContentValues. readSearchHistory reads them back into
 * SearchHistory objects using the fixed columns projection, and trimSearchHistory caps their
 * count. Saved vehicle and saved search access goes through SSODBHelper. The synchronized methods
 * lock on this class, which is a different lock from SSODBHelper's, and saveVehicleAsSavedVehicle
 * and searchExists take no lock of their own here.
 */
package ca.zalbezo.userapp.legacy.provider;

import android.content.ContentValues;
import android.database.Cursor;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.ownerreview.OwnerReview;
import ca.zalbezo.userapp.model.search.SearchHistory;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.security.InvalidParameterException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchContentProviderHelper {

    /**
     * Projection for every search history read. readSearchHistory finds each column by its
     * position in this array, so any cursor passed to it must come from a query that used this
     * array unchanged.
     */
    private static final String[] columns = new String[]{
            "body_type",
            "category",
            "condition",
            "make",
            "model",
            "search_date",
            "end_price",
            "start_price",
            "_id"
    };

    /**
     * Maps each column name to its index in columns and is filled once by the static block.
     * Looking up a name not listed returns null, which throws when unboxed to int.
     */
    private static final HashMap<String, Integer> columnIndexes = new HashMap<>();

    static {
        for (int i = 0; i < columns.length; ++i) {
            columnIndexes.put(columns[i], i);
        }
    }

    /**
     * Reads the row the cursor currently points at; the caller positions and closes the cursor. A
     * null cursor is logged through TMGLog and yields null.
     */
    private static synchronized SearchHistory readSearchHistory(final Cursor cursor) {
        SearchHistory result = null;
        if (cursor != null){
            String bodyType = cursor.getString(columnIndexes.get("body_type"));
            VehicleCategory category = VehicleCategory.fromName(cursor.getString(columnIndexes.get("category")));
            String condition = cursor.getString(columnIndexes.get("condition"));
            String make = cursor.getString(columnIndexes.get("make"));
            String model = cursor.getString(columnIndexes.get("model"));
            long searchDate = cursor.getLong(columnIndexes.get("search_date"));
            int endPrice = cursor.getInt(columnIndexes.get("end_price"));
            int startPrice = cursor.getInt(columnIndexes.get("start_price"));
            int id = cursor.getInt(columnIndexes.get("_id"));

            result = new SearchHistory(
                    id,
                    bodyType,
                    make,
                    model,
                    startPrice,
                    endPrice,
                    condition,
                    category,
                    searchDate);
        }else{
            TMGLog.eLogErrorAndCrashInDev("at_data", "search history cursor null", true);
        }
        return result;
    }

    /**
     * Maps Integer.MAX_VALUE to 0 and leaves every other value as is, so 25000 stays 25000 and
     * 2147483647 becomes 0. As a result, a stored 0 can stand for either an actual 0 or MAX_VALUE.
     */
    private static int zeroIfMaxValue(final int value){
        int endPrice = 0;
        if (value != Integer.MAX_VALUE){
            endPrice = value;
        }
        return endPrice;
    }

    /**
     * New and used together give "any", new only gives "new", and used only gives "used". With
     * neither new nor used the result is an empty string. That case is logged as an error only
     * when preOwned is also false, so preOwned alone returns "" silently.
     */
    private static String getVehicleCondition(boolean newValue, boolean usedValue, boolean preOwned){
        String condition = "";
        if (newValue && usedValue){
            condition = "any";
        }else if (newValue && !usedValue){
            condition = "new";
        }else if (!newValue && usedValue){
            condition = "used";
        }else if (!newValue && !usedValue && !preOwned){
            TMGLog.eLogErrorAndCrashInDev("at_data", "getVehicleCondition all new and used and cpo are false.", true);
        }
        return condition;
    }

    /**
     * Clears all cached owner review data.
     * @return true if the delete returned a non-negative row count, otherwise false
     */
    public static synchronized boolean clearCachedOwnerReviewData(){
        // Null where clause and args put no filter on deleteReview, so every review row is
        // targeted.
        long deletedRows = TraderApplication.getTraderDB().deleteReview(null, null);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "clearCachedOwnerReviewData delete " + deletedRows);
        }
        return deletedRows >= 0;
    }

    /**
     * Keys match the columns names except _id, which is not set here. minPrice goes to
     * start_price, maxPrice goes to end_price, and searchDate is stored as given.
     */
    public static ContentValues createSearchHistoryContentValues(String make, String model, String bodyType, String category, String condition, long searchDate, int minPrice, int maxPrice){
        ContentValues searchValues = new ContentValues();
        searchValues.put("make"                      , make);
        searchValues.put("model"                     , model);
        searchValues.put("body_type"                 , bodyType);
        searchValues.put("category", category);
        searchValues.put("condition", condition);
        searchValues.put("search_date", searchDate);
        searchValues.put("start_price", minPrice);
        searchValues.put("end_price", maxPrice);
        return searchValues;
    }

    /**
     * @return all SearchHistory, newest _id first
     */
    public static synchronized ArrayList<SearchHistory> getAllSearchHistory() {
        ArrayList<SearchHistory> searchHistoryList = new ArrayList<>();

        Cursor cursor = TraderApplication.getTraderDB().querySearchHistory(columns, null, null, "_id DESC");
        try{
            // An empty table gives an empty list rather than null. The cursor is non-null inside
            // the loop, so readSearchHistory never adds a null here.
            if(cursor != null && cursor.moveToFirst()) {
                do {
                    SearchHistory newItem = readSearchHistory(cursor);
                    searchHistoryList.add(newItem);
                } while(cursor.moveToNext());
            }
        }finally {
            IOHelper.closeCursor(cursor);
        }
        return searchHistoryList;
    }

    /**
     * Retrieves cached owner review data for a given sequence and search id.
     *
     * @return the cached {@link OwnerReview}, or null if none is found
     */
    public static synchronized OwnerReview getCachedOwnerReviewData(int sequenceNo, long searchID){
        TraderDB db = TraderApplication.getTraderDB();
        final String[] projection = new String[] {"review_json"};
        String whereClause = "review_sequence_no =? and review_search_id=?";
        String[] selectionArgs = new String[] {String.valueOf(sequenceNo), String.valueOf(searchID)};

        // sequenceNo and searchID are bound as strings. Only the first matching row's review_json
        // is parsed, and an empty or null JSON string leaves the result null.
        Cursor cursor = db.queryReview(projection, whereClause, selectionArgs, null);
        OwnerReview ownerReview = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                final String incomingReviewsJSON = cursor.getString(0);
                if (StringHelper.isNotEmpty(incomingReviewsJSON)) {
                    ownerReview = OwnerReview.fromJSON(incomingReviewsJSON);
                }
            }
        }finally {
            if (cursor !=null && !cursor.isClosed()) cursor.close();
        }
        return ownerReview;
    }

    /**
     * Gets the most recent {@link SearchHistory} to use in ads.
     *
     * This excludes searches whose category starts with NewsfeedView.
     * @return {@link SearchHistory} object, otherwise null if none found.
     */
    public static synchronized SearchHistory getMostRecentSearchHistoryForSplashPlusAd(){
        SearchHistory searchHistory = null;
        // NOT LIKE with a trailing % excludes categories that begin with NewsfeedView, and
        // SQLite's LIKE ignores ASCII case by default. A row with a null category also drops out,
        // because NOT LIKE on NULL is not true.
        final String selection = "category NOT LIKE ?";
        final String[] selectionArgs = new String[]{"NewsfeedView%"};
        // "Most recent" here means highest _id, not latest search_date. The sort string also
        // carries LIMIT 1, and only the first row is read.
        final Cursor cursor = TraderApplication.getTraderDB().querySearchHistory(columns, selection, selectionArgs, "_id DESC LIMIT 1");
        try{
            if(cursor != null && cursor.moveToFirst()) {
                searchHistory = readSearchHistory(cursor);
            }
        }finally {
            IOHelper.closeCursor(cursor);
        }
        return searchHistory;
    }

    /**
     * Stores a {@link ATVehicle} as a saved vehicle in the local SQLite db unless it is already saved.
     *
     * @return true if already saved or inserted, false if the insert failed
     */
    public static boolean saveVehicleAsSavedVehicle(ATVehicle vehicle, String savedNote){
        boolean alreadySaved = false;

        // The columns are qualified with saved_vehicle because the query joins the vehicle table,
        // which also has foreign_id and source_id.
        Cursor cursor = SSODBHelper.querySavedVehicle(
                TraderApplication.getTraderDB(),
                new String[]{"saved_vehicle.foreign_id"},
                "saved_vehicle.foreign_id=? and saved_vehicle.source_id=?",
                new String[] {vehicle.getForeignID(), Integer.toString(vehicle.getSourceID())},
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                alreadySaved = true;
            }
        }finally {
            IOHelper.closeCursor(cursor);
        }

        // An existing entry is left untouched, including its note, and the method still returns
        // true.
        if (!alreadySaved) {
            ContentValues values = new ContentValues(13);
            final int saved = 0;
            // timestamp stores epoch seconds, while search history search_date stores
            // milliseconds.
            final ZonedDateTime timeSaved = ZonedDateTime.now(ZoneId.of("UTC"));
            final String TIME_SAVED_FORMAT = "dd/MM/yyy h:mm:ss a";
            // The time is formatted in UTC with the default locale. If that locale writes the
            // AM/PM marker as a.m. or p.m., the replace calls on the time_saved line turn it into
            // AM or PM. The three y letters still print the full year.
            final DateTimeFormatter dtf = DateTimeFormatter.ofPattern(TIME_SAVED_FORMAT);
            values.put("foreign_id", vehicle.getForeignID());
            values.put("source_id", vehicle.getSourceID());
            values.put("expired", saved);
            values.put("timestamp", timeSaved.toInstant().getEpochSecond());
            values.put("title", vehicle.toYMMTString());
            values.put("short_title", vehicle.getTrim());
            // note is put only when non-empty, so an empty note leaves that column out of the
            // insert.
            if (!StringHelper.isEmpty(savedNote)) {
                values.put("note", savedNote);
            }
            values.put("time_saved", timeSaved.format(dtf).replace("a.m.", "AM").replace("p.m.","PM"));
            values.put("category_id", vehicle.getCategoryLevel2Unit().toString());
            // The enum ordinal is stored, so reordering that enum's constants changes what
            // existing rows refer to.
            values.put("category_enum", vehicle.getCategory().ordinal());
            values.put("PdnEnabled", vehicle.isPdnEnabled());
            values.put("SavedEnabled", vehicle.isSavedEnabled());
            if (SSODBHelper.bulkInsertSavedVehicle(TraderApplication.getTraderDB(), values) < 0)
                return false;
        }

        return true;
    }

    /**
     * Checks whether a saved search with the given name currently exists in the local SQLite db.
     *
     * @return true if exists, or false otherwise
     */
    public static boolean searchExists(String name) {
        // One row is enough for a match, and a null cursor counts as no match.
        Cursor cursor = SSODBHelper.querySearch(TraderApplication.getTraderDB(), new String[]{"search_name"}, "search_name =? ", new String[]{name}, null);
        boolean match = false;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                match = true;
            }
        }finally {
            if (cursor !=null && !cursor.isClosed()) cursor.close();
        }
        return match;
    }

    /**
     * Appends one history row for the current search but does not trim; trimSearchHistory is a
     * separate call. search_date comes from System.currentTimeMillis, and both price bounds pass
     * through zeroIfMaxValue.
     */
    public static synchronized void storeSearchHistory(SearchParameters searchParameters, String selectedBodyType){
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_data", "spp SearchContentProviderHelper storeSearchHistory cat: " + searchParameters.getCategory().name() + " bodyType: " + selectedBodyType);
        }
        ContentValues values = createSearchHistoryContentValues(
                searchParameters.getRefinementParams().getMakeParam().getValue(),
                searchParameters.getRefinementParams().getModelParam().getValue(),
                selectedBodyType,
                searchParameters.getCategory().name(),
                getVehicleCondition(searchParameters.getSearchNew(), searchParameters.getSearchUsed(), searchParameters.getSearchPreOwned()),
                System.currentTimeMillis(),
                zeroIfMaxValue(searchParameters.getPriceRange().getFrom()),
                zeroIfMaxValue(searchParameters.getPriceRange().getTo()));

        int rowId = TraderApplication.getTraderDB().bulkInsertSearchHistory(new ContentValues[]{values});
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_service", "spp storeSearchHistory rowId: " + rowId);
        }
    }

    /**
     * If search history count is not above the limit, nothing is trimmed and 0 is returned.
     * @return count of rows deleted.
     */
    public static int trimSearchHistory(){
        // Takes the limit from MobileClientSettings; a negative setting makes the overload throw.
        return trimSearchHistory(MobileClientSettings.getSearchHistoryLimit());
    }

    /**
     * Rows older than the limit's row are trimmed.
     *
     * Example:
     *    Current Rows       = 22, 21, 20, 19, 18
     *    Limit              = 3
     *    Want Rows (kept)   = 22, 21, 20
     *    To Delete Rows     = 19, 18
     *
     * If search history count is not above the limit, nothing is trimmed and 0 is returned.
     * @param limit limit on total search history count
     * @return number of rows deleted.
     */
    public static synchronized int trimSearchHistory(final int limit){
        if (limit < 0) {
            throw new InvalidParameterException("trimSearchHistory has negative searchHistoryLimit.");
        }
        if (limit == 0){
            // short circuit delete all rows
            return TraderApplication.getTraderDB().deleteSearchHistory(null, null);
        }
        int deletedRowCount = 0;
        Cursor cursor = TraderApplication.getTraderDB().querySearchHistory(new String[]{"search_date"}, null, new String[0], "search_date DESC");
        try{
            if(cursor != null && cursor.moveToFirst()) {
                // moveToFirst leaves the cursor at position 0 and move is relative, so move(limit
                // - 1) lands on the limit-th newest search_date. With dates 22, 21, 20, 19, 18 and
                // limit 3, it lands on 20, and the delete of search_date<20 removes 19 and 18.
                // Every row sharing the boundary date is kept, so ties can leave more than limit
                // rows. Trimming goes by search_date, while getAllSearchHistory orders by _id.
                if (cursor.getCount() > limit && cursor.move(limit - 1)){
                    final long date = cursor.getLong(0);
                    String where = "search_date<" + date;
                    deletedRowCount = TraderApplication.getTraderDB().deleteSearchHistory(where, null);
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_service", "spp trimSearchHistory row deleted: " + deletedRowCount);
                    }
                }else if (ATLog.DEBUG_D_ON){
                    ATLog.d("at_service", "spp trimSearchHistory nothing to trim.");
                }
            }
        }finally {
            IOHelper.closeCursor(cursor);
        }
        return deletedRowCount;
    }
}
