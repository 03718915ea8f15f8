/*
 * Writes refinement entries to the local database: each entry becomes one ContentValues row, and
 * the whole batch goes through a single bulk insert on the application database.
 */
package ca.zalbezo.userapp.model.search;

import android.content.ContentValues;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class RefinementStoreToDBHelper {


    /**
     * Maps each getter to its column; the version column is included only when version is
     * non-empty.
     */
    private static ContentValues buildContentValues(RefinementCacheData refinementData, String version) {
        ContentValues contentValues = new ContentValues();
        if (!StringHelper.isEmpty(version)) {
            contentValues.put("version", version);
        }

        contentValues.put("category", refinementData.getCategory());
        contentValues.put("typeEnglish", refinementData.getC3En());
        contentValues.put("typeFrench", refinementData.getC3Fr());
        contentValues.put("subTypeEnglish", refinementData.getC4En());
        contentValues.put("subTypeFrench", refinementData.getC4Fr());
        contentValues.put("makeName", refinementData.getMake());
        contentValues.put("modelName", refinementData.getModel());
        return contentValues;
    }


    /**
     * Returns false for a null list and whenever the bulk insert reports no rows. Null entries are
     * skipped, and an empty or all-null list still calls the insert with an empty array.
     */
    public static boolean storeRefinementParamsToDB(List<RefinementCacheData> refinements, String version) {
        ArrayList<ContentValues> arrayList = new ArrayList<>();
        boolean result = false;

        if (refinements == null) {
            return false;
        }

        for (RefinementCacheData refinement : refinements) {
            if (refinement != null) {
                arrayList.add(buildContentValues(refinement, version));
            }
        }

        ContentValues[] refinementArray = new ContentValues[arrayList.size()];
        arrayList.toArray(refinementArray);
        int size = TraderApplication.getTraderDB().bulkInsertRefinementParams(refinementArray);
        if (size > 0) {
            result = true;
        }

        return result;
    }
}
