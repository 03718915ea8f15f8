/*
 * Owns the SQLite file trader.db. It creates every table on first open, migrates older schemas in
 * onUpgrade, and offers per-table insert, query, update and delete helpers, plus static key/value
 * accessors for the data table. The static helpers fetch the shared instance from
 * TraderApplication and call instance methods. Those all run through the package-level insert,
 * delete, query and update methods; insert and delete notify TraderContentProvider only when rows
 * changed, update whenever its result is non-negative. Each SQL call goes either through
 * SQLiteInstrumentation or straight to the handle, chosen by an instanceof SQLiteDatabase check.
 * Instance methods lock on the object and static ones on the class, so the two groups do not
 * exclude each other.
 */
package ca.zalbezo.userapp.legacy.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashSet;

/**
 * As a SQLiteOpenHelper subclass, the database is opened lazily, and onCreate or onUpgrade runs
 * the first time a readable or writable handle is requested.
 */
@Instrumented
public class TraderDB extends SQLiteOpenHelper {

    /**
     * File name handed to SQLiteOpenHelper; the framework keeps the file under this name in the
     * app's private databases directory.
     */
    public static final String DB_NAME = "trader.db";

    /**
     * Schema version written into the file. When a device holds a lower number, SQLiteOpenHelper
     * calls onUpgrade with the stored number as oldVersion and this one as newVersion.
     */
    static final int DATABASE_VERSION = 35;

    /**
     * Thresholds compared with oldVersion in onUpgrade. A block runs when the stored version is
     * below its constant, so a device that skips several versions runs every matching block in
     * source order.
     */
    static final int DATABASE_VERSION_CARPROOF = 13;
    static final int DATABASE_VERSION_TOPAD = 14;
    static final int DATABASE_VERSION_SEARCH_HISTORY = 15;
    static final int DATABASE_VERSION_NPV_VIDEO = 16;
    static final int DATABASE_VERSION_NEWCAR_UX = 17;
    static final int DATABASE_VERSION_NEWCAR = 18;
    static final int DATABASE_VERSION_NEWCAR_R1_1 = 19;
    static final int DATABASE_VERSION_COMPARE_PV = 20;
    static final int DATABASE_VERSION_COMPARE_GARAGE = 21;
    static final int DATABASE_VERSION_TEST_DRIVE_REWARD = 22;
    static final int DATABASE_VERSION_ITEM_IM_SELLING = 23;
    static final int DATABASE_VERSION_SEARCH_CACHE = 24;
    static final int DATABASE_TOPSPOT_XPL = 31;
    static final int DATABASE_VERSION_PRICE_ALERTS = 30;
    static final int DATABASE_VERSION_DECOUPLE_PRICE_ALERT = 32;
    static final int DATABASE_VERSION_DEALER_TYPE = 33;
    static final int DATABASE_VERSION_REMOVE_COMPARE = 34;
    static final int DATABASE_VERSION_RESTORE_COMPARE = 35;

    /**
     * Join clause for queries rooted at saved_vehicle. It matches a vehicle row on both foreign_id
     * and source_id. Being a left join, it keeps saved entries that have no vehicle row, with null
     * vehicle columns.
     */
    protected static final String SAVED_VEHICLE_LEFT_JOIN_ON_VEHICLE =
            " left join vehicle on (vehicle.foreign_id = saved_vehicle.foreign_id"
                    + " AND vehicle.source_id = saved_vehicle.source_id)";

    /**
     * Mirror of the join above, rooted at vehicle. queryVehicle appends it to the table name, so
     * vehicle rows without a saved entry come back with null saved_vehicle columns.
     */
    private static final String VEHICLE_LEFT_JOIN_ON_SAVED_VEHICLE =
            " left join saved_vehicle on (saved_vehicle.foreign_id = vehicle.foreign_id"
                    + " AND saved_vehicle.source_id = vehicle.source_id)";

    /**
     * Keys that putData refuses with a RuntimeException; the check happens before any write is
     * attempted.
     */
    private static final HashSet<String> ReservedDataKey = new HashSet<>();

