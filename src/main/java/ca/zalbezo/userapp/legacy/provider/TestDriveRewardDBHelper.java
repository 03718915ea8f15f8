/*
 * Keeps test drive reward state per company in one SQLite table, where rows are found by foreign
 * id and source id and hold a JSON array of offers, the last offer popup view time and a page view
 * count. A separate JSON string lives in TraderDB's key-value data. loadOffersAndViewTime parses a
 * company row into offers, which storeTestDriveRewardOffer merges and writes back and
 * getPendingOfferAndLastOfferPopupViewTime scans. Writes only update rows and never insert, so a
 * company row must already exist for a store to succeed. Every table call goes through
 * SQLiteInstrumentation when TraderDB is a SQLiteDatabase, and straight to TraderDB otherwise.
 */
package ca.zalbezo.userapp.legacy.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardCompanyPageViews;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for TraderDB to work on TestDriveReward related data
 */
@Instrumented
public class TestDriveRewardDBHelper {

    /**
     * Both update paths in this class count anything other than exactly one row matched by the
     * foreign id and source id pair as a failure.
     */
    private static final String TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME = "test_drive_rewards_company_data";

    /**
     * Key for a single JSON string kept in TraderDB's key-value data rather than in the company
     * table, so deleteTestDriveRewardData must remove it separately.
     */
    private static final String KEY_DATA_AVAILABLE_REWARDS_ITEM = "testDriveRewardAvailableItem";

    private static final String COLUMN_COMPANY_FOREIGN_ID = "companyForeignId";
    private static final String COLUMN_COMPANY_SOURCE_ID = "companySourceId";
    private static final String COLUMN_COMPANY_OFFER_JSON_ARRAY = "offerJsonArray";
    private static final String COLUMN_COMPANY_LAST_OFFER_POPUP_VIEW_TIME_MS = "lastOfferPopupViewTimeMs";
    private static final String COLUMN_COMPANY_PAGE_VIEW_COUNT = "pageViewCounts";

    private static final String TAG = "at_data";

    /**
     * DB table method to get company_data table WHERE clause
     *
     * @return the WHERE clause
     */
    public static String getCompanyWhereClause() {
        // Yields "companyForeignId=? and companySourceId=?"; callers must bind the foreign id
        // first and the source id second, as a decimal string such as "3".
        return String.format("%s=? and %s=?", COLUMN_COMPANY_FOREIGN_ID, COLUMN_COMPANY_SOURCE_ID);
    }

    /**
     * Load all stored TestDriveRewardOffers for a company by companyForeignId & companySourceId
     * from stored JsonArray string.
     *
     * @param traderDB          db
     * @param companyForeignId  ForeignId
     * @param companySourceId   SourceId
     * @return TestDriveRewardOffer ArrayList and LastOfferPopupViewTimeMs. Long is 0 if not exist.
     */
    private static Pair<ArrayList<TestDriveRewardOffer>, Long> loadOffersAndViewTime(TraderDB traderDB, String companyForeignId, int companySourceId) {
        // Defaults returned as is when the cursor is null, no row matches, or the offers column is
        // empty: an empty list and a view time of 0.
        ArrayList<TestDriveRewardOffer> list = new ArrayList<>();
        long lastPopupViewTimeMs = 0;

        String[] columns = new String[]{
                COLUMN_COMPANY_OFFER_JSON_ARRAY,
                COLUMN_COMPANY_LAST_OFFER_POPUP_VIEW_TIME_MS };
        String where = getCompanyWhereClause();
        String[] selectArgs = new String[] {companyForeignId, Integer.toString(companySourceId)};

        // Only the first matching row is read below, so any further rows with the same key pair
        // are ignored.
        Cursor cursor = !((Object) traderDB instanceof SQLiteDatabase)
                ? traderDB.query(TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, where, selectArgs, null, null, null, null)
                : SQLiteInstrumentation.query((SQLiteDatabase) (Object) traderDB,
                TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, where, selectArgs, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Column indexes follow the order of the columns array: 0 is the offers JSON,
                    // 1 is the view time.
                    String offersJson = cursor.getString(0);
                    lastPopupViewTimeMs = cursor.getLong(1);
                    if (StringHelper.isNotEmpty(offersJson)) {
                        try {
                            JSONArray jsonArray = new JSONArray(offersJson);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TestDriveRewardOffer testDriveRewardOffer = TestDriveRewardOffer.fromJson(jsonObject);
                                if (testDriveRewardOffer != null) {
                                    list.add(testDriveRewardOffer);
                                } else {
                                    // A null result skips only that element; parsing continues
                                    // with the next one.
                                    TMGLog.eLogErrorAndCrashInDev(TAG, "testDriveRewardOffer is null.", true);
                                }
                            }
                        } catch (JSONException e) {
                            // The list is declared outside this try, so offers parsed before a
                            // malformed element are still returned; everything after it is
                            // dropped.
                            TMGLog.eLogErrorAndCrashInDev(TAG, "Invalid TestDriveRewardOffer JSON array string:" + offersJson, true);
                        }
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if parsing or the error log
                // call throws.
                IOHelper.closeCursor(cursor);
            }
        }

