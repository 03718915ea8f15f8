/*
 * Holds saved vehicles and moves them between ATVehicle lists, the local saved-vehicle table and a
 * RAM cache of vehicle keys. getSavedVehiclesFromDB reads rows through a left-join projection,
 * skips expired or unreadable rows, and rebuilds the category from category_id. storeSavedVehicles
 * writes one row per ATVehicle and pushes cache keys for saved-enabled and price-alert-enabled
 * vehicles into SavedVehicleRamCache before the bulk insert. toJson serializes an instance with
 * AdSearch key names.
 */
package ca.zalbezo.userapp.model.sso;

import android.content.ContentValues;
import android.database.Cursor;

import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.CategoryLevelUnit;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.search.AdSearch;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedVehicles {
    private String year;
    private String make;
    private String model;
    private String trim;
    private String note;
    private VehicleCategory category;
    private CategoryLevelUnit categoryLevelUnit;
    private String foreignId;
    private boolean savedEnabled;
    private int sourceId;
    private boolean priceAlertEnabled;
    private long savedTime;
    /**
     * Starts true. No method shown assigns it, and toJson always writes it.
     */
    private boolean pdnLeadEnabled = true;

    /**
     * Builds one object per row of the saved-vehicle left-join query. Rows whose expired value is
     * above zero are dropped, and any exception while reading a row is logged and drops only that
     * row. The result is empty, not null, when the cursor is null or has no rows.
     */
    public static ArrayList<SavedVehicles> getSavedVehiclesFromDB() {
        Cursor cursor = SSODBHelper.querySavedVehicle(TraderApplication.getTraderDB(),
                TraderProviderContract.PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE, null, null, null);

        ArrayList<SavedVehicles> result = new ArrayList<>();

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            SavedVehicles vehicles = new SavedVehicles();
                            int idx = cursor.getColumnIndex("source_id");
                            vehicles.setSourceId(cursor.getInt(idx));

                            idx = cursor.getColumnIndex("foreign_id");
                            vehicles.setForeignId(cursor.getString(idx));

                            idx =
                                    cursor.getColumnIndex("year");
                            vehicles.setYear(cursor.getString(idx));

                            idx = cursor.getColumnIndex("make");
                            vehicles.setMake(cursor.getString(idx));

                            idx = cursor.getColumnIndex("model");
                            vehicles.setModel(cursor.getString(idx));

                            idx = cursor.getColumnIndex("trim");
                            vehicles.setTrim(cursor.getString(idx));

                            idx = cursor.getColumnIndex("note");
                            vehicles.setNote(cursor.getString(idx));

                            idx = cursor.getColumnIndex("PdnEnabled");
                            // Integer flags count as enabled when above zero. storeSavedVehicles
                            // writes these columns from boolean values.
                            vehicles.setPriceAlertEnabled(cursor.getInt(idx) > 0);

                            idx = cursor.getColumnIndex("SavedEnabled");
                            vehicles.setSavedEnabled(cursor.getInt(idx) > 0);

                            idx =
                                    cursor.getColumnIndex("category_id");
                            String categoryIdValue = cursor.getString(idx);
                            // Category and level unit are set only when category_id parses to a
                            // CategoryLevelUnit. Otherwise both stay null, and toJson then omits
                            // CategoryPath.
                            if (categoryIdValue != null && CategoryLevelUnit.fromString(categoryIdValue) != null) {
                                CategoryLevelUnit catLvlUnit = CategoryLevelUnit.fromString(categoryIdValue);
                                vehicles.setCategoryLevelUnit(catLvlUnit);
                                vehicles.setCategory(CategoryLevelHelper.getCategoryFromCategoryIds(catLvlUnit.mId));
                            }

                            idx = cursor.getColumnIndex("time_saved");
                            // time_saved is parsed as a date string into epoch milliseconds. If
                            // parsing throws or yields null, the row is dropped by the catch
                            // below.
                            long savedTime = StringHelper.parseDotNetDate(cursor.getString(idx))
                                    .toInstant().toEpochMilli();
                            vehicles.setSavedTime(savedTime);

                            idx = cursor.getColumnIndex("expired");
                            if (cursor.getInt(idx) <= 0) {
                                result.add(vehicles);
                            }
                        } catch (Exception e) {
                            TMGLog.eLogErrorAndCrashInDev("at_sso", "getSavedVehiclesFromDB", e, true);
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                IOHelper.closeCursor(cursor);
            }
        }
        return result;
    }

    /**
     * Builds one row per vehicle along with the cache keys for saved and price-alert vehicles.
     * With resetCollection it clears the table before inserting. Both RAM caches are updated
     * before the insert, so they change even when the method then returns false because the
     * inserted count differs from the number of rows.
     */
    public static boolean storeSavedVehicles(List<ATVehicle> vehicles, boolean resetCollection) {
        // Format used for the local-time string in time_saved; getSavedVehiclesFromDB reads that
        // column back with parseDotNetDate.
        String timeFormat = "dd/MM/yyy h:mm:ss a";
        DateTimeFormatter savedDateFormatter =
                StringHelper.createDateTimeFormatter(timeFormat, true, true);
        ArrayList<ContentValues> values = new ArrayList<>();
        ArrayList<String> pdnKeys = new ArrayList<>();
        ArrayList<String> saveKeys = new ArrayList<>();
        for (ATVehicle vehicle : vehicles) {
            // Capacity matches the thirteen columns put below.
            ContentValues value = new ContentValues(13);
            value.put("foreign_id", vehicle.getForeignID());
            value.put("source_id",
                    vehicle.getSourceID());
            value.put("expired",
                    vehicle.isExpired());
            // Saved date in milliseconds is stored as whole seconds, so 5,000 ms becomes 5.
            value.put("timestamp",
                    vehicle.getSavedDate() / 1000);
            value.put("title", vehicle.toYMMString());
            value.put("short_title",
                    vehicle.getTrim());
            value.put("note",
                    vehicle.getNote());
            // Store formatted local time string in database
            value.put("time_saved",
                    StringHelper.UTCMillisToLocalTimeString(savedDateFormatter, vehicle.getSavedDate())
            );
            // The level-2 category unit is stored as text, which getSavedVehiclesFromDB turns back
            // into a CategoryLevelUnit with fromString.
            value.put("category_id",
                    vehicle.getCategoryLevel2Unit().toString());

            // Stores the enum ordinal, so reordering VehicleCategory constants changes how
            // existing rows are read.
            value.put("category_enum",
                    vehicle.getCategory().ordinal());
            value.put("PdnEnabled",
                    vehicle.isPdnEnabled());
            value.put("SavedEnabled",
                    vehicle.isSavedEnabled());
            value.put("dealer_type", vehicle.getDealerType());
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_sso", "Saved vehicle category ID: " +
                        value.getAsString(
                                "category_id") +
                        " title=" +
                        value.getAsString(
                                "title"));
            }
            values.add(value);
            // Cache keys combine foreign id and source id, the same pair a row is written with.
            if (vehicle.isSavedEnabled()) {
                saveKeys.add(ATVehicleHelper
                        .getVehicleCacheKey(vehicle.getForeignID(),
                                Integer.toString(vehicle.getSourceID())));
            }

            if (vehicle.isPdnEnabled()) {
                pdnKeys.add(ATVehicleHelper
                        .getVehicleCacheKey(vehicle.getForeignID(),
                                Integer.toString(vehicle.getSourceID())));
            }
        }

        if (resetCollection) {
            // Remove all records first.
            SSODBHelper.deleteSavedVehicle(TraderApplication.getTraderDB(), null, null);
        }

        // With resetCollection the caches are told to replace their contents rather than add to
        // them.
        SavedVehicleRamCache.addAll(saveKeys, resetCollection);
        SavedVehicleRamCache.addAllPdn(pdnKeys, resetCollection);

        int count = values.size();
        ContentValues[] contentValues = new ContentValues[count];
        values.toArray(contentValues);
        // Insert all the new values
        if (count > 0) {
            int result = SSODBHelper.bulkInsertSavedVehicle(TraderApplication.getTraderDB(), contentValues);
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_service", "== inserted saved vehicle records: " + result);
            }

            if (result != count) {
                ATLog.e("at_service", "bulk insert has error " + count + ":" + result);
                return false;
            }
        } else {
            ATLog.w("at_sso", "No saved vehicles to store.");
        }
        return true;
    }

    public VehicleCategory getCategory() {
        return category;
    }

    public CategoryLevelUnit getCategoryLevelUnit() {
        return categoryLevelUnit;
    }

    /**
     * Prefixes the level-unit mId with "2/". It needs categoryLevelUnit to be non-null, which
     * toJson checks before calling it.
     */
    public String getCategoryPath() {
        return "2/" +
                this.categoryLevelUnit.mId;
    }

    public String getForeignId() {
        return this.foreignId;
    }

    public String getMake() {
        return this.make;
    }

    public String getModel() {
        return this.model;
    }

    public String getNote() {
        return this.note;
    }

    public boolean getPdnLeadEnabled() {
        return this.pdnLeadEnabled;
    }

    public long getSavedTime() {
        return this.savedTime;
    }

    public int getSourceId() {
        return this.sourceId;
    }

    public String getTrim() {
        return this.trim;
    }

    public String getYear() {
        return this.year;
    }

    public boolean isPriceAlertEnabled() {
        return priceAlertEnabled;
    }

    public void setPriceAlertEnabled(boolean priceAlertEnabled) {
        this.priceAlertEnabled = priceAlertEnabled;
    }

    public boolean isSavedEnabled() {
        return savedEnabled;
    }

    public void setSavedEnabled(boolean savedEnabled) {
        this.savedEnabled = savedEnabled;
    }

    public void setCategory(VehicleCategory category) {
        this.category = category;
    }

    public void setCategoryLevelUnit(CategoryLevelUnit categoryLevelUnit) {
        this.categoryLevelUnit = categoryLevelUnit;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Uses AdSearch.AdSearchKeys names as JSON keys. CategoryPath is added only when the category
     * unit and its mId are both present. IsMre is always true, and PdnLeadEnabled uses a literal
     * key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(AdSearch.AdSearchKeys.SourceId.name(), getSourceId());
        json.put(AdSearch.AdSearchKeys.ForeignId.name(), getForeignId());
        json.put(AdSearch.AdSearchKeys.Year.name(), getYear());
        json.put(AdSearch.AdSearchKeys.Make.name(), getMake());
        json.put(AdSearch.AdSearchKeys.Model.name(), getModel());
        json.put(AdSearch.AdSearchKeys.Trim.name(), getTrim());
        if (this.categoryLevelUnit != null && this.categoryLevelUnit.mId != null) {
            json.put(AdSearch.AdSearchKeys.CategoryPath.name(), getCategoryPath());
        }
        json.put(AdSearch.AdSearchKeys.SavedTime.name(), getSavedTime());
        json.put(AdSearch.AdSearchKeys.Note.name(), getNote());
        json.put(AdSearch.AdSearchKeys.IsMre.name(), true);
        json.put(AdSearch.AdSearchKeys.SavedEnabled.name(), isSavedEnabled());
        json.put(AdSearch.AdSearchKeys.PdnEnabled.name(), isPriceAlertEnabled());
        json.put("PdnLeadEnabled", getPdnLeadEnabled());
        return json;
    }

}
