/*
 * Wraps insert, delete, query and update calls on a TraderDB for three tables: itemImSelling,
 * saved_vehicle and search. Every method is static synchronized, so all calls through this class
 * share one class lock, whichever table they touch. Apart from the inserts, each method tests at
 * runtime whether the TraderDB object is also an SQLiteDatabase. If it is, the call goes through
 * SQLiteInstrumentation; otherwise it goes to the TraderDB method of the same name with the same
 * arguments. Callers own any Cursor returned and must close it.
 */
package ca.zalbezo.userapp.legacy.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Synchronized access to the saved vehicle, saved search and selling item tables.
 */
@Instrumented
public class SSODBHelper {
    /**
     * Inserts go straight to TraderDB.insert with no SQLiteDatabase branch. The varargs let one
     * call carry several rows, and SearchContentProviderHelper treats a negative result as
     * failure.
     */
    public static synchronized int bulkInsertSellMyItems(TraderDB db, ContentValues... values) {
        return db.insert("itemImSelling", values);
    }

    public static synchronized int bulkInsertSavedVehicle(TraderDB db, ContentValues... values) {
        return db.insert("saved_vehicle", values);
    }

    public static synchronized int bulkInsertSearch(TraderDB db, ContentValues... values) {
        return db.insert("search", values);
    }

    /**
     * The (Object) cast keeps the compiler from rejecting the instanceof test between the TraderDB
     * and SQLiteDatabase types. The same pattern repeats in every non-insert method below.
     */
    public static synchronized int deleteSavedVehicle(TraderDB db, String selection,
                                                      String[] selectionArgs) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.delete("saved_vehicle", selection, selectionArgs);
        else return SQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "saved_vehicle", selection, selectionArgs);
    }

    public static synchronized int deleteSearch(TraderDB db, String selection,
                                                String[] selectionArgs) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.delete("search", selection, selectionArgs);
        else return SQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "search", selection, selectionArgs);
    }

    public static synchronized int deleteSellMyItems(TraderDB db, String selection,
                                                     String[] selectionArgs) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.delete("itemImSelling", selection, selectionArgs);
        else return SQLiteInstrumentation.delete((SQLiteDatabase) (Object) db, "itemImSelling", selection, selectionArgs);
    }

    /**
     * Returns search_param from the first search row whose search_name equals name. It returns
     * null when name is empty, no row matches, or the cursor is null. No sort order is given, so
     * if several rows share the name, the database decides which comes first.
     */
    public static synchronized String getSavedSearchParamByName(TraderDB db, String name) {
        if (StringHelper.isEmpty(name)) {
            return null;
        }

        String[] projection = {"search_param"};
        String[] selectionArgs = {name};
        Cursor cursor = null;

        if (!((Object) db instanceof SQLiteDatabase)) {
            cursor = db.query("search", projection, "search_name = ?", selectionArgs, null, null, null, null);
        } else {
            cursor = SQLiteInstrumentation.query((SQLiteDatabase) (Object) db, "search", projection, "search_name = ?", selectionArgs, null, null, null, null);
        }

        String params = null;
        try {
            // moveToFirst is false on an empty result, which leaves params null. Index 0 is
            // search_param, the only projected column.
            if (cursor != null && cursor.moveToFirst()) {
                int index = 0;
                params = cursor.getString(index);
            }
        } finally {
            // Closing in finally releases the cursor even if getString throws. The String already
            // read stays valid after the close.
            IOHelper.closeCursor(cursor);
        }

        return params;
    }

    /**
     * Joins each saved_vehicle row to the vehicle row with the same foreign_id and source_id.
     * Because it is a left join, saved rows with no vehicle match are kept, and their vehicle
     * columns come back null. Both tables have foreign_id and source_id, so projection and
     * selection should qualify those columns by table, as saveVehicleAsSavedVehicle does.
     */
    public static synchronized Cursor querySavedVehicle(TraderDB db, String[] projection, String selection,
                                                        String[] selectionArgs, String sortOrder) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.query("saved_vehicle left join vehicle on (vehicle.foreign_id = saved_vehicle.foreign_id AND vehicle.source_id = saved_vehicle.source_id)", projection, selection, selectionArgs, null, null, sortOrder, null);
        else return SQLiteInstrumentation.query((SQLiteDatabase) (Object) db, "saved_vehicle left join vehicle on (vehicle.foreign_id = saved_vehicle.foreign_id AND vehicle.source_id = saved_vehicle.source_id)", projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    public static synchronized Cursor querySearch(TraderDB db, String[] projection, String selection,
                                                  String[] selectionArgs, String sortOrder) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.query("search", projection, selection, selectionArgs, null, null, sortOrder, null);
        else return SQLiteInstrumentation.query((SQLiteDatabase) (Object) db, "search", projection, selection, selectionArgs, null, null, sortOrder, null);

    }

    public static synchronized Cursor querySellMyItems(TraderDB db, String[] projection, String selection,
                                                       String[] selectionArgs, String sortOrder) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.query("itemImSelling", projection, selection, selectionArgs, null, null, sortOrder, null);
        else return SQLiteInstrumentation.query((SQLiteDatabase) (Object) db, "itemImSelling", projection, selection, selectionArgs, null, null, sortOrder, null);

    }

    public static synchronized int updateSavedVehicle(TraderDB db, ContentValues values, String selection,
                                                      String[] selectionArgs) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.update("saved_vehicle", values, selection, selectionArgs);
        else return SQLiteInstrumentation.update((SQLiteDatabase) (Object) db, "saved_vehicle", values, selection, selectionArgs);
    }

    public static synchronized int updateSearch(TraderDB db, ContentValues values, String selection,
                                                String[] selectionArgs) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.update("search", values, selection, selectionArgs);
        else return SQLiteInstrumentation.update((SQLiteDatabase) (Object) db, "search", values, selection, selectionArgs);
    }

    /**
     * Same join as the other querySavedVehicle, but limit is passed as the query's row limit where
     * the other overload passes null.
     */
    public static synchronized Cursor querySavedVehicle(TraderDB db, String[] projection, String selection,
                                                        String[] selectionArgs, String sortOrder,
                                                        String limit) {
        if (!((Object) db instanceof SQLiteDatabase)) return db.query("saved_vehicle left join vehicle on (vehicle.foreign_id = saved_vehicle.foreign_id AND vehicle.source_id = saved_vehicle.source_id)", projection, selection, selectionArgs, null, null, sortOrder, limit);
        else return SQLiteInstrumentation.query((SQLiteDatabase) (Object) db, "saved_vehicle left join vehicle on (vehicle.foreign_id = saved_vehicle.foreign_id AND vehicle.source_id = saved_vehicle.source_id)", projection, selection, selectionArgs, null, null, sortOrder, limit);
    }
}
