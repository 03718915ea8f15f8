package ca.zalbezo.userapp.legacy.network.apiadapter.compare.helper;

import android.content.ContentValues;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.model.compare.CompareAttribute;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This processor will process the JSON server response into content values
 * for the compare attributes. Each attribute is linked to its parent.
 */
public class ApiCompareAttributeProcessor {
    public static final String CATEGORY_SPECIFICATION_MAPPING = "CategorySpecificationMappings";
    public static final String COMPARE_CATEGORY_ID = "CategoryId";
    public static final String COMPARE_ITEMS = "Items";
    public static final String COMPARE_DEFAULT_TYPE = "DefaultType";
    public static final String COMPARE_TYPE = "Type";
    public static final String COMPARE_LANG_EN = "En";
    public static final String COMPARE_LANG_FR = "Fr";

    protected ArrayList<ContentValues> mContentValuesList;
    protected ArrayList<CompareAttribute> mCompareAttribute;
    private String categoryId = "";

    /**
     * Use this constructor when you want to store the server data
     *
     * @param cvList - list the processed content values are added to
     * @param maList - compare attribute list
     */
    public ApiCompareAttributeProcessor(final ArrayList<ContentValues> cvList,
                                        final ArrayList<CompareAttribute> maList) {

        mContentValuesList = cvList;
        mCompareAttribute = maList;
    }

    public ApiCompareAttributeProcessor() {
        mContentValuesList = new ArrayList<>();
        mCompareAttribute = new ArrayList<>();
    }

    /**
     * Walks one attribute node depth-first, adding its row before its children's rows so parents
     * always precede children in the list.
     */
    private void processAttribute(final JSONObject json, final String parentAttribute) {
        if (json == null) {

            return; // no more children
        }



        // optString returns "" rather than null for a missing key, so a node without a Type is
        // caught by the empty check below.
        String attributeType = json.optString(COMPARE_TYPE);
        final String englishName = json.optString(COMPARE_LANG_EN);
        final String frenchName = json.optString(COMPARE_LANG_FR);
        final int defaultSelected = json.optInt(COMPARE_DEFAULT_TYPE);

        // A node without a type is dropped together with its whole subtree, since nothing below is
        // visited.
        if (StringHelper.isEmpty(attributeType)) {
            return;

        }


        final JSONArray jsonChildren = json.optJSONArray(COMPARE_ITEMS);

        final CompareAttribute attribute = new CompareAttribute(attributeType, englishName, frenchName, parentAttribute,
                                                                defaultSelected);

        // Rows are tagged with the categoryId of the mapping currently being processed, which
        // processAttributeData sets before each walk.
        final ContentValues cv = attribute.toContentValues(categoryId);
        mContentValuesList.add(cv);
        mCompareAttribute.add(attribute);

        if ((jsonChildren == null) || (jsonChildren.length() <= 0)) {
            // Bottom of the tree
            return;
        }
        else {
            // Process the children with this attribute as their parent
            for (int index = 0; index < jsonChildren.length(); index++) {
                // Children are linked by the parent's type string, so two siblings sharing a type
                // look like the same parent to their children.
                processAttribute(jsonChildren.optJSONObject(index), attributeType);
            }
        }
    }

    /**
     * This method will process the JSON server response message to objects Need to get the compare category ID
     */
    public void processAttributeData(final JSONObject addDetailObject) throws JSONException {

        // A response without the mapping array adds nothing and does not throw.
        final JSONArray compareMap = addDetailObject.optJSONArray(CATEGORY_SPECIFICATION_MAPPING);
        if (compareMap == null) { return; }


        for (int index = 0; index < compareMap.length(); index++) {
            final JSONObject compareObject = compareMap.getJSONObject(index);

            if (compareObject == null) {
                throw new JSONException(CATEGORY_SPECIFICATION_MAPPING);
            }

            // This field is overwritten for each mapping, so it only holds the right value while
            // that mapping's items are being walked.
            categoryId = compareObject.optString(COMPARE_CATEGORY_ID);

            final JSONArray item = compareObject.optJSONArray(COMPARE_ITEMS);

            // A mapping entry without an Items array aborts the whole parse; rows already added
            // from earlier mappings stay in the list.
            if (item == null) {
                throw new JSONException(CATEGORY_SPECIFICATION_MAPPING + " " + COMPARE_ITEMS);

            }

            // processing compare attributes
            for (int i = 0; i < item.length(); i++) {
                if (item.getJSONObject(i) != null) {
                    processAttribute(item.getJSONObject(i), "");
                }
            }
        }


    }

    /**
     * Store the content values into the database.
     * 
     * @return True on a successful data store.
     */
    public boolean storeData() {

        // With no rows, nothing is deleted and false is returned, so the old compare data survives
        // an empty response.
        if (mContentValuesList.size() > 0) {

            ContentValues[] contentValuesArray = new ContentValues[mContentValuesList.size()];
            mContentValuesList.toArray(contentValuesArray);



            // delete all old compare data before update
            TraderApplication.getTraderDB().deleteCompareAttribute(null, null);

            // store all the compare attributes
            int inserted = TraderApplication.getTraderDB().bulkInsertCompareAttribute(contentValuesArray);

            if (inserted != mContentValuesList.size()) {
                // We always want to insert all values. If we didn't, this is a problem.
                ATLog.w("at_api", "Insert compare attribute list, some attributes were not inserted: expected="
                + mContentValuesList.size() + ": inserted=" + inserted);

                return false;
            }
            else {
                return true;
            }
        }
            else {
                return false;
            }
    }
}
