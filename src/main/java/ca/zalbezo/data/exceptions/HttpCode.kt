/*
 * Wraps an integer HTTP status; data-class equality compares by value.
 */
package ca.zalbezo.data.exceptions

data class HttpCode(val value: Int) {
    companion object {
        val NOT_FOUND = HttpCode(404)
    }
}
