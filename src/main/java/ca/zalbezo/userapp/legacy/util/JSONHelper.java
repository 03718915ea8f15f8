package ca.zalbezo.userapp.legacy.util;

import androidx.annotation.NonNull;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.TMGLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that convert between org.json values and model objects, lists and reflected
 * fields.
 */
public class JSONHelper {

    /**
     * Builds one new instance per element through the public no-arg constructor and fills it with
     * fromJSON. A class that is not Jsonable is only logged; the cast then fails inside the try.
     */
    public static List<?> fromJSONArray(Class<?> clazz, @NonNull JSONArray jsonArray) {
        if (!Jsonable.class.isAssignableFrom(clazz)) {
            ATLog.e("Class type is not assignable.");
        }
        List<Jsonable> list = new ArrayList<>();
        try {
            // The Jsonable implementation must have a no-arg constructor.
            Constructor<?> ctor = clazz.getConstructor();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and that null is
                // passed to fromJSON.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                list.add((Jsonable) ((Jsonable) ctor.newInstance()).fromJSON(jsonObject));
            }
        } catch (Exception e) {
            // Any reflection or conversion failure ends the loop, and the elements converted
            // before it are still returned.
            CrashlyticsHelper.logException(e);
        }
        return list;
    }

    /**
     * Null input returns null, not an empty list. If a JSONException is thrown, the strings read
     * before it are returned.
     */
    public static List<String> fromJSONArrayToStringList(JSONArray jsonArray) {
        if (jsonArray == null) {
            ATLog.e("fromJSONArrayToStringList: JSONArray cannot be null.");
            return null;
        }
        List<String> stringList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                stringList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stringList;
    }

    /**
     * Null input returns null. Elements are put in the collection's iteration order.
     */
    public static JSONArray fromStringListToJSONArray(Collection<String> stringCollection) {
        if (stringCollection == null) {
            ATLog.e("fromStringListToJSONArray: list cannot be null.");
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (String string : stringCollection) {
            jsonArray.put(string);
        }
        return jsonArray;
    }

    /**
     * Merge the elements of two JSONArrays.
     * <p>
     * The elements of {@code toMerged} are appended to the end of {@code src}.
     * </p>
     *
     * @param src      the source {@link JSONArray} onto which elements are targeted to merge
     * @param toMerged the other {@link JSONArray} objects that elements are targeted to merge to source.
     * @return {@code src} with the elements of {@code toMerged} appended
     */
    public static JSONArray mergeJSONArrays(@NonNull JSONArray src, @NonNull JSONArray toMerged) {
        // Despite @NonNull, a null argument returns src unchanged, which may be null.
        if (src == null || toMerged == null)
            return src;

        // src is changed in place and returned. Elements appended before an exception stay
        // appended.
        try {
            for (int i = 0; i < toMerged.length(); i++) {
                src.put(toMerged.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Merge another JSONObject into {@code src}.
     * <p>If a key exists in the both, the value of {@code toMerged} replaces the one of {@code src},
     * unless both values are arrays or both are objects, which are then merged.</p>
     * <p><b>ATTENTION:</b> {@code src} is a reference. It will be changed!</p>
     * <p>Only supports {@link JSONObject} and {@link JSONArray} for recursion</p>
     *
     * @param src      the source {@link JSONObject} onto which elements are targeted to merge
     * @param toMerged the other {@link JSONObject} objects that elements are targeted to merge to source.
     * @return a merged JSONObject
     */
    public static JSONObject mergeJSONObjects(@NonNull JSONObject src, @NonNull JSONObject toMerged) {
        if (src == null || toMerged == null)
            return src;

        // Only src is written to, so iterating toMerged's keys while putting into src is fine.
        Iterator<String> iter = toMerged.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            try {
                if (src.has(key)) {
                    // Both arrays: concatenation, e.g. {"a":[1]} merged with {"a":[2]} gives
                    // {"a":[1,2]}.
                    if (src.optJSONArray(key) != null && toMerged.optJSONArray(key) != null) {
                        src.put(key,
                                mergeJSONArrays(src.optJSONArray(key), toMerged.optJSONArray(key)));
                    } else if (src.optJSONObject(key) != null && toMerged.optJSONObject(key) != null) {
                        // The recursive call mutates this nested object in place, so the put
                        // stores the same reference again.
                        JSONObject srcJSONObject = src.optJSONObject(key);
                        mergeJSONObjects(srcJSONObject, toMerged.optJSONObject(key));
                        src.put(key, srcJSONObject);
                    } else {
                        // Mixed types, e.g. array against string, take toMerged's value.
                        src.put(key, toMerged.opt(key));
                    }
                } else {
                    src.put(key, toMerged.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return src;
    }

    /**
     * The field is looked up in this order: exact name in the class, then in the direct
     * superclass, then with a lower-cased first letter in the class, then in the superclass. Only
     * one superclass level is searched. fieldName must be non-empty and must resolve to a field.
     */
    public static void setFieldFromJSON(Object target, JSONObject json, String fieldName) {
        Field field = null;
        try {
            field = target.getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            ATLog.v(JSONHelper.class.getSimpleName(), "setFieldFromJSON:" + e.getMessage());
        }

        if (field == null) {
            try {
                //Search in the superclass
                field = target.getClass().getSuperclass().getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                ATLog.v(JSONHelper.class.getSimpleName(), "setFieldFromJSON:" + e.getMessage());
            }
        }

        if (field == null) {
            ATLog.d(JSONHelper.class.getSimpleName(), "setFieldFromJSON: no matching field. Retry with first letter in lower-case.");

            // For example, "MakeName" becomes "makeName".
            String fieldName0 = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
            try {
                //Search in the class with first letter in lower-case
                field = target.getClass().getDeclaredField(fieldName0);
            } catch (NoSuchFieldException e) {
                ATLog.v(JSONHelper.class.getSimpleName(), "setFieldFromJSON:" + e.getMessage());
            }
        }

        if (field == null) {
            ATLog.d(JSONHelper.class.getSimpleName(), "setFieldFromJSON: no matching field. Retry with first letter in lower-case.");
            String fieldName0 = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);

            try {
                //Search in the superclass with first letter in lower-case
                field = target.getClass().getSuperclass().getDeclaredField(fieldName0);
            } catch (NoSuchFieldException e) {
                ATLog.v(JSONHelper.class.getSimpleName(), "setFieldFromJSON:" + e.getMessage());
            }
        }

        field.setAccessible(true);
        // The JSON key is always the name as passed, even when the field matched in lower case.
        // Field.set stores the raw JSON value, so the field type must accept it.
        if (json.has(fieldName)) {
            try {
                field.set(target, json.get(fieldName));
            } catch (IllegalAccessException e) {
                TMGLog.eLogErrorAndCrashInDev(JSONHelper.class.getSimpleName(), "setFieldFromJSON:", e, false);
            } catch (JSONException e) {
                TMGLog.eLogErrorAndCrashInDev(JSONHelper.class.getSimpleName(), "setFieldFromJSON:", e, false);
            }
        }
    }

    /**
     * Every element must be a Jsonable, or the cast throws ClassCastException.
     */
    public static JSONArray toJSONArray(Collection Jsonables) {
        if (Jsonables == null) {
            ATLog.e("toJSONArray: Cannot generate JSONArray from null collection.");
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (Object object : Jsonables) {
            jsonArray.put(((Jsonable) object).toJSON());
        }
        return jsonArray;
    }

}
