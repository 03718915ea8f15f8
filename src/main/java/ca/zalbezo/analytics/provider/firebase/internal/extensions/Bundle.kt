/*
 * Extension helpers that write a value into an Android Bundle under a key, each with its own rule
 * for missing data. putValue does the real work: it picks a put method by runtime type, or stores
 * the value's toString, and throws FirebaseException for any other type. putNullableValue and
 * putValueOrLeaveBlank wrap it and store placeholders when the input is null or empty.
 * putBooleanAsLong and putYesNo store booleans as 1/0 or as "yes"/"no".
 */
package ca.zalbezo.analytics.provider.firebase.internal.extensions

import android.os.Bundle
import ca.zalbezo.analytics.provider.firebase.internal.exceptions.FirebaseException

internal fun Bundle.putBooleanAsLong(key: String, value: Boolean) {
    putLong(key, if (value) 1L else 0L)
}

/**
 * An empty string counts as missing, like null, and gets replacementValue instead.
 */
internal fun Bundle.putNullableValue(
    key: String,
    value: Any?,
    replacementValue: String,
    castToString: Boolean = false,
) {
    when {
        // Stored as a string even when castToString is false, since replacementValue is always a
        // String.
        value is String && value.isEmpty() -> putString(key, replacementValue)
        // A null value is replaced by replacementValue, which still lands as a string through
        // putValue's String branch when castToString is false.
        value == null -> putValue(
            key = key,
            nullableValue = replacementValue,
            castToString = castToString,
        )
        else -> putValue(
            key = key,
            nullableValue = value,
            castToString = castToString,
        )
    }
}

internal fun Bundle.putValue(key: String, nullableValue: Any, castToString: Boolean = false) {
    val value = nullableValue
    // castToString is checked first, so an Int of 42 is stored as "42" and not as an int entry.
    // Any type other than Int, String, Boolean or Long, such as a Double, throws.
    when {
        castToString -> putString(key, value.toString())
        value is Int -> putInt(key, value)
        value is String -> putString(key, value)
        value is Boolean -> putBoolean(key, value)
        value is Long -> putLong(key, value)
        else -> throw FirebaseException("Missing put${value::class.simpleName}")
    }
}

internal fun Bundle.putValueOrLeaveBlank(key: String, nullableValue: Any?, allowEmptyNotUsed: Boolean = false) {
    // A null value writes nothing unless allowEmptyNotUsed is set, in which case the key gets "not
    // used". Non-null values go through putValue without castToString.
    if (nullableValue != null) putValue(key, nullableValue) else if (allowEmptyNotUsed) putString(key, "not used")
}

internal fun Bundle.putYesNo(key: String, value: Boolean?, valueWhenNull: String = "") {
    when {
        value != null -> putString(key, if (value) "yes" else "no")
        // A null value with the default empty valueWhenNull leaves the key absent from the bundle.
        valueWhenNull.isNotEmpty() -> putString(key, valueWhenNull)
    }
}
