/*
 * Exposes TraderDB tables read-only through a ContentProvider: query maps a URI path to a match
 * code and sends it to the matching TraderDB or SSODBHelper query. insert, bulkInsert, update and
 * delete only log an error and return an empty result. query tags each cursor with the request
 * URI, and the static notify method maps a table name to its contract URI and calls notifyChange,
 * so cursors tagged with that same URI are told to reload. All query and write entry points are
 * synchronized on the provider instance.
 */
package ca.zalbezo.userapp.legacy.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.utils.TMGLog;

import java.util.HashMap;

public class TraderContentProvider extends ContentProvider {

    public TraderContentProvider() {
    }

    /**
     * Match codes returned by sUriMatcher; getType and query switch on them, and a URI with no
     * registered path returns UriMatcher.NO_MATCH, which reaches their default branches.
     */
    private static final int URI_CODE_DATA = 0;
    private static final int URI_CODE_VEHICLE = 100;
    private static final int URI_CODE_SEARCH = 200;
    private static final int URI_CODE_REVIEW = 300;
    private static final int URI_CODE_ITEM_IM_SELLING = 400;
    private static final int URI_CODE_SAVED_VEHICLE = 500;
    private static final int URI_CODE_CARPROOF_LEAD = 600;
    private static final int URI_CODE_COMPARE = 1000;
    private static final int URI_CODE_COMPARE_ATTRIBUTE = 1100;
    private static final int URI_CODE_SEARH_HISTORY = 800;
    private static final int URI_CODE_LOCAL_AD_INFO = 700;
    private static final int URI_CODE_OEM_DATA = 900;

    /**
     * Built once during class initialization and only read afterwards.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Table name to content URI used by notify; a table name missing from this map produces no
     * notification.
     */
    private static HashMap<String, Uri> sNotifiableTableUriMap = new HashMap<>();

    static {
        sNotifiableTableUriMap.put("vehicle", TraderProviderContract.VehicleContract.CONTENT_URI);
        sNotifiableTableUriMap.put("search", TraderProviderContract.AdSearchContract.CONTENT_URI);
        sNotifiableTableUriMap.put("review", TraderProviderContract.ReviewContract.CONTENT_URI);
        sNotifiableTableUriMap.put("itemImSelling", TraderProviderContract.ItemImSellingContract.CONTENT_URI);
        sNotifiableTableUriMap.put("saved_vehicle", TraderProviderContract.SavedVehicleContract.CONTENT_URI);
        sNotifiableTableUriMap.put("carproof_lead", TraderProviderContract.CarproofLeadContract.CONTENT_URI);
        sNotifiableTableUriMap.put("search_history", TraderProviderContract.SearchHistoryContract.CONTENT_URI);
        sNotifiableTableUriMap.put("local_ad_info", TraderProviderContract.LocalAdInfoContract.CONTENT_URI);
        sNotifiableTableUriMap.put("oem_data", TraderProviderContract.OemDataContract.CONTENT_URI);
        sNotifiableTableUriMap.put("compare_vehicle", TraderProviderContract.CompareVehicleContract.CONTENT_URI);
    }

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // A URI with any other authority falls to NO_MATCH.
        final String authority = "ca.zalbezo.userapp";

        // Paths are registered without "#" or "*" wildcards, so only the exact path matches:
        // "vehicles" matches, "vehicles/5" does not.
        matcher.addURI(authority, "vehicles", URI_CODE_VEHICLE);
        matcher.addURI(authority, "data", URI_CODE_DATA);
        matcher.addURI(authority, "search", URI_CODE_SEARCH);
        matcher.addURI(authority, "review", URI_CODE_REVIEW);
        matcher.addURI(authority, "itemImSelling", URI_CODE_ITEM_IM_SELLING);
        matcher.addURI(authority, "saved_vehicles", URI_CODE_SAVED_VEHICLE);
        matcher.addURI(authority, "carproof_lead", URI_CODE_CARPROOF_LEAD);
        matcher.addURI(authority, "search_history", URI_CODE_SEARH_HISTORY);
        matcher.addURI(authority, "local_ad_info", URI_CODE_LOCAL_AD_INFO);
        matcher.addURI(authority, "oem_data", URI_CODE_OEM_DATA);

