package ca.zalbezo.userapp.legacy.util;

import org.json.JSONObject;

/**
 * Describes a class that can be transformed to and from JSON objects.
 */
public interface JSONable {

    /**
     * Reads the object's fields from the given JSON.
     */
    public void fromJSON(JSONObject json);

    /**
     * Builds a JSON representation of the object.
     */
    public JSONObject toJSON();
}