        return new Pair<>(list, lastPopupViewTimeMs);
    }

    /**
     * Overwrites the single stored string under KEY_DATA_AVAILABLE_REWARDS_ITEM; returns
     * TraderDB.putData's result unchanged.
     */
    public static boolean storeAvailableRewardsItem(String itemJson) {
        boolean ret = TraderDB.putData(KEY_DATA_AVAILABLE_REWARDS_ITEM, itemJson);
        // Only failed writes are logged, and only when verbose logging is on.
        if (ATLog.DEBUG_V_ON && !ret) {
            ATLog.v(TAG, "-- storeAvailableRewardsItem result " + ret + " str:" + itemJson);
        }
        return ret;
    }

    public static String getAvailableRewardsItemString() {
        return TraderDB.getData(KEY_DATA_AVAILABLE_REWARDS_ITEM);
    }

    /**
     * Store a TestDriveRewardOffer for a company by companyForeignId & companySourceId
     * to the JsonArray string. Only add it if its OfferId not exist or just replace the old
     * one with same offerId.
     *
     * @param traderDB              db
     * @param companyForeignId      ForeignId
     * @param companySourceId       SourceId
     * @param testDriveRewardOffer  TestDriveRewardOffer
     * @return                      true if updating TestDriveRewardOffer succeeded
     */
    public static boolean storeTestDriveRewardOffer(TraderDB traderDB,
                                                    String companyForeignId,
                                                    int companySourceId,
                                                    TestDriveRewardOffer testDriveRewardOffer) {
        boolean ret = true;
        if (testDriveRewardOffer == null) {
            TMGLog.eLogErrorAndCrashInDev(TAG, "storeTestDriveRewardOffer offer is null", true);
            ret = false;
        } else {
            // Read-modify-write: the full stored list is loaded, changed in memory, then
            // reserialized; the view time in the pair is not used here.
            Pair<ArrayList<TestDriveRewardOffer>, Long> pair = loadOffersAndViewTime(traderDB, companyForeignId, companySourceId);
            ArrayList<TestDriveRewardOffer> list = pair.first;
            boolean add = true;
            for (TestDriveRewardOffer rewardOffer : list) {
                // The first stored offer with an equal offer id is overwritten in place through
                // copy, keeping its position; an offer with a new id is appended at the end.
                if (rewardOffer.getOfferId().equals(testDriveRewardOffer.getOfferId())) {
                    // replace the old one
                    rewardOffer.copy(testDriveRewardOffer);
                    add = false;
                    break;
                }
            }
            if (add) {
                list.add(testDriveRewardOffer);
            }

            try {
                // The whole list is rebuilt, so the column always holds every offer, not just the
                // one being stored.
                JSONArray jsonArray = new JSONArray();
                for (TestDriveRewardOffer rewardOffer : list) {
                    jsonArray.put(rewardOffer.toJson());
                }
                String arrayString = JSONArrayInstrumentation.toString(jsonArray);

                ContentValues values = new ContentValues();
                // Only the offers column is in the values, so the popup view time and page view
                // count in the row stay unchanged.
                values.put(COLUMN_COMPANY_OFFER_JSON_ARRAY, arrayString);
                String where = getCompanyWhereClause();
                String[] selectArgs = new String[]{companyForeignId, Integer.toString(companySourceId)};
                // An update, not an insert: with no row for this company it matches 0 rows and the
                // method returns false.
                int affectedRows = !((Object) traderDB instanceof SQLiteDatabase)
                        ? traderDB.update(TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, values, where, selectArgs)
                        : SQLiteInstrumentation.update((SQLiteDatabase) (Object) traderDB,
                        TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, values, where, selectArgs);

                if (affectedRows == 1) {
                    ret = true;
                } else {
                    ret = false;
                    TMGLog.eLogErrorAndCrashInDev(TAG, "storeTestDriveRewardOffer failed", true);
                }
                if (ret) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v(TAG, "storeTestDriveRewardOffer succeeded " + JSONObjectInstrumentation.toString(testDriveRewardOffer.toJson()));
                    }
                }
            } catch (JSONException e) {
                // Thrown by toJson or JSONArray.put; nothing has been written to the database at
                // that point.
                TMGLog.eLogErrorAndCrashInDev(TAG, e.getMessage(), true);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Get pending TestDriveRewardOffer for a company by companyForeignId & companySourceId.
     *
     * @param traderDB              db
     * @param companyForeignId      ForeignId
     * @param companySourceId       SourceId
     * @return                      Pair containing the pending TestDriveRewardOffer and the LastOfferPopupViewTimeMs
     */
    public static Pair<TestDriveRewardOffer, Long> getPendingOfferAndLastOfferPopupViewTime(TraderDB traderDB, String companyForeignId, int companySourceId) {
        // Returns the first offer in stored order whose isAccepted is false, or null with the view
        // time when every offer is accepted or none exist; with no row the time is 0.
        Pair<ArrayList<TestDriveRewardOffer>, Long> pair = loadOffersAndViewTime(traderDB, companyForeignId, companySourceId);
        ArrayList<TestDriveRewardOffer> list = pair.first;
        for (TestDriveRewardOffer rewardOffer : list) {
            if (!rewardOffer.isAccepted()) {
                return new Pair<>(rewardOffer, pair.second);
            }
        }
        return new Pair<>(null, pair.second);
    }

    /**
     * Store a timestamp for TestDriveRewardOffer popup view time for a company by companyForeignId
     * & companySourceId.
     *
     * @param traderDB                                      db
     * @param companyForeignId                              ForeignId
     * @param companySourceId                               SourceId
     * @param lastOfferPopupViewTimeMs                      timestamp
     * @return                                              true if operation success
     */
    public static boolean storeOfferViewTime(TraderDB traderDB,
                                             String companyForeignId,
                                             int companySourceId,
                                             long lastOfferPopupViewTimeMs) {
        boolean ret;

        ContentValues values = new ContentValues();
        // Only this column is written, so the stored offers array is untouched.
        values.put(COLUMN_COMPANY_LAST_OFFER_POPUP_VIEW_TIME_MS, lastOfferPopupViewTimeMs);
        String where = getCompanyWhereClause();
        String[] selectArgs = new String[] {companyForeignId, Integer.toString(companySourceId)};
        int affectedRows = !((Object) traderDB instanceof SQLiteDatabase)
                ? traderDB.update(TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, values, where, selectArgs)
                : SQLiteInstrumentation.update((SQLiteDatabase) (Object) traderDB,
                TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, values, where, selectArgs);
        // Zero matched rows, meaning no row for this company yet, is reported as failure and
        // logged.
        if (affectedRows == 1) {
            ret = true;
        } else {
            ret = false;
            TMGLog.eLogErrorAndCrashInDev(TAG, "storeOfferViewTime failed", true);
        }
        if (ret) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v(TAG, "storeOfferViewTime succeeded ");
            }
        }
        return ret;
    }

    /**
     * Delete all TestDriveReward related data
     */
    public static void deleteTestDriveRewardData(TraderDB traderDB) {
        // A null WHERE clause removes every row of the table, for all companies.
        int deletedRows = !((Object) traderDB instanceof SQLiteDatabase)
                ? traderDB.delete(TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, null, null)
                : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) traderDB,
                TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, null, null);
        // The key-value item is removed after the table; both results are only logged, neither is
        // returned.
        boolean deletedGiftCards = TraderDB.deleteData(KEY_DATA_AVAILABLE_REWARDS_ITEM);

        ATLog.v(TAG, "TestDriveReward delete all data deletedRow=" + deletedRows + " deletedGiftCards=" + deletedGiftCards);
    }

    /**
     * Get all stored TestDriveRewardOffers of all companies as JsonArray for request
     *
     * @param traderDB              db
     * @return                      all stored TestDriveRewardOffers as JsonArray
     */
    public static JSONArray getAllOffersApiJsonArray(TraderDB traderDB) {
        // Flattens the offers of every company into one array, each offer tagged with its
        // company's identifiers.
        JSONArray jsonArray = new JSONArray();

        String[] columns = new String[]{
                COLUMN_COMPANY_FOREIGN_ID,
                COLUMN_COMPANY_SOURCE_ID,
                COLUMN_COMPANY_OFFER_JSON_ARRAY };
        // Rows whose offers column is SQL NULL are filtered here; empty strings are filtered below
        // by isNotEmpty.
        String where = String.format("%s is NOT NULL", COLUMN_COMPANY_OFFER_JSON_ARRAY);
        Cursor cursor = !((Object) traderDB instanceof SQLiteDatabase)
                ? traderDB.query(TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, where, null, null, null, null, null)
                : SQLiteInstrumentation.query((SQLiteDatabase) (Object) traderDB,
                TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, where, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Column indexes follow the columns array: 0 foreign id, 1 source id, 2
                        // offers JSON.
                        String offersJson = cursor.getString(2);
                        if (StringHelper.isNotEmpty(offersJson)) {
                            try {
                                String companyForeignId = cursor.getString(0);
                                int companySourceId = cursor.getInt(1);
                                JSONArray tempJsonArray = new JSONArray(offersJson);
                                for (int i = 0; i < tempJsonArray.length(); i++) {
                                    JSONObject object = tempJsonArray.getJSONObject(i);
                                    // add foreign id and sourceId
                                    object.put("ForeignId", companyForeignId);
                                    object.put("SourceId", companySourceId);
                                    jsonArray.put(object);
                                }
                            } catch (JSONException e) {
                                // Objects of this row added before the bad element stay in the
                                // result; the rest of the row is skipped and the loop moves on to
                                // the next row.
                                TMGLog.eLogErrorAndCrashInDev(TAG, "Invalid TestDriveRewardOffer JSON array string:" + offersJson, true);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                IOHelper.closeCursor(cursor);
            }
        }

        return jsonArray;
    }

    /**
     * Get the stored page views of every company
     *
     * @param traderDB  db
     * @return          page views per company
     */
    public static ArrayList<TestDriveRewardCompanyPageViews> getCompanyPageViews(TraderDB traderDB) {
        // No WHERE clause, so one entry is produced for every row in the table, whatever its page
        // view count.
        ArrayList<TestDriveRewardCompanyPageViews> list = new ArrayList<>();
        String[] columns = new String[]{
                COLUMN_COMPANY_FOREIGN_ID,
                COLUMN_COMPANY_SOURCE_ID,
                COLUMN_COMPANY_PAGE_VIEW_COUNT
        };

        Cursor cursor = !((Object) traderDB instanceof SQLiteDatabase)
                ? traderDB.query(TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, null, null, null, null, null, null)
                : SQLiteInstrumentation.query((SQLiteDatabase) (Object) traderDB,
                TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, null, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String companyForeignId = cursor.getString(0);
                        int companySourceId = cursor.getInt(1);
                        int companyPageViews = cursor.getInt(2);
                        TestDriveRewardCompanyPageViews testDriveRewardCompanyPageViews =
                                new TestDriveRewardCompanyPageViews(companyForeignId, companySourceId, companyPageViews);
                        list.add(testDriveRewardCompanyPageViews);
                    } while (cursor.moveToNext());
                }
            } finally {
                IOHelper.closeCursor(cursor);
            }
        }

        return list;
    }

    /**
     * Get the views count for a company by companyForeignId & companySourceId.
     *
     * @param traderDB          db
     * @param companyForeignId  ForeignId
     * @param companySourceId   SourceId
     * @return                  the views count if exist, -1 if not
     */
    public static int getCompanyPageViewsCount(TraderDB traderDB, String companyForeignId, int companySourceId) {
        // Stays -1 when the cursor is null or no row matches.
        int companyPageViewsCount = -1;

        String[] columns = new String[]{
                COLUMN_COMPANY_PAGE_VIEW_COUNT };
        String where = getCompanyWhereClause();
        String[] selectArgs = new String[] {companyForeignId, Integer.toString(companySourceId)};

        Cursor cursor = !((Object) traderDB instanceof SQLiteDatabase)
                ? traderDB.query(TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, where, selectArgs, null, null, null, null)
                : SQLiteInstrumentation.query((SQLiteDatabase) (Object) traderDB,
                TEST_DRIVE_REWARDS_COMPANY_TABLE_NAME, columns, where, selectArgs, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    companyPageViewsCount = cursor.getInt(0);
                    // A stored count of 0 or less throws instead of returning, so callers get an
                    // exception rather than -1 for such a row; the finally still closes the cursor
                    // first.
                    if (companyPageViewsCount <= 0) {
                        throw new RuntimeException("CompanyPageViewCount should > 0. ForeignId=" + companyForeignId + " sourceId=" + companySourceId);
                    }
                }
            } finally {
                IOHelper.closeCursor(cursor);
            }
        }

        return companyPageViewsCount;
    }
}
