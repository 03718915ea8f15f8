/*
 * Single-method callback for a back press; as a fun interface it can be given as a lambda.
 */
package ca.zalbezo.utils

fun interface HandleBackPressed {
    fun onBackPressed()
}
