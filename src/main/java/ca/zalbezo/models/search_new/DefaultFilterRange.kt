/*
 * A FilterRange whose formatting and localizing both render an integer as plain decimal digits.
 */
package ca.zalbezo.models.search_new

class DefaultFilterRange : FilterRange() {

    override fun formatInt(value: Int): String {
        return value.toString()
    }

    override fun localizeInt(value: Int): String {
        return value.toString()
    }
}
