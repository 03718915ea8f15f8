/*
 * Joins a vehicle's year, make, model and optionally trim into one space-separated label, choosing
 * the order from AndroidUtils.isFrench: when it is true the year goes last, otherwise first. Empty
 * parts are skipped, and a year that trims to "0" is dropped, so separators appear only between
 * parts that are present.
 */
package ca.zalbezo.utils.formatting

import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.StringHelper

object VehicleFormatter {

    /**
     * Example: year "2020", make "Honda" and model "Civic" give "Honda Civic 2020" when isFrench
     * is true and "2020 Honda Civic" otherwise; year "0" gives "Honda Civic" in both orders.
     */
    @JvmStatic
    fun buildYMMString(year: String?, make: String?, model: String?): String {
        val buffer = StringBuilder(128)

        if (AndroidUtils.isFrench) {
            if (StringHelper.isNotEmpty(make)) {
                buffer.append(make)
            }

            if (StringHelper.isNotEmpty(model)) {
                // A space is added only after something was appended, so a missing make leaves no
                // leading space.
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }

                buffer.append(model)
            }

            // The year is trimmed only for the "0" comparison; the appended year keeps its
            // surrounding whitespace.
            if (year != null && StringHelper.isNotEmpty(year) && !year.trim().contentEquals("0")) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(year)
            }
        } else {
            year?.let {
                if (StringHelper.isNotEmpty(it) && !it.trim().contentEquals("0")) {
                    buffer.append(it)
                }
            }

            if (StringHelper.isNotEmpty(make)) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(make)
            }

            if (StringHelper.isNotEmpty(model)) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }

                buffer.append(model)
            }
        }

        return buffer.toString()
    }

    /**
     * Same rules as buildYMMString, with trim placed after model; trim "LX" turns the French
     * example into "Honda Civic LX 2020".
     */
    @JvmStatic
    fun buildYMMTString(
        year: String?,
        make: String?,
        model: String?,
        trim: String?,
    ): String {
        val buffer = StringBuilder(128)

        if (AndroidUtils.isFrench) {
            if (StringHelper.isNotEmpty(make)) {
                buffer.append(make)
            }

            if (StringHelper.isNotEmpty(model)) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(model)
            }

            if (StringHelper.isNotEmpty(trim)) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(trim)
            }

            if (year != null && StringHelper.isNotEmpty(year) && !year.trim().contentEquals("0")) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(year)
            }
        } else {
            year?.let {
                if (StringHelper.isNotEmpty(it) && !it.trim().contentEquals("0")) {
                    buffer.append(it)
                }
            }

            if (StringHelper.isNotEmpty(make)) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(make)
            }

            if (StringHelper.isNotEmpty(model)) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(model)
            }

            if (StringHelper.isNotEmpty(trim)) {
                if (buffer.isNotEmpty()) {
                    buffer.append(" ")
                }
                buffer.append(trim)
            }
        }

        return buffer.toString()
    }
}
