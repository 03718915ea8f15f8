/*
 * Holds the parts of a spotlight image name: toString joins them with underscores and fromString
 * splits them back, with key combining category and date range.
 */
package ca.zalbezo.vehicle_spotlight.data

data class ImageName(
    val vehicleCategory: String,
    val dateStart: String,
    val dateEnd: String,
    val locale: String,
    val imageNameFromUrl: String,
    val key: String = "${vehicleCategory}_${dateStart}_$dateEnd",
) {

    override fun toString() = "${key}_${locale}_$imageNameFromUrl"

    companion object {
        fun fromString(string: String): ImageName? {
            val parts = string.split("_")
            // Any underscore inside a part makes more than five pieces, so that name does not
            // round-trip and gives null.
            return if (parts.size != 5) {
                // The string has the wrong number of parts --> invalid format
                null
            } else {
                ImageName(
                    vehicleCategory = parts[0],
                    dateStart = parts[1],
                    dateEnd = parts[2],
                    locale = parts[3],
                    imageNameFromUrl = parts[4],
                )
            }
        }
    }
}
