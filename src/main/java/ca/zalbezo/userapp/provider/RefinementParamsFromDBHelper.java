/*
 * Turns refinement filters and category ids into SQL WHERE clauses for the refinement table, and
 * reads distinct values, one stored value, or a category's version through
 * TraderApplication.getTraderDB(). Filter values are quoted inline, with single or double quotes
 * doubled depending on the literal style. Category ids are mapped through CategoryLevelHelper to a
 * fixed OR clause or to an exact match on the id string. The public query and delete methods that
 * are synchronized share the class lock, so they do not interleave with each other.
 */
package ca.zalbezo.userapp.provider;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefinementParamsFromDBHelper {

    public enum CategoryQuery{
        CATEGORY_CAR("(category= 7 OR category= 11 OR category= 10 OR category= 9)"),

        CATEGORY_MOTOR("(category= 12 OR category= 14 )"),

        /**
         * Unlike the other two constants this clause is incomplete, and callers append an escaped
         * category id to it.
         */
        CATEGORY_OTHERS("category= ");

        private final String clause;

        CategoryQuery(String clause) {
            this.clause = clause;
        }

        static String getClause(CategoryQuery categoryQuery){
            return categoryQuery.clause;
        }
    }

    /**
     * Rows come back ordered case-insensitively by the refinement column, and each row's value in
     * that column is appended in cursor order. The try-with-resources closes the cursor even if
     * reading fails. No filters give an empty WHERE string.
     */
    public static synchronized ArrayList<String> getRefinementParamsFromDB(RefinementParameters.RefinementType refinementType, Map<String, String> params){

        ArrayList<String> valueList = new ArrayList<>();

        // Sort by refinement type, ignoring case
        String orderByColumn = refinementType.getDBColumnName() + " COLLATE NOCASE ASC";

        try (Cursor refinementValueCursor = TraderApplication.getTraderDB().queryRefinementParams(null, buildFilterWhereClause(refinementType, params), null, refinementType.getDBColumnName(), orderByColumn)) {
            while (refinementValueCursor.moveToNext()) {
                valueList.add(refinementValueCursor.getString(refinementValueCursor.getColumnIndex(refinementType.getDBColumnName())));
            }
        }
        return valueList;
    }

    /**
     * Keys other than SubType, Category, Make and Type are ignored. A value equal to the
     * refinement type's "any" label, or an empty value, adds no condition. The clauses are joined
     * with AND, so an empty map gives "".
     */
    private static String buildFilterWhereClause(RefinementParameters.RefinementType refinementType, Map<String, String> params) {
        List<String> whereClauses = new ArrayList<>();
        for (String string : params.keySet()) {
            switch (string) {
                case "SubType":
                    if (!refinementType.getAnyString(ATApp.getApp()).equals(params.get(string)) && StringHelper.isNotEmpty(params.get(string))) {
                        if (AndroidUtils.isFrench()) {
                            // Doubling single quotes keeps the value inside the literal; e.g.
                            // O'Neil becomes subTypeFrench= 'O''Neil'.
                            whereClauses.add("subTypeFrench= '" + params.get(string).replace("'", "''") + "'");
                        } else {
                            whereClauses.add("subTypeEnglish= '" + params.get(string).replace("'", "''") + "'");
                        }
                    }
                    break;
                case "Category":
                    if ((params.get(string) != null) && StringHelper.isNotEmpty(params.get(string))) {
                        String query = getQueryForCategory(params.get(string));
                        whereClauses.add(query);
                    }
                    break;
                case "Make":
                    if (!refinementType.getAnyString(ATApp.getApp()).equals(params.get(string)) && StringHelper.isNotEmpty(params.get(string))) {
                        // Quotes are doubled here, before the value is split, so each make name
                        // reaching buildMakeNameClause is already escaped.
                        whereClauses.add(buildMakeNameClause(params.get(string).replace("'","''")));
                    }
                    break;
                case "Type":
                    if (!refinementType.getAnyString(ATApp.getApp()).equals(params.get(string)) && StringHelper.isNotEmpty(params.get(string))) {
                        if (AndroidUtils.isFrench()) {
                            whereClauses.add("typeFrench = '" + params.get(string).replace("'", "''") + "'");
                        } else {
                            whereClauses.add("typeEnglish = '" + params.get(string).replace("'", "''") + "'");
                        }
                    }
                    break;
            }
        }
        return TextUtils.join(" AND ", whereClauses);
    }

    /**
     * Builds an OR clause over make names, since the make parameter can hold more than one name (example BMW,MINI) separated by comma.
     */
    private static String buildMakeNameClause(String makeNameParams) {
        StringBuilder builder = new StringBuilder();

        // one more possibility of having make names with spaces in between
        final String[] splitMake = makeNameParams.split(",");
        for (String makeName : splitMake) {
            String singleItem = "makeName = '" + makeName.trim() + "'";
            if (builder.length() <= 0) {
                builder.append(singleItem);
            } else {
                builder.append(" OR " + singleItem);
            }
        }
        return "(" + builder + ")";
    }

    /**
     * A single id mapped to CarsTrucksSuvs matches only that id, while several car ids use the
     * fixed four-id clause. For other categories, DatabaseUtils.sqlEscapeString quotes the whole
     * input, so "7" gives category= '7'. A comma list is compared as one string, e.g. "3,4" gives
     * category= '3,4'.
     */
    public static String getQueryForCategory(String categoryId) {
        String[] categories = categoryId.split(",");
        VehicleCategory vehicleCategory = CategoryLevelHelper.getCategoryFromCategoryIds(categoryId);
        if (vehicleCategory.equals(VehicleCategory.CarsTrucksSuvs) && (categories.length == 1)) {
            return CategoryQuery.getClause(CategoryQuery.CATEGORY_OTHERS) + DatabaseUtils.sqlEscapeString(categoryId);
        }else {
            switch (vehicleCategory) {
                case CarsTrucksSuvs:
                    return CategoryQuery.getClause(CategoryQuery.CATEGORY_CAR );
                case MotorcyclesAtvs:
                    return CategoryQuery.getClause(CategoryQuery.CATEGORY_MOTOR);
                default:
                    return CategoryQuery.getClause(CategoryQuery.CATEGORY_OTHERS) + DatabaseUtils.sqlEscapeString(categoryId);
            }
        }
    }

    @VisibleForTesting
    public static String buildCaseInsensitiveRefinementValueWhereClause(RefinementParameters.RefinementType refinementType, String refinementValue) {
        // Double quotes inside the value are doubled so they stay part of the quoted literal
        String escapedValue = refinementValue == null ? null : refinementValue.replace("\"", "\"\"");
        // Example: the value 12"x produces column = "12""x" COLLATE NOCASE, so the match ignores
        // letter case.
        return String.format("%s = \"%s\" COLLATE NOCASE", refinementType.getDBColumnName(), escapedValue);
    }

    /**
     * Returns the spelling stored in the table for a value that matches regardless of case. If no
     * row matches, reading the cursor throws, and the catch turns that, or any other failure, into
     * null.
     */
    public static synchronized String getCaseInsensitiveRefinementValue(RefinementParameters.RefinementType refinementType, String refinementValue) {
        try (Cursor caseInSensitiveRefinementValueCursor = TraderApplication.getTraderDB().queryRefinementParams(null, buildCaseInsensitiveRefinementValueWhereClause(refinementType, refinementValue), null, refinementType.getDBColumnName(), null)) {
            caseInSensitiveRefinementValueCursor.moveToNext();
            return caseInSensitiveRefinementValueCursor.getString(caseInSensitiveRefinementValueCursor.getColumnIndex(refinementType.getDBColumnName()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the version from the first row matching the category clause, or null when the cursor
     * is null or empty. The cursor is closed in finally on every path.
     */
    private static String getVersionForCategory(String categoryId) {
        String queryForCategory = getQueryForCategory(categoryId);
        Cursor c = TraderApplication.getTraderDB().queryRefinementParams(null, queryForCategory, null, "version", null);
        try {
            if (c != null && c.moveToFirst()) {
                return c.getString(c.getColumnIndex("version"));
            }
        } finally {
            IOHelper.closeCursor(c);
        }
        return null;
    }

    /**
     * Uses the same category clause as the queries above and returns the value
     * deleteRefinementParams reports.
     */
    public static synchronized int deleteLocalRefinementData(String categoryId){
        String queryForCategory = getQueryForCategory(categoryId);
        return TraderApplication.getTraderDB().deleteRefinementParams(queryForCategory);
    }

    /**
     * Converts the category to its id string before looking up the stored version. It is true only
     * when a non-empty stored version equals the given one, so a missing or empty stored version
     * always gives false.
     */
    public static boolean isExistingDbVersion(VehicleCategory category, String version) {
        String categoryId = CategoryLevelHelper.getCategoryIDsForCategory(category, null, ATApp.getApp().getResources());
        String dbVersion = getVersionForCategory(categoryId);
        return !StringHelper.isEmpty(dbVersion) && dbVersion.equals(version);
    }

}
