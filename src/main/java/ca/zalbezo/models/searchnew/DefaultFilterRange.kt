/*
 * A FilterRange that formats and localizes integers as plain decimal text.
 */
package ca.zalbezo.models.searchnew

class DefaultFilterRange : FilterRange() {
    override fun formatInt(value: Int) = value.toString()
    override fun localizeInt(value: Int) = value.toString()
}
