/*
 * Joins vehicle year, make, model and optionally trim into one space-separated title. Year comes
 * first unless the app is in French, where it goes last. Empty parts and a year of "0" are
 * skipped, so spaces fall only between parts actually written.
 */
package ca.zalbezo.models.vehicle

import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.StringHelper

/**
 * Example: year "2020", make null and model "Civic" give "2020 Civic" in English and "Civic 2020"
 * in French.
 */
fun buildYMMString(year: String?, make: String?, model: String?): String {
    val sb = StringBuilder(128)

    if (AndroidUtils.isFrench) {
        //in French, make and model come first
        if (StringHelper.isNotEmpty(make)) {
            sb.append(make)
        }
        if (StringHelper.isNotEmpty(model)) {
            // The separator is added only when something precedes it, so a missing make leaves no
            // leading space.
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(model)
        }
        // A year that is "0" after trimming whitespace counts as no year.
        if (year != null && StringHelper.isNotEmpty(year) && !year.trim()
                .contentEquals("0")
        ) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(year)
        }
    } else {
        // Here trimming drops every character up to space, control characters included, before
        // comparing with "0".
        if (year != null && StringHelper.isNotEmpty(year) && !year.trim { it <= ' ' }
                .contentEquals("0")) {
            sb.append(year)
        }
        if (StringHelper.isNotEmpty(make)) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(make)
        }
        if (StringHelper.isNotEmpty(model)) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(model)
        }
    }
    return sb.toString()
}

/**
 * Uses the same ordering as buildYMMString, with trim placed after model, e.g. English "2020 Honda
 * Civic LX", French "Honda Civic LX 2020".
 */
fun buildYMMTString(year: String?, make: String?, model: String?, trim: String?): String {
    val sb = StringBuilder(128)

    if (AndroidUtils.isFrench) {
        //in French, make and model come first
        if (StringHelper.isNotEmpty(make)) {
            sb.append(make)
        }

        if (StringHelper.isNotEmpty(model)) {
            if (sb.isNotEmpty()) sb.append(" ")

            sb.append(model)
        }

        if (StringHelper.isNotEmpty(trim)) {
            if (sb.isNotEmpty()) sb.append(" ")

            sb.append(trim)
        }
        if (year != null && StringHelper.isNotEmpty(year) && !year.trim()
                .contentEquals("0")
        ) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(year)
        }
    } else {
        if (year != null && StringHelper.isNotEmpty(year) && !year.trim { it <= ' ' }
                .contentEquals("0")) {
            sb.append(year)
        }

        if (StringHelper.isNotEmpty(make)) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(make)
        }

        if (StringHelper.isNotEmpty(model)) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(model)
        }

        if (StringHelper.isNotEmpty(trim)) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(trim)
        }
    }
    return sb.toString()
}
