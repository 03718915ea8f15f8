/*
 * Identity value and login type turned into a fixed four-entry label map. Absent fields and both
 * demographic keys get NULL_VALUE.
 */
package ca.zalbezo.analytics.provider.comscore

data class IdParams(
    val id: String? = null,
    val type: IdType? = null
) {
    fun toMap(): Map<String, String> {

        val params = mutableMapOf(
            ID_KEY to (id ?: NULL_VALUE),
            ID_LOGIN_STATE_KEY to (type?.value ?: NULL_VALUE),
            DEMOGRAPHIC_DATA_KEY to NULL_VALUE,
            DEMOGRAPHIC_DATA_ORIGIN_KEY to NULL_VALUE
        )

        return params
    }
}
