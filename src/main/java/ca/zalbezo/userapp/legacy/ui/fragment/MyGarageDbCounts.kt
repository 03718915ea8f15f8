/*
 * Private helpers: one hands a count to a callback, and the other counts matching rows in the
 * application database.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import ca.zalbezo.userapp.legacy.TraderApplication

private fun notifyCount(count: Int, onCount: (Int) -> Unit) {
    onCount(count)
}

private fun countMyGarageItems(where: String, orderBy: String, selectionArgs: Array<String>): Int {
    return TraderApplication.getTraderDB().getCount(where, orderBy, selectionArgs, null, null, null, null)
}
