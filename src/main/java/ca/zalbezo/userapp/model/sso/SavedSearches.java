/*
 * Stores saved searches in a local table through SSODBHelper, as rows with saved_search_id,
 * search_name and search_param columns. Static methods insert or delete single rows, look up one
 * column by title or id, and load or replace the whole collection. An instance carries an id, a
 * title, and a query string kept in step with its SearchParameters by setParameters and setQuery.
 * Equality compares titles only, and generateNonDuplicateSearchName depends on that through
 * ArrayList.contains.
 */
package ca.zalbezo.userapp.model.sso;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.legacy.util.SearchQueryHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.search.SearchQuery;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SavedSearches {

    /**
     * Capacity hint for the ContentValues built in storeSavedSearches, which puts exactly these
     * three columns.
     */
    private static final int SAVED_SEARCH_COLUMN_COUNT = 3;

    public enum SavedSearchesKeys {
        Id, Title, Query, IsMre, Type, SourceId, ForeignId
    }

    private String id;
    private String title;
    private String query;
    /**
     * Always assigned together with query by setParameters or setQuery, so the two describe the
     * same search.
     */
    private SearchParameters parameters;


    /**
     * Writes one row as a one-element bulk insert. The query text is stored as search_param
     * exactly as given, and getSavedSearchesFromDB later reads that column through
     * SearchParameters.fromJSONStr.
     */
    public static void addSavedSearch(String title, String searchId, String query) {
        ContentValues[] values = new ContentValues[1];
        int i = 0;
        values[i] = new ContentValues();
        values[i].put("saved_search_id", searchId);
        values[i].put("search_name", title);
        values[i].put("search_param", query);
        SSODBHelper.bulkInsertSearch(TraderApplication.getTraderDB(), values);
    }

    /**
     * Removes every row whose saved_search_id equals the argument.
     */
    public static void deleteSavedSearch(String searchId) {
        SSODBHelper.deleteSearch(TraderApplication.getTraderDB(),
                "saved_search_id=?", new String[]{searchId});
    }

    /**
     * Appends an increasing counter until no entry has an equal title. For example, with "Trucks"
     * and "Trucks 1" already present, "Trucks" fails, then "Trucks 1" fails, and "Trucks 2" is
     * returned. When the title is unused, it is returned as is.
     */
    public static String generateNonDuplicateSearchName(@NonNull ArrayList<SavedSearches> savedSearches,
                                                        String searchTitle) {
        SavedSearches ss = new SavedSearches();
        ss.setTitle(searchTitle);
        int searchNameCount = 1;
        while (savedSearches.contains(ss)) {
            ss.setTitle(searchTitle + " " + searchNameCount);
            searchNameCount++;
        }
        return ss.getTitle();
    }

    /**
     * Despite the local name title, this returns the saved_search_id of rows whose search_name
     * matches. It returns null for an empty title and "" when no row matches. Because rows are
     * walked in _id DESC order and each one overwrites the result, duplicate titles yield the id
     * of the row with the smallest _id.
     */
    public static String getSavedSearchIdFromDB(String searchTitle) {
        if (StringHelper.isEmpty(searchTitle)) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "searchName is empty when getting saved search from DB", false);
            return null;
        }
        String title = "";
        final String[] selectionArgs = {searchTitle};

        Cursor cursor = SSODBHelper.querySearch(
                TraderApplication.getTraderDB(),
                new String[]{
                        "saved_search_id",
                }, "search_name=?", selectionArgs,
                "_id DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // A failing row is logged and skipped, and the loop moves on to the
                            // next row.
                            int idx = cursor.getColumnIndex("saved_search_id");
                            title = cursor.getString(idx);
                        } catch (Exception e) {
                            TMGLog.eLogErrorAndCrashInDev("at_sso", "getSavedSearchesFromDB", e, true);
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                // The cursor is closed in finally, so it is released even if an exception escapes
                // the loop.
                IOHelper.closeCursor(cursor);
            }
        }
        return title;
    }

    /**
     * Same lookup pattern keyed by id. It returns null for an empty id, "" when nothing matches,
     * and otherwise the search_param of the matching row with the smallest _id, because that row
     * is visited last.
     */
    @Nullable
    public static String getSavedSearchParamsFromDB(@Nullable String savedSearchId) {
        if (StringHelper.isEmpty(savedSearchId)) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "searchId is empty when getting saved search from DB", false);
            return null;
        }
        String paramString = "";
        final String[] selectionArgs = {savedSearchId};

        Cursor cursor = SSODBHelper.querySearch(
                TraderApplication.getTraderDB(),
                new String[]{
                        "search_param",
                }, "saved_search_id=?", selectionArgs,
                "_id DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            int idx = cursor.getColumnIndex("search_param");
                            paramString = cursor.getString(idx);
                        } catch (Exception e) {
                            TMGLog.eLogErrorAndCrashInDev("at_sso", "getSavedSearchesFromDB", e, true);
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                IOHelper.closeCursor(cursor);
            }
        }
        return paramString;
    }

    /**
     * Loads every row, newest _id first. A row is added only when its search_param parses to
     * non-null SearchParameters. Any exception in a row, including one from setParameters, is
     * logged and drops only that row.
     */
    @NonNull
    public static ArrayList<SavedSearches> getSavedSearchesFromDB() {
        Cursor cursor = SSODBHelper.querySearch(
                TraderApplication.getTraderDB(),
                TraderProviderContract.AdSearchColumns.SEARCH_COLUMNS, null, null,
                "_id DESC");

        ArrayList<SavedSearches> result = new ArrayList<>();

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            SavedSearches search = new SavedSearches();
                            int idx =
                                    cursor.getColumnIndex("saved_search_id");
                            search.setId(cursor.getString(idx));

                            idx = cursor.getColumnIndex("search_name");
                            search.setTitle(cursor.getString(idx));

                            idx = cursor.getColumnIndex("search_param");
                            // setParameters also rebuilds the query string, so an encoding failure
                            // there lands in the per-row catch.
                            search.setParameters(SearchParameters.fromJSONStr(cursor.getString(idx)));
                            if (search.getParameters() != null) {
                                result.add(search);
                            }
                        } catch (Exception e) {
                            TMGLog.eLogErrorAndCrashInDev("at_sso", "getSavedSearchesFromDB", e, true);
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
     * Starts from the caller's params and returns them unchanged when the cursor is null or has no
     * rows. Otherwise each matching row overwrites the result with its parsed search_param, so the
     * row with the smallest _id wins. A row whose parse throws keeps the previous value.
     */
    public static SearchParameters getSearchParametersForSavedSearchId(String id,
                                                                       SearchParameters params) {
        SearchParameters sp = params;
        final String[] selectionArgs = {id};

        Cursor cursor = SSODBHelper.querySearch(TraderApplication.getTraderDB(),
                new String[]{
                        "search_param"
                }, "saved_search_id=?", selectionArgs,
                "_id DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            int idx =
                                    cursor.getColumnIndex("search_param");
                            sp = SearchParameters.fromJSONStr(cursor.getString(idx));
                        } catch (Exception e) {
                            TMGLog.eLogErrorAndCrashInDev("at_sso",
                                    "get SearchParameters from saved search", e, true);
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                IOHelper.closeCursor(cursor);
            }
        }
        return sp;
    }

    /**
     * Returns false for a null list. Each search is converted to a row, and one whose SSO JSON
     * conversion throws JSONException is logged and left out, so three searches with one failure
     * insert two rows. With resetCollection the whole table is cleared before inserting, even when
     * the list is empty. The result is false only when the inserted count differs from the number
     * of rows built.
     */
    public static boolean storeSavedSearches(@Nullable List<SavedSearches> savedSearches,
                                             boolean resetCollection) {
        if (savedSearches == null) {
            return false;
        }
        ArrayList<ContentValues> values = new ArrayList<>(savedSearches.size());
        for (SavedSearches search : savedSearches) {
            try {
                ContentValues value = new ContentValues(SAVED_SEARCH_COLUMN_COUNT);
                value.put("saved_search_id", search.getId());
                value.put("search_name", search.getTitle());
                JSONObject searchObj = search.getParameters().toSSOSearchCollectionJSON();
                value.put("search_param",
                        JSONObjectInstrumentation.toString(searchObj));
                values.add(value);
            } catch (JSONException e) {
                TMGLog.eLogErrorAndCrashInDev("at_sso", "SavedSearches:" + search.getQuery() +
                        "\n" +
                        JSONObjectInstrumentation
                                .toString(search.getParameters()
                                        .toJson()), e, true);
            }
        }
        if (resetCollection) {
            // Remove all records first.
            SSODBHelper.deleteSearch(TraderApplication.getTraderDB(), null, null);
        }
        // The list is copied into an array because bulkInsertSearch takes ContentValues[].
        int count = values.size();
        ContentValues[] contentValues = new ContentValues[count];
        values.toArray(contentValues);
        // Insert all the new values
        if (count > 0) {
            int result = SSODBHelper.bulkInsertSearch(TraderApplication.getTraderDB(), contentValues);
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_sso", "== inserted records: " + result);
            }

            // Compares rows reported as inserted against rows built. Rows that were deleted above
            // stay deleted even when this returns false.
            if (result != count) {
                ATLog.e("at_service", "bulk insert has error " + count + ":" + result);
                return false;
            }
        } else {
            ATLog.w("at_sso", "No searches to store.");
        }
        return true;
    }

    /**
     * Two saved searches are equal when their titles are equal, whatever their ids or parameters.
     * Any other type falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SavedSearches) {
            return ((SavedSearches) obj).getTitle().equals(this.getTitle());
        }
        return super.equals(obj);
    }

    public String getId() {
        return this.id;
    }

    public SearchParameters getParameters() {
        return this.parameters;
    }

    public String getQuery() {
        return this.query;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The query is built first, from the SRP form of the parameters, so if buildQueryString throws
     * UnsupportedEncodingException neither field is changed.
     */
    public void setParameters(SearchParameters parameters) throws UnsupportedEncodingException {
        this.query = AbstractHttpAdapter.buildQueryString(
                SearchQueryHelper.getQueryString(parameters, SearchQuery.SRP_QUERY));
        this.parameters = parameters;
    }

    /**
     * Reverse of setParameters: the parameters are parsed back from the given query string.
     */
    public void setQuery(String query) {
        this.query = query;
        this.parameters = SearchQueryHelper.fromQueryStringToSearchParameters(this.query);
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
