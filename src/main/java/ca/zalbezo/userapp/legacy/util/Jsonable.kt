/*
 * Contract for types read from and written to a JSONObject.
 */
package ca.zalbezo.userapp.legacy.util

import org.json.JSONObject

interface Jsonable<T> {
    fun fromJSON(jsonObject: JSONObject): T
    fun toJSON(): JSONObject?
}
