/*
 * Holds shared date formats; the data format writes dates as year-month-day using the Canadian
 * locale.
 */
package ca.zalbezo.utils.time

import java.text.SimpleDateFormat
import java.util.Locale

object DateTimeFormats {
    object Ui

    object Data {
        val diskSerializedDate = SimpleDateFormat(
            /* pattern*/ "yyyy-MM-dd",
            /* locale */ Locale.CANADA
        )
    }
}
