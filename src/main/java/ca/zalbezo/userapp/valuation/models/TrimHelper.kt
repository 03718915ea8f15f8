package ca.zalbezo.userapp.valuation.models

import androidx.collection.ArraySet
import androidx.compose.runtime.internal.StabilityInferred
import ca.zalbezo.utils.ATLog

@StabilityInferred(parameters = 1)
class TrimHelper {

    companion object {

        /**
         * This method returns a set of body styles from the list of trims.
         *
         * @param trimList The trim list to get the data from
         * @return Set of trim body styles.
         */
        fun getBodyStyles(trimList: List<Trim>?): Set<String> {
            ATLog.d(Trim::class.java.canonicalName, "getBodyStyles: list=$trimList")
            val values: MutableSet<String> = ArraySet()
            if (trimList != null) {
                for (trim: Trim in trimList) {
                    // Trims with no body style add nothing, and repeated styles collapse to one
                    // entry; a null list gives an empty set.
                    trim.bodyStyle?.let { bodyStyle -> values.add(bodyStyle) }
                }
            }
            ATLog.d(Trim::class.java.canonicalName, "getBodyStyles: output=$values")
            return values
        }
        /**
         * This method returns a set of transmission types from the list of trims.
         *
         * @param trimList The trim list to get the data from
         * @return Set of trim transmission types
         */
        fun getTransmissions(trimList: List<Trim>?): Set<String> {
            ATLog.d(Trim::class.java.canonicalName, "getTransmissions: list=$trimList")
            val values: MutableSet<String> = ArraySet()
            if (trimList != null) {
                for (trim: Trim in trimList) {
                    // Null transmission types are skipped and duplicates collapse, so three trims
                    // with "Auto", "Auto" and null give a set of one.
                    trim.transmissionType?.let { transmissionType -> values.add(transmissionType) }
                }
            }
            ATLog.d(Trim::class.java.canonicalName, "getTransmissions: output=$values")
            return values
        }

        /**
         * This method returns a set of drive types from the list of trims.
         *
         * @param trimList The trim list to get the data from
         * @return Set of trim drive types
         */
        fun getDriveTypes(trimList: List<Trim>?): Set<String> {
            ATLog.d(Trim::class.java.canonicalName, "getDriveTypes: list=$trimList")
            val values: MutableSet<String> = ArraySet()
            if (trimList != null) {
                for (trim: Trim in trimList) {
                    // Null drive types are skipped and repeated ones are kept once; a null list
                    // yields an empty set.
                    trim.driveType?.let { driveType -> values.add(driveType) }
                }
            }
            ATLog.d(Trim::class.java.canonicalName, "getDriveTypes: output=$values")
            return values
        }

        /**
         * This method returns a list of trims that match all the provided filters.
         *
         * @param trimList The trim list to get the data from
         * @param filters The filters to apply to the Trims
         * @return List of trims that match all the filters.
         */
        fun getFilteredTrims(trimList: Collection<Trim>?, vararg filters: Filter): List<Trim> {
            ATLog.d(
                Trim::class.java.canonicalName,
                "getFilteredTrim: list=$trimList filters=${filters.contentDeepToString()}"
            )
            val output: MutableList<Trim> = ArrayList()
            if (trimList != null) {
                for (trim in trimList) {
                    // Filters are passed on as a vararg spread so all of them must match; the
                    // output keeps the input order and any duplicates.
                    if (match(trim, *filters)) {
                        output.add(trim)
                    }
                }
            }
            ATLog.d(Trim::class.java.canonicalName, "getFilteredTrim: output=$output")
            return output
        }

        /**
         * This method checks the filters against every single value in one trim.
         *
         * @param trim The trim to search data for
         * @param filters The filters to check for
         * @return false if any of the filters don't match
         */
        fun match(trim: Trim, vararg filters: Filter): Boolean {
            // With no filters the loop is skipped and every trim matches.
            for (filter: Filter in filters) {
                // Keys other than the three mapped here yield null, so a filter on such a key with
                // a non-null value rejects every trim.
                val value = when (filter.key) {
                    Trim.Keys.BodyStyle -> trim.bodyStyle
                    Trim.Keys.DriveType -> trim.driveType
                    Trim.Keys.TransmissionType -> trim.transmissionType
                    else -> null
                }

                // A null filter value matches any trim, so it acts as a wildcard; a non-null value
                // must equal the trim field exactly, and a trim whose field is null fails it.
                if (filter.value != null && filter.value != value) {
                    return false
                }
            }

            return true
        }
    }

    /**
     * A class to store a filter, a trim specific field mapping into [Trim.Keys] as the key and a value.
     * @param key The key in the [Trim.Keys] map
     * @param value The value to search for in the trim
     */
    @StabilityInferred(parameters = 0)
    class Filter(val key: Trim.Keys, val value: Any?)
}
