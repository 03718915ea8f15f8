/*
 * Resolves a StringRes through Resources, spreading its params as format arguments.
 */
package ca.zalbezo.common.presentation.composables

import android.content.res.Resources

fun Resources.getString(stringRes: StringRes): String = this.getString(stringRes.id, *stringRes.params.toTypedArray())