        return matcher;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // Writes through the provider are rejected: the error is logged and 0 rows are reported
        // deleted.
        TMGLog.eLogErrorAndCrashInDev("at_data", "TraderContentProvider: delete should not be used/triggered", true);
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every match returns a directory MIME type; an unmatched URI throws instead of returning
        // null.
        switch (sUriMatcher.match(uri)) {
            case URI_CODE_VEHICLE:
                return "vnd.android.cursor.dir/ca.zalbezo.vehicles";
            case URI_CODE_DATA:
                return "vnd.android.cursor.dir/ca.zalbezo.data";
            case URI_CODE_SEARCH:
                return "vnd.android.cursor.dir/ca.zalbezo.search";
            case URI_CODE_REVIEW:
                return "vnd.android.cursor.dir/ca.zalbezo.review";
            case URI_CODE_ITEM_IM_SELLING:
                return "vnd.android.cursor.dir/ca.zalbezo.itemimselling";
            case URI_CODE_SAVED_VEHICLE:
                return "vnd.android.cursor.dir/ca.zalbezo.saved_vehicles";
            case URI_CODE_CARPROOF_LEAD:
                return "vnd.android.cursor.dir/ca.zalbezo.carproofcapturelead";
            case URI_CODE_SEARH_HISTORY:
                return "vnd.android.cursor.dir/ca.zalbezo.searchhistory";
            case URI_CODE_LOCAL_AD_INFO:
                return "vnd.android.cursor.dir/ca.zalbezo.localadinfo";
            case URI_CODE_OEM_DATA:
                return "vnd.android.cursor.dir/ca.zalbezo.oemdata";
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Returning null tells the caller no row was inserted.
        TMGLog.eLogErrorAndCrashInDev("at_data", "TraderContentProvider: insert should not be used/triggered", true);
        return null;
    }

    @Override
    public boolean onCreate() {
        // Opens nothing here; the database is obtained on each query through
        // TraderApplication.getTraderDB.
        return true;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        // Rejected like insert, reporting 0 rows inserted.
        TMGLog.eLogErrorAndCrashInDev("at_data", "TraderContentProvider: bulkInsert should not be used/triggered", true);
        return 0;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        TraderDB traderDb = TraderApplication.getTraderDB();
        switch (sUriMatcher.match(uri)) {
            case URI_CODE_VEHICLE:
                cursor = traderDb.queryVehicle(projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_DATA:
                cursor = traderDb.queryData(projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_SAVED_VEHICLE:
                cursor = SSODBHelper.querySavedVehicle(TraderApplication.getTraderDB(), projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_SEARCH:
                cursor = SSODBHelper.querySearch(TraderApplication.getTraderDB(), projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_REVIEW:
                cursor = traderDb.queryReview(projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_ITEM_IM_SELLING:
                cursor = SSODBHelper.querySellMyItems(traderDb, projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_CARPROOF_LEAD:
                cursor = traderDb.queryCarproofLead(projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_SEARH_HISTORY:
                cursor = traderDb.querySearchHistory(projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_LOCAL_AD_INFO:
                cursor = traderDb.queryLocalAdInfo(projection, selection, selectionArgs, sortOrder);
                break;
            case URI_CODE_OEM_DATA:
                cursor = traderDb.queryOemData(projection, selection, selectionArgs, sortOrder);
                break;
            default:
                // An unmatched URI throws rather than returning a null cursor.
                throw new RuntimeException();
        }
        // Watched from the query on, so a write landing before the loader delivers still reloads it.
        if (cursor != null) cursor.setNotificationUri(ATApp.getApp().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Rejected like the other writes, reporting 0 rows updated.
        TMGLog.eLogErrorAndCrashInDev("at_data", "TraderContentProvider: update should not be used/triggered", true);
        return 0;
    }

    // Notify observers of the table's content URI that its data has changed
    public static void notify(String tableName, ContentObserver resolverObj) {
        // Unknown table names are ignored silently; resolverObj is passed to notifyChange as the
        // observer that made the change.
        Uri uri = sNotifiableTableUriMap.get(tableName);
        if (uri != null) {
            ATApp.getApp().getContentResolver().notifyChange(uri, resolverObj);
        }
    }
}
