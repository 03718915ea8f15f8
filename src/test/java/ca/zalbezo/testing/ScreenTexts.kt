/*
 * Walks Android view trees recursively, depth first in child order, to collect texts and find
 * views; views lists every view so that other helpers can filter it.
 */
package ca.zalbezo.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The non-blank texts a visible view tree shows, in layout order. */
fun visibleTexts(view: View): List<String> = when {
    // An invisible or gone view hides its whole subtree, whatever its children's own visibility.
    view.visibility != View.VISIBLE -> emptyList()
    // Any TextView counts, Button and EditText included since they extend it; blank or null text
    // is dropped.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first visible view with [id] in a view tree, depth first. */
fun findVisible(view: View, id: Int): View? = when {
    view.id == id && view.visibility == View.VISIBLE -> view
    // The first match in child order wins, and the search stops there.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findVisible(view.getChildAt(it), id) }
    else -> null
}

/** The texts of every TextView in a view tree, shown or not, blank ones too, in layout order. */
fun allTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Every view of a tree, each before its children. */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