    /**
     * Only records the name and version; no file is opened here. onCreate or onUpgrade therefore
     * runs inside the first getReadableDatabase or getWritableDatabase call made by one of the
     * helpers below.
     */
    public TraderDB(Context context){
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * Type fragments start with a space so they can follow a column name directly, e.g. "price" +
     * INTEGER_DEFAULT_ZERO gives "price INTEGER default 0". UNIQUE and ON_CONFLICT_REPLACE have no
     * leading space, so the builders add spaces around them.
     */
    static final String INTEGER = " INTEGER";
    static final String INTEGER_NOT_NULL = " INTEGER NOT NULL";
    static final String INTEGER_DEFAULT_ZERO = " INTEGER default 0";
    static final String TEXT_NOT_NULL = " TEXT NOT NULL";
    static final String UNIQUE = "UNIQUE";
    static final String ON_CONFLICT_REPLACE = "ON CONFLICT REPLACE";

    /**
     * Both prefixes end with a space so the table name can be appended directly after them.
     */
    static final String CREATE_TABLE = "CREATE TABLE ";
    static final String DROP_TABLE_IF_EXISTS = "DROP TABLE IF EXISTS ";

    /**
     * Creates carproof_lead and an index on (foreign_id, source_id). Both are plain CREATE
     * statements, so they only succeed where the table does not exist yet: on a fresh file or an
     * upgrade from below DATABASE_VERSION_CARPROOF.
     */
    private void createCarproofLeadTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.CARPROOF_LEAD).append(" (")
        .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
        .append("foreign_id").append(TEXT_NOT_NULL).append(", ")
        .append("source_id").append(TEXT_NOT_NULL).append(", ")
        .append("submitted_timestamp").append(INTEGER_NOT_NULL).append(" )");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };

        // Clears the builder before reuse so the table SQL is not left in front of the index
        // statement.
        sb.setLength(0);
        sb.append(String.format("CREATE INDEX carproofLeadIdx on %s (%s, %s)",
                Tables.CARPROOF_LEAD, "foreign_id", "source_id"));

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Creates local_ad_info. The UNIQUE (foreign_id, source_id, info_type) ON CONFLICT REPLACE
     * clause makes an insert with an existing triple delete the old row and store the new one, so
     * each ad holds at most one row per info_type.
     */
    private void createLocalAdInfoTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.LOCAL_AD_INFO).append(" (")
        .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
        .append("foreign_id").append(TEXT_NOT_NULL).append(", ")
        .append("source_id").append(TEXT_NOT_NULL).append(", ")
        .append("info_type").append(TEXT_NOT_NULL).append(", ")
        .append("extra").append(" TEXT, ")
        .append("timestamp").append(INTEGER_NOT_NULL).append(", ")
        .append(UNIQUE).append(" (")
        .append("foreign_id").append(", ")
        .append("source_id").append(", ")
        .append("info_type").append(") ")
        .append(ON_CONFLICT_REPLACE).append(")");
      //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };

        // Index on the ad pair alone, without info_type, for filters on foreign_id and source_id
        // only.
        sb.setLength(0);
        sb.append(String.format("CREATE INDEX localAdInfoIdx on %s (%s, %s)",
                Tables.LOCAL_AD_INFO, "foreign_id", "source_id"));

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Creates oem_data with no unique constraint, so repeated inserts for the same ad and type add
     * rows rather than replacing earlier ones.
     */
    private void createOemDataTable(SQLiteDatabase db) {
      StringBuilder sb = new StringBuilder();
      //@formatter:off
      sb.append(CREATE_TABLE).append(Tables.OEM_DATA).append(" (")
      .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
      .append("foreign_id").append(TEXT_NOT_NULL).append(", ")
      .append("source_id").append(TEXT_NOT_NULL).append(", ")
      .append("type_item_id").append(INTEGER_NOT_NULL).append(", ")
      .append("type").append(TEXT_NOT_NULL).append(", ")
      .append("values_json").append(TEXT_NOT_NULL).append(" )");
      //@formatter:on

      if (!(db instanceof SQLiteDatabase)) {
          db.execSQL(sb.toString());
      } else {
          SQLiteInstrumentation.execSQL(db, sb.toString());
      };

      sb.setLength(0);
      // %S upper-cases its argument and writes TYPE into the index definition. SQLite matches
      // column names case-insensitively, so the index still covers the type column.
      sb.append(String.format("CREATE INDEX oemDataIdx on %s (%s, %s, %S)",
              Tables.OEM_DATA, "foreign_id", "source_id", "type"));

      if (!(db instanceof SQLiteDatabase)) {
          db.execSQL(sb.toString());
      } else {
          SQLiteInstrumentation.execSQL(db, sb.toString());
      };
    }

    /**
     * Drops refinement_cache before creating it, so this works on a database that already has the
     * table, as in onUpgrade for any version below DATABASE_VERSION_SEARCH_CACHE. Any cached rows
     * are lost.
     */
    private void createRefinementDataTable(SQLiteDatabase db) {

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_TABLE_IF_EXISTS +Tables.REFINEMENT_CACHE);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS +Tables.REFINEMENT_CACHE);
        };

        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.REFINEMENT_CACHE).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("version").append(" TEXT,")
                .append("category").append(INTEGER_NOT_NULL).append(",")
                .append("typeKey").append(" INTEGER, ")
                .append("typeEnglish").append(" TEXT, ")
                .append("typeFrench").append(" TEXT, ")
                .append("subTypeKey").append(" INTEGER, ")
                .append("subTypeEnglish").append(" TEXT, ")
                .append("subTypeFrench").append(" TEXT, ")
                .append("makeName").append(" TEXT, ")
                .append("modelName").append(" TEXT")
                .append(" )");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Plain CREATE TABLE statements with no IF NOT EXISTS, so they fail if the tables are present.
     * In onUpgrade, the drop block for versions below DATABASE_VERSION_REMOVE_COMPARE runs earlier
     * in the same pass.
     */
    private void createCompareTables(SQLiteDatabase db) {
        // compare_vehicle keeps one row per (foreign_id, source_id, category). Inserting the same
        // triple again replaces the earlier row, including its position and state.
        db.execSQL(CREATE_TABLE + Tables.COMPARE_VEHICLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, foreign_id"
                + TEXT_NOT_NULL + ", source_id" + TEXT_NOT_NULL + ", position" + INTEGER_DEFAULT_ZERO
                + ", lastUpdateTime" + INTEGER_DEFAULT_ZERO + ", state TEXT, category" + TEXT_NOT_NULL + ", " + UNIQUE
                + " (foreign_id, source_id, category) " + ON_CONFLICT_REPLACE + ")");
        // compare_attribute has no unique constraint, so each insert adds a row; defaulttype
        // starts at 0 when omitted.
        db.execSQL(CREATE_TABLE + Tables.COMPARE_ATTRIBUTE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type"
                + TEXT_NOT_NULL + ", english TEXT, french TEXT, parenttype TEXT, categoryid TEXT, defaulttype"
                + INTEGER_DEFAULT_ZERO + ")");
    }

    /**
     * Creates the per-company page-view table. A duplicate (companyForeignId, companySourceId)
     * insert fails under ON CONFLICT ROLLBACK, which rolls back the whole enclosing transaction.
     * For this reason incrementTestDriveRewardCompanyPageViews inserts only when no count exists
     * and updates otherwise.
     */
    private void createTestDriveRewardCompanyDataTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.TEST_DRIVE_REWARDS_COMPANY_DATA).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("companyForeignId").append(TEXT_NOT_NULL).append(", ")
                .append("companySourceId").append(INTEGER_NOT_NULL).append(", ")
                .append("pageViewCounts").append(INTEGER_NOT_NULL).append(", ")
                .append("lastOfferPopupViewTimeMs").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("offerJsonArray").append(" TEXT").append(", ")
                .append(UNIQUE).append(" (")
                .append("companyForeignId").append(",")
                .append("companySourceId").append(")")
                .append(" ON CONFLICT ROLLBACK").append(")");
        //@formatter:on
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Drops and rebuilds itemImSelling, discarding its rows. recreateDisgardableTables calls it on
     * create and after every upgrade.
     */
    private void deleteAndCreateItemImSellingTable(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_TABLE_IF_EXISTS + Tables.ITEM_IM_SELLING);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS + Tables.ITEM_IM_SELLING);
        };

        // adGuid and adid each carry their own unique constraint with REPLACE. An insert whose
        // adGuid matches one row and whose adid matches another deletes both rows before storing
        // the new one.
        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.ITEM_IM_SELLING).append(" (")
        .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
        .append("adGuid").append(TEXT_NOT_NULL).append(", ")
        .append("adid").append(TEXT_NOT_NULL).append(", ")
        .append("adState").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("adIsLive").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("canDelete").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("canEdit").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("canRenew").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("canUpgrade").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("expireDate").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("lastUpdateTime").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("make").append(TEXT_NOT_NULL).append(", ")
        .append("model").append(TEXT_NOT_NULL).append(", ")
        .append("year").append(" TEXT, ")
        .append("trim").append(" TEXT, ")
        .append("kms").append(" TEXT, ")
        .append("price").append(INTEGER_DEFAULT_ZERO).append(", ")
        .append("mainImgUrl").append(" TEXT, ")
        .append("editUrl").append(" TEXT, ")
        .append("deleteUrl").append(" TEXT, ")
        .append("renewUrl").append(" TEXT, ")
        .append(UNIQUE).append(" (")
        .append("adGuid").append(") ")
        .append(ON_CONFLICT_REPLACE).append(", ")
        .append(UNIQUE).append(" (")
        .append("adid").append(") ")
        .append(ON_CONFLICT_REPLACE).append(")");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };

        sb.setLength(0);
        sb.append(String.format("CREATE INDEX itemImsellingIdx on %s (%s)",
                Tables.ITEM_IM_SELLING, "adid"));

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Rebuilds review. UNIQUE (review_search_id, review_sequence_no) ON CONFLICT IGNORE keeps the
     * first row stored for a pair, so inserting the same pair again leaves the existing
     * review_json unchanged.
     */
    private void deleteAndCreateOwnerReviewTable(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_TABLE_IF_EXISTS + Tables.REVIEW);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS + Tables.REVIEW);
        };

        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.REVIEW).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("review_sequence_no").append(" INT NOT NULL, ")
                .append("review_search_id").append(TEXT_NOT_NULL).append(", ")
                .append("review_json").append(TEXT_NOT_NULL).append(", ")
                .append(UNIQUE).append(" (")
                .append("review_search_id").append(" , ")
                .append("review_sequence_no").append(")")
                .append(" ON CONFLICT IGNORE").append(")");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Rebuilds search. search_name is unique with REPLACE, so saving under a name already in use
     * deletes the old row, including its saved_search_id, and inserts the new one with a fresh
     * _id.
     */
    private void deleteAndCreateSavedSearchTable(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_TABLE_IF_EXISTS + Tables.SEARCH);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS + Tables.SEARCH);
        };

        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.SEARCH).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("saved_search_id").append(" TEXT, ")
                .append("search_param").append(TEXT_NOT_NULL).append(", ")
                .append("search_name").append(TEXT_NOT_NULL).append(", ")
                .append(UNIQUE).append(" (")
                .append("search_name").append(") ")
                .append(ON_CONFLICT_REPLACE).append(")");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Rebuilds saved_vehicle, keyed by (foreign_id, source_id) with REPLACE. PdnEnabled and
     * SavedEnabled are the two flags querySavedVehicleCategories filters on, and both default to 0
     * when an insert omits them.
     */
    private void deleteAndCreateSavedVehiclesTable(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_TABLE_IF_EXISTS + Tables.SAVED_VEHICLE);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS + Tables.SAVED_VEHICLE);
        };

        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(" IF NOT EXISTS ").append(Tables.SAVED_VEHICLE).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("foreign_id").append(TEXT_NOT_NULL).append(", ")
                .append("source_id").append(TEXT_NOT_NULL).append(", ")
                .append("category_id").append(TEXT_NOT_NULL).append(", ")
                .append("category_enum").append(INTEGER_NOT_NULL).append(", ")
                .append("expired").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("timestamp").append(INTEGER_NOT_NULL).append(", ")
                .append("title").append(" TEXT, ")
                .append("short_title").append(" TEXT, ")
                .append("time_saved").append(" TEXT, ")
                .append("note").append(" TEXT, ")
                .append("PdnEnabled").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("SavedEnabled").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("dealer_type").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append(UNIQUE).append(" (")
                .append("foreign_id").append(" , ")
                .append("source_id").append(") ")
                .append(ON_CONFLICT_REPLACE).append(")");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };

        sb.setLength(0);
        sb.append(String.format("CREATE INDEX savedVehicleIdx on %s (%s, %s)", Tables.SAVED_VEHICLE,
                "foreign_id", "source_id"));

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Rebuilds search_history. make, condition and category default to the text 'any' when an
     * insert leaves them out, and a separate index is built on search_date.
     */
    private void deleteAndCreateSearchHistoryTable(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_TABLE_IF_EXISTS + Tables.SEARCH_HISTORY);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS + Tables.SEARCH_HISTORY);
        };

        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.SEARCH_HISTORY).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("search_date").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("make").append(TEXT_NOT_NULL + " default 'any', ")
                .append("model").append(" TEXT, ")
                .append("start_price").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("end_price").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("body_type").append(" TEXT, ")
                .append("condition").append(TEXT_NOT_NULL + " default 'any', ")
                .append("category").append(TEXT_NOT_NULL + " default 'any'")
                .append(")");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL((sb.toString()));
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };

        sb.setLength(0);
        sb.append(String.format("CREATE INDEX searchHistoryIdx on %s (%s)",
                Tables.SEARCH_HISTORY, "search_date"));

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Rebuilds vehicle. UNIQUE (source_id, foreign_id) with REPLACE makes an insert for a listing
     * already stored delete the old row and add a new one with a new _id, instead of failing.
     */
    private void deleteAndCreateVehicleTable(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_TABLE_IF_EXISTS + Tables.VEHICLE);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS + Tables.VEHICLE);
        };

        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.VEHICLE).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("foreign_id").append(TEXT_NOT_NULL).append(", ")
                .append("source_id").append(TEXT_NOT_NULL).append(", ")
                .append("is_private").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("last_update_time").append(INTEGER).append(", ")
                .append("distance").append(" REAL, ")
                .append("mileage").append(" TEXT, ")
                .append("price").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("vehicle_category").append(TEXT_NOT_NULL + " default '7', ")
                .append("year").append(" TEXT, ")
                .append("make").append(" TEXT, ")
                .append("model").append(" TEXT, ")
                .append("trim").append(" TEXT, ")
                .append("search_make").append(" TEXT, ")
                .append("search_model").append(" TEXT, ")
                .append("body_style").append(" TEXT, ")
                .append("drive").append(" TEXT, ")
                .append("transmission").append(" TEXT, ")
                .append("fuel_type").append(" TEXT, ")
                .append("engine_size").append(" TEXT, ")
                .append("main_img_url").append(" TEXT, ")
                .append("total_imgs").append(" INTEGER, ")
                .append("img_urls_json").append(" TEXT, ")
                .append("video_urls_json").append(" TEXT, ")
                .append("properties").append(" TEXT, ")
                .append("options_json_array").append(" TEXT, ")
                .append("address_json").append(" TEXT, ")
                .append("carproof_mode").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("carproof_data_json").append(" TEXT, ")
                .append("other_properties").append(" TEXT, ")
                .append("hide_price").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append("prices_json").append(" TEXT, ")
                .append("oem_data_json").append(" TEXT, ")
                .append("dealer_type").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append(UNIQUE).append(" (")
                .append("source_id").append(" , ")
                .append("foreign_id").append(") ")
                .append(ON_CONFLICT_REPLACE).append(")");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };

        sb.setLength(0);
        sb.append(String.format("CREATE INDEX vehicleIdx on %s (%s, %s)",
                Tables.VEHICLE, "foreign_id", "source_id"));

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };
    }

    /**
     * Returns the value column of the data row whose key matches, or null when no row matches or
     * the cursor is null. Because key is unique in data, at most one row can match. The cursor is
     * closed in finally even if reading it throws.
     */
    public static synchronized String getData(String key) {
        TraderDB traderDB = TraderApplication.getTraderDB();
        String value = null;

        String[] projection = { "value" };
        String selection = "key = ?";
        String[] selectionArgs = { key };
        Cursor c = traderDB.queryData(projection, selection, selectionArgs, null);
        try {
            if (c != null && c.moveToFirst()) {
                value = c.getString(0);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return value;
    }

    /**
     * Same lookup as getData but reads the named column. For example, getOtherData("value2", k)
     * returns that row's value2, which may be null because only value is NOT NULL. columnName goes
     * into the projection as given.
     */
    public static synchronized String getOtherData(String columnName, String key) {
        final TraderDB traderDB = TraderApplication.getTraderDB();
        String value = null;

        String[] projection = { columnName };
        String selection = "key = ?";
        String[] selectionArgs = { key };
        Cursor c = traderDB.queryData(projection, selection, selectionArgs, null);
        try {
            if (c != null && c.moveToFirst()) {
                value = c.getString(0);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return value;
    }

    /**
     * Sets last_update_time to the current time in milliseconds when the caller left it out or
     * gave 0 or less. It then inserts with insert rather than insertOrThrow, so a failure comes
     * back as -1 and is not counted by the caller. Runs on the handle and transaction that insert
     * passes in.
     */
    private synchronized Pair<Long, Boolean> insertVehicle(SQLiteDatabase db, ContentValues values) {
        if (!values.containsKey("last_update_time")
                || values.getAsLong("last_update_time") <= 0)
            values.put("last_update_time", System.currentTimeMillis());

        // Only the row id carries information here; the Boolean half of the pair is false on this
        // path.
        return new Pair<>(
        		(!(db instanceof SQLiteDatabase) ? db.insert(Tables.VEHICLE, null, values)
        				: SQLiteInstrumentation.insert(db, Tables.VEHICLE, null, values)),
                false);
    }

    /**
     * Stores one key/value pair through bulkInsertData. Because data has UNIQUE (key) ON CONFLICT
     * REPLACE, an existing key's row is deleted and replaced: its value1 to value4 become null and
     * update_time is set to now by insert. A null value breaks the NOT NULL rule on value, so
     * insertOrThrow throws.
     */
    public static synchronized boolean putData(String key, String value) {
        if (ReservedDataKey.contains(key)) {
            throw new RuntimeException(key + " is reserved for TraderContentProvider internal use.");
        }

        ContentValues[] cvs = new ContentValues[1];
        cvs[0] = new ContentValues();
        cvs[0].put("key", key);
        cvs[0].put("value", value);
        int ret = TraderApplication.getTraderDB().bulkInsertData(cvs);
        return ret >= 0;
    }

    /**
     * Drops and recreates vehicle, search, review, saved_vehicle and itemImSelling in that order.
     * onUpgrade calls this after every migration, so any version change empties these five tables.
     * data, search_history and the remaining tables keep their rows unless an upgrade block
     * rebuilds them.
     */
    private synchronized void recreateDisgardableTables(SQLiteDatabase db) {
        deleteAndCreateVehicleTable(db);
        deleteAndCreateSavedSearchTable(db);
        deleteAndCreateOwnerReviewTable(db);
        deleteAndCreateSavedVehiclesTable(db);
        deleteAndCreateItemImSellingTable(db);
    }

    /**
     * Changes only the value column of the row with this key, through the instance update, which
     * also stamps update_time and notifies. Returns true when at least one row matched. Unlike
     * putData, it neither creates a missing key nor consults ReservedDataKey.
     */
    public static synchronized boolean updateData(String key, String value) {
      ContentValues values = new ContentValues();
      values.put("value", value);
      final TraderDB traderDB = TraderApplication.getTraderDB();
      int ret = ((!((Object) traderDB instanceof SQLiteDatabase)) ?
         traderDB.update(Tables.DATA, values, "key=?", new String[]{key}) :
            SQLiteInstrumentation.update((SQLiteDatabase) (Object) traderDB, Tables.DATA, values,
                  "key=?", new String[]{key}));
      return ret > 0;
    }

    /**
     * The bulkInsert wrappers all return the count from insert, which writes every given row for
     * the named table inside one transaction.
     */
    public synchronized int bulkInsertCarproofLead(ContentValues... values) {
        return insert(Tables.CARPROOF_LEAD, values);
    }

    public synchronized int bulkInsertCompareAttribute(ContentValues... values) {
        return insert(Tables.COMPARE_ATTRIBUTE, values);
    }

    public synchronized int bulkInsertCompareVehicle(ContentValues... values) {
        return insert(Tables.COMPARE_VEHICLE, values);
    }

    /**
     * Delegates to delete. A null whereClause removes every row, as SQLiteDatabase.delete does for
     * a null clause.
     */
    public synchronized int deleteCompareAttribute(String whereClause, String[] whereArgs) {
        return delete(Tables.COMPARE_ATTRIBUTE, whereClause, whereArgs);
    }

    public synchronized int deleteCompareVehicle(String whereClause, String[] whereArgs) {
        return delete(Tables.COMPARE_VEHICLE, whereClause, whereArgs);
    }

    /**
     * The compare query wrappers pass no grouping, having or limit; the caller must close the
     * returned cursor.
     */
    public synchronized Cursor queryCompareAttribute(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return query(Tables.COMPARE_ATTRIBUTE, projection, selection, selectionArgs, null, null, orderBy, null);
    }

    public synchronized Cursor queryCompareVehicle(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return query(Tables.COMPARE_VEHICLE, projection, selection, selectionArgs, null, null, orderBy, null);
    }

    /**
     * For this table, insert also adds update_time set to the current time to each ContentValues
     * before writing it.
     */
    public synchronized int bulkInsertData(ContentValues... values) {
        return insert(Tables.DATA, values);
    }

    public synchronized int bulkInsertLocalAdInfo(ContentValues... values) {
        return insert(Tables.LOCAL_AD_INFO, values);
    }

    public synchronized int bulkInsertOemData(ContentValues... values) {
      return insert(Tables.OEM_DATA, values);
    }

    public synchronized int bulkInsertRefinementParams(ContentValues... values) {
        return insert(Tables.REFINEMENT_CACHE, values);
    }

    public synchronized int bulkInsertReviews(ContentValues... values) {
        return insert(Tables.REVIEW, values);
    }

    public synchronized int bulkInsertSearchHistory(ContentValues... values) {
        return insert(Tables.SEARCH_HISTORY, values);
    }

    /**
     * Wraps the inserted-row count from insert; the Boolean is false on this path.
     */
    public synchronized Pair<Integer, Boolean> bulkInsertVehicles(ContentValues... values) {
        return new Pair<>(insert(Tables.VEHICLE, values), false);
    }

    /**
     * Deletes from any table by name and returns the number of rows removed, 0 when nothing
     * matched. Observers are notified only when at least one row went.
     */
    synchronized int delete(String table, String whereClause, String[] whereArgs) {
        int count = 0;
        SQLiteDatabase db = getWritableDatabase();
        count = (!(db instanceof SQLiteDatabase)) ? db.delete(table, whereClause, whereArgs)
           : SQLiteInstrumentation.delete(db, table, whereClause, whereArgs);
        if (count > 0) {
            TraderContentProvider.notify(table, null);
        }
        return count;
    }

    /**
     * The table-specific deletes below all pass their table name to delete on their first branch,
     * so they share its notify-on-change rule.
     */
    public synchronized int deleteCarproofLead(String whereClause, String[] whereArgs) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? delete(Tables.CARPROOF_LEAD, whereClause, whereArgs)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.CARPROOF_LEAD,
              whereClause, whereArgs);
    }

    public synchronized int deleteData(String whereClause, String[] whereArgs) {
        return (!((Object) this instanceof SQLiteDatabase)) ? delete(Tables.DATA, whereClause, whereArgs)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.DATA, whereClause, whereArgs);
    }

    public synchronized int deleteLocalAdInfo(String whereClause, String[] whereArgs) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? delete(Tables.LOCAL_AD_INFO, whereClause, whereArgs)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.LOCAL_AD_INFO, whereClause,
              whereArgs);
    }

    public synchronized int deleteOemData(String whereClause, String[] whereArgs) {
        return (!((Object) this instanceof SQLiteDatabase)) ? delete(Tables.OEM_DATA, whereClause, whereArgs)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.OEM_DATA, whereClause,
              whereArgs);
    }

    /**
     * Takes no where arguments, so any values must be written into whereClause itself; a null
     * clause clears the whole refinement cache.
     */
    public synchronized int deleteRefinementParams(String whereClause) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? delete(Tables.REFINEMENT_CACHE, whereClause, null)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.REFINEMENT_CACHE, whereClause,
              null);
    }

    public synchronized int deleteReview(String whereClause, String[] whereArgs) {
        return (!((Object) this instanceof SQLiteDatabase)) ? delete(Tables.REVIEW, whereClause, whereArgs)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.REVIEW, whereClause,
              whereArgs);
    }

    public synchronized int deleteSearchHistory(String whereClause, String[] whereArgs) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? delete(Tables.SEARCH_HISTORY, whereClause, whereArgs)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.SEARCH_HISTORY, whereClause,
              whereArgs);
    }

    public synchronized int deleteVehicle(String whereClause, String[] whereArgs) {
        return (!((Object) this instanceof SQLiteDatabase)) ? delete(Tables.VEHICLE, whereClause, whereArgs)
           : SQLiteInstrumentation.delete((SQLiteDatabase) (Object) this, Tables.VEHICLE, whereClause,
              whereArgs);
    }

    /**
     * Counts rows by selecting count(*) under the alias __xyz_uri_count and reading the first row.
     * With groupBy set, the query yields one count per group and only the first group's count is
     * returned. Returns 0 when the cursor is null or empty.
     */
    public synchronized int getCount(String table, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        int ret = 0;
        String[] projection = { "count(*) AS __xyz_uri_count" };
        Cursor cursor = (!((Object) this instanceof SQLiteDatabase))
        ? query(table, projection, selection, selectionArgs, groupBy, having, orderBy, limit)
        : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, table, projection, selection,
           selectionArgs, groupBy, having, orderBy, limit);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                ret = cursor.getInt(0);
            }
        } finally {
            IOHelper.closeCursor(cursor);
        }
        return ret;
    }

    /**
     * Records one page view for a company inside a single transaction. A negative count from
     * getCompanyPageViewsCount leads to an insert with pageViewCounts 1, and the result is whether
     * that insert got a row id. Otherwise the stored count goes up by one, and the result is true
     * only when the new count is 1. Example: stored 0 becomes 1 and returns true; stored 3 becomes
     * 4 and returns false.
     */
    public synchronized boolean incrementTestDriveRewardCompanyPageViews(String companyForeignId,
            int companySourceId) {
        boolean result = false;

        // If anything throws before setTransactionSuccessful, the endTransaction in finally rolls
        // back the insert or update.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            int count = TestDriveRewardDBHelper.getCompanyPageViewsCount(this, companyForeignId,
                    companySourceId);

            if (count < 0) {
                ContentValues cv = new ContentValues();
                cv.put("companyForeignId", companyForeignId);
                cv.put("companySourceId", companySourceId);
                cv.put("pageViewCounts", 1);

                long insertId = (!(db instanceof SQLiteDatabase) ? db.insertOrThrow(
                		Tables.TEST_DRIVE_REWARDS_COMPANY_DATA, null, cv)
                			: SQLiteInstrumentation.insertOrThrow(db, Tables.TEST_DRIVE_REWARDS_COMPANY_DATA, null, cv));
                result = insertId >= 0;
            } else {
                // The update's return value is not read, so the result depends only on the
                // computed count.
                count++;

                ContentValues cv = new ContentValues();
                cv.put("pageViewCounts", count);

                // whereArgs supplies the foreign id, then the source id converted to text, for the
                // placeholders in the clause from getCompanyWhereClause.
                String whereClause = TestDriveRewardDBHelper.getCompanyWhereClause();
                String[] whereArgs = new String[]{companyForeignId, Integer.toString(companySourceId)};
                if (!(db instanceof SQLiteDatabase)) {
                    db.update(Tables.TEST_DRIVE_REWARDS_COMPANY_DATA, cv, whereClause, whereArgs);
                } else {
                    SQLiteInstrumentation.update(db, Tables.TEST_DRIVE_REWARDS_COMPANY_DATA, cv, whereClause,
                            whereArgs);
                }

                result = (count == 1);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Inserts every ContentValues in one transaction and returns how many received a row id of 0
     * or more. Rows for vehicle go through insertVehicle, which reports failure as -1. Every other
     * table uses insertOrThrow, which throws on a constraint failure. Nothing here catches that
     * exception, so the transaction ends without success and the exception reaches the caller.
     */
    synchronized int insert(String table, ContentValues... values) {
        int ret = 0;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // Writes update_time into the caller's own ContentValues object, so the caller
                // sees the timestamp after the call.
                if (Tables.DATA.equals(table)) {
                    cv.put("update_time", System.currentTimeMillis());
                }

                long id = Tables.VEHICLE.equals(table) ? insertVehicle(db, cv).first
                		: (!(db instanceof SQLiteDatabase) ? db.insertOrThrow(table, null, cv) :
                			SQLiteInstrumentation.insertOrThrow(db, table, null, cv));
                if (id >= 0) {
                    ret++;
                }
                // When another thread is waiting for the database, this may commit the rows
                // written so far and start a new transaction. An exception on a later row then
                // cannot undo rows already committed by such a yield.
                db.yieldIfContendedSafely();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Observers are told only when at least one row was inserted; an empty values array
        // returns 0 without a notify.
        if (ret > 0) {
            TraderContentProvider.notify(table, null);
        }
        return ret;
    }

    /**
     * Runs once for a new file. It creates data first, then the discardable tables, search_history
     * and the remaining tables. Because the file is new, the DROP statements inside the rebuild
     * helpers find nothing to remove.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // data is the key/value store behind getData, putData, updateData and deleteData. key is
        // unique with REPLACE, and update_time defaults to 0 until insert or update stamps it.
        StringBuilder sb = new StringBuilder();
        //@formatter:off
        sb.append(CREATE_TABLE).append(Tables.DATA).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("key").append(TEXT_NOT_NULL).append(", ")
                .append("value").append(TEXT_NOT_NULL).append(", ")
                .append("value1").append(" TEXT, ")
                .append("value2").append(" TEXT, ")
                .append("value3").append(" TEXT, ")
                .append("value4").append(" TEXT, ")
                .append("update_time").append(INTEGER_DEFAULT_ZERO).append(", ")
                .append(UNIQUE).append(" (")
                .append("key").append(") ")
                .append(ON_CONFLICT_REPLACE).append(")");
        //@formatter:on

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb.toString());
        } else {
            SQLiteInstrumentation.execSQL(db, sb.toString());
        };

        // The compare tables are created last, after every other table exists; none of these
        // helpers depends on another, so only the table set matters, not the order.
        recreateDisgardableTables(db);
        deleteAndCreateSearchHistoryTable(db);
        createCarproofLeadTable(db);
        createLocalAdInfoTable(db);
        createOemDataTable(db);
        createTestDriveRewardCompanyDataTable(db);
        createRefinementDataTable(db);
        createCompareTables(db);
    }

    /**
     * Applies, in order, each migration step whose threshold exceeds oldVersion, then always
     * rebuilds the discardable tables. newVersion is only logged. Example: from 33, only the
     * compare drop (below 34) and compare create (below 35) run before the rebuild. From 20, the
     * test drive table, refinement_cache, the dealer_type column and both compare steps run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ATLog.i("at_data", "db upgrade " + oldVersion + "=>" + newVersion);
        if (oldVersion < DATABASE_VERSION_CARPROOF) {
            ATLog.i("at_data", "db upgrade create carproof lead table");
            createCarproofLeadTable(db);
        }
        if (oldVersion < DATABASE_VERSION_SEARCH_HISTORY) {
            ATLog.i("at_data", "db upgrade create search history table");
            deleteAndCreateSearchHistoryTable(db);
        }
        if (oldVersion < DATABASE_VERSION_NEWCAR_UX) {
            ATLog.i("at_data", "db upgrade create local ad info table");
            createLocalAdInfoTable(db);
        }
        // Adds three columns to an existing vehicle table. The rebuild at the end of onUpgrade
        // then replaces vehicle with the schema from deleteAndCreateVehicleTable.
        if (oldVersion < DATABASE_VERSION_NEWCAR) {
            ATLog.i("at_data", "db upgrades for new car");
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("ALTER TABLE " + Tables.VEHICLE + " ADD " + "hide_price"
                    + " TEXT");
            } else {
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + Tables.VEHICLE + " ADD " + "hide_price"
                        + " TEXT");
            };
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("ALTER TABLE " + Tables.VEHICLE + " ADD " + "prices_json"
                    + " TEXT");
            } else {
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + Tables.VEHICLE + " ADD " + "prices_json"
                        + " TEXT");
            };
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("ALTER TABLE " + Tables.VEHICLE + " ADD " + "oem_data_json"
                    + " TEXT");
            } else {
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + Tables.VEHICLE + " ADD " + "oem_data_json"
                        + " TEXT");
            };
        }

        // Creates oem_data with a plain CREATE, so this step only succeeds where the table is
        // absent.
        if (oldVersion < DATABASE_VERSION_NEWCAR_R1_1) {
            ATLog.d("at_data", "db upgrades for new car R1.1");
            createOemDataTable(db);
        }

        if (oldVersion < DATABASE_VERSION_TEST_DRIVE_REWARD) {
            ATLog.d("at_data", "db upgrades for test drive reward");
            createTestDriveRewardCompanyDataTable(db);
        }

        if (oldVersion < DATABASE_VERSION_SEARCH_CACHE) {
          ATLog.d("at_data", "db upgrades for Search Cache");
          createRefinementDataTable(db);
        }

        // Adds dealer_type to vehicle with default 0; the final rebuild also recreates vehicle
        // with that column in its schema.
        if (oldVersion < DATABASE_VERSION_DEALER_TYPE) {
            ATLog.i("at_data", "db upgrades for dealer type");
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("ALTER TABLE " + Tables.VEHICLE + " ADD " + "dealer_type"
                        + INTEGER_DEFAULT_ZERO);
            } else {
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + Tables.VEHICLE + " ADD " + "dealer_type"
                        + INTEGER_DEFAULT_ZERO);
            };

        }

        // Removes both compare tables by their literal names. Together with the next block, a
        // device below 34 ends with freshly created, empty compare tables.
        if (oldVersion < DATABASE_VERSION_REMOVE_COMPARE) {
            ATLog.i("at_data", "db upgrades for removal of compare");
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(DROP_TABLE_IF_EXISTS +
                        "compare_vehicle");
            } else {
                SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS +
                        "compare_vehicle");
            };
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(DROP_TABLE_IF_EXISTS +
                        "compare_attribute");
            } else {
                SQLiteInstrumentation.execSQL(db, DROP_TABLE_IF_EXISTS +
                        "compare_attribute");
            };
        }
        // Runs for any stored version below 35, including 34, which skips the drop block above.
        // Every version below 34 has run the drop earlier in this same pass.
        if (oldVersion < DATABASE_VERSION_RESTORE_COMPARE) {
            createCompareTables(db);
        }
        // This rebuild runs whatever oldVersion is, so vehicle, search, review, saved_vehicle and
        // itemImSelling are cleared on every version change.
        ATLog.i("at_data", "db upgrade recreate SSO binded tables");
        recreateDisgardableTables(db);
    }

    /**
     * Opens a readable handle and runs a standard query. table may carry a join clause appended to
     * the name, as queryVehicle does. The caller owns the returned cursor and must close it.
     */
    synchronized Cursor query(String table, String[] projection, String selection,
            String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase db = getReadableDatabase();
        return (!(db instanceof SQLiteDatabase))
           ? db.query(table, projection, selection, selectionArgs, groupBy, having, orderBy, limit)
           : SQLiteInstrumentation.query(db, table, projection, selection, selectionArgs, groupBy,
      		  having, orderBy, limit);
    }

    public synchronized Cursor queryCarproofLead(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
        ? query(Tables.CARPROOF_LEAD, projection, selection, selectionArgs, null, null, orderBy,
           null)
        : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, Tables.CARPROOF_LEAD, projection,
           selection, selectionArgs, null, null, orderBy, null);
    }

    public synchronized Cursor queryData(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
        ? query(Tables.DATA, projection, selection, selectionArgs, null, null, orderBy, null)
        : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, Tables.DATA, projection, selection,
           selectionArgs, null, null, orderBy, null);
    }

    public synchronized Cursor queryLocalAdInfo(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
        ? query(Tables.LOCAL_AD_INFO, projection, selection, selectionArgs, null, null, orderBy,
           null)
        : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, Tables.LOCAL_AD_INFO, projection,
           selection, selectionArgs, null, null, orderBy, null);
    }

    public synchronized Cursor queryOemData(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? query(Tables.OEM_DATA, projection, selection, selectionArgs, null, null, orderBy, null)
           : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, Tables.OEM_DATA, projection,
              selection, selectionArgs, null, null, orderBy, null);
    }

    public synchronized Cursor queryRefinementParams(String[] projection, String selection,
            String[] selectionArgs, String groupBy, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? query(Tables.REFINEMENT_CACHE, projection, selection, selectionArgs, groupBy, null,
              orderBy, null)
           : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, Tables.REFINEMENT_CACHE, projection,
              selection, selectionArgs, groupBy, null, orderBy, null);
    }

    public synchronized Cursor queryReview(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? query(Tables.REVIEW, projection, selection, selectionArgs, null, null, orderBy, null)
           : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, Tables.REVIEW, projection, selection,
              selectionArgs, null, null, orderBy, null);
    }

    /**
     * Builds SELECT count(*) as vehicle_count, category_enum FROM saved_vehicle WHERE
     * PdnEnabled=1, or SavedEnabled=1 when pdn is false. The query groups by category_enum and
     * orders by count descending, then category_enum ascending. For example, counts {1:7, 2:3,
     * 5:3} come back as categories 1, 2, 5.
     */
    public synchronized Cursor querySavedVehicleCategories(boolean pdn) {

        StringBuilder sb = new StringBuilder();

         sb.append("SELECT")
        .append(" count(*) as vehicle_count, ")
        .append("category_enum")
        .append(" FROM  ")
        .append(Tables.SAVED_VEHICLE);

        if(pdn)
            sb.append(" WHERE ")
                .append("PdnEnabled")
                .append("=1");
        else
            sb.append(" WHERE ")
                .append("SavedEnabled")
                .append("=1");

         sb.append(" group by " )
        .append("category_enum")
        .append(" order by vehicle_count DESC, ")
        .append("category_enum")
        .append(" ASC");


        SQLiteDatabase db = getReadableDatabase();
        return (!(db instanceof SQLiteDatabase)) ? db.rawQuery(sb.toString(), null)
           : SQLiteInstrumentation.rawQuery(db, sb.toString(), null);
    }

    public synchronized Cursor querySearchHistory(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? query(Tables.SEARCH_HISTORY, projection, selection, selectionArgs, null, null,
              orderBy, null)
           : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this, Tables.SEARCH_HISTORY, projection,
              selection, selectionArgs, null, null, orderBy, null);
    }

    /**
     * Queries vehicle left-joined to saved_vehicle. Names present in both tables, such as
     * foreign_id, source_id or timestamp-free columns like dealer_type, must carry a table prefix
     * in projection, selection and orderBy, or SQLite reports an ambiguous column name.
     */
    public synchronized Cursor queryVehicle(String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        return (!((Object) this instanceof SQLiteDatabase))
           ? query(Tables.VEHICLE + VEHICLE_LEFT_JOIN_ON_SAVED_VEHICLE, projection,
              selection, selectionArgs, null, null, orderBy, null)
           : SQLiteInstrumentation.query((SQLiteDatabase) (Object) this,
              Tables.VEHICLE + VEHICLE_LEFT_JOIN_ON_SAVED_VEHICLE, projection, selection,
              selectionArgs, null, null, orderBy, null);
    }

    /**
     * Runs caller-supplied SQL on the readable handle; each ? in sql is bound from selectionArgs
     * in order, and the caller closes the cursor.
     */
    public synchronized Cursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase db = getReadableDatabase();
        return (!(db instanceof SQLiteDatabase)) ? db.rawQuery(sql, selectionArgs)
                : SQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
    }

    /**
     * Returns the number of rows changed. For data it writes update_time into the caller's values
     * before the update. Notification happens whenever the result is 0 or more, so an update that
     * matches no rows still notifies.
     */
    public synchronized int update(String table, ContentValues values, String whereClause,
            String[] whereArgs) {
        int ret = -1;
        SQLiteDatabase db = getWritableDatabase();
        if (Tables.DATA.equals(table)) {
            values.put("update_time", System.currentTimeMillis());
        }
        ret = (!(db instanceof SQLiteDatabase)) ? db.update(table, values, whereClause, whereArgs)
                : SQLiteInstrumentation.update(db, table, values, whereClause, whereArgs);
        if (ret >= 0) {
            TraderContentProvider.notify(table, null);
        }
        return ret;
    }

    /**
     * Table names used in every statement here and passed as the table argument to
     * TraderContentProvider.notify. Interface fields are implicitly public static final constants.
     */
    public interface Tables {
        String SEARCH = "search";
        String REVIEW = "review";
        String COMPARE_VEHICLE = "compare_vehicle";
        String COMPARE_ATTRIBUTE = "compare_attribute";
        String VEHICLE = "vehicle";
        String SAVED_VEHICLE = "saved_vehicle";
        String DATA = "data";
        String SEARCH_HISTORY = "search_history";
        String CARPROOF_LEAD = "carproof_lead";
        String LOCAL_AD_INFO = "local_ad_info";
      String OEM_DATA = "oem_data";
        String REFINEMENT_CACHE = "refinement_cache";
        /**
         * Mixed-case name; SQLite compares table names case-insensitively, so any casing of it
         * refers to the same table.
         */
        String ITEM_IM_SELLING = "itemImSelling";

		String TEST_DRIVE_REWARDS_COMPANY_DATA = "test_drive_rewards_company_data";
    }

    /**
     * Removes the data row with this key through the instance deleteData on the shared database.
     * Returns true when a row was removed and false when the key was absent.
     */
    public static synchronized boolean deleteData(String key) {
        String whereClause = "key=?";
        String []whereArgs = new String[]{key};
        int ret = TraderApplication.getTraderDB().deleteData(whereClause, whereArgs);
        return ret > 0;
    }

}
