/*
 * Finds and drives Compose content inside ordinary Android views under Robolectric through the
 * semantics tree. Windows come from WindowManagerGlobal, and each root is laid out first because
 * no window is drawn. Every compose view under a root is flattened into its unmerged semantics
 * nodes, parents before children. tap and type wrap their lookups in settle, so they wait for
 * content that comes after recomposition or a looper turn, while composeClickable and clickCompose
 * do not wait.
 */
package ca.zalbezo.testing

import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString

/**
 * Preorder: a node comes before all of its descendants, which is why the last match in such a list
 * is the innermost one.
 */
private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

/** The unmerged semantics nodes of every compose view under [view], depth first. */
fun composeNodes(view: View): List<SemanticsNode> =
    views(view).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

/** The text a semantics node shows, if any. */
fun composeText(node: SemanticsNode): String? = node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString()

/** Whether [node] takes [action] and holds (itself or below) the text [label]. */
private fun takes(node: SemanticsNode, action: SemanticsPropertyKey<*>, label: String) =
    node.config.contains(action) && nodes(node).any { composeText(it) == label }

/** The first clickable compose node under [view] that holds (itself or below) the text [label]. */
fun composeClickable(view: View, label: String): SemanticsNode? = composeNodes(view).firstOrNull { takes(it, SemanticsActions.OnClick, label) }

/** Clicks [composeClickable]. */
fun clickCompose(view: View, label: String) {
    // Throws NullPointerException when nothing matches or the node's click action holds no lambda.
    composeClickable(view, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** [root], its compose views measured and laid out: compose lays out what changed when it draws, and Robolectric draws no window. */
@OptIn(ExperimentalComposeUiApi::class)
fun laidOut(root: View): View = root.also { views(it).filterIsInstance<ViewRootForTest>().forEach { view -> view.measureAndLayoutForTest() } }

/** The root views of the windows on screen (activities, dialogs), the last shown last, [laidOut]. */
fun windowViews(): List<View> = WindowManagerGlobal.getInstance().windowViews.map(::laidOut)

/** The texts the compose views of every window show. */
fun composeTexts(): List<String> = windowViews().flatMap { composeNodes(it) }.mapNotNull { composeText(it) }

/**
 * Waits for a clickable compose node that shows [label], the innermost (a button on a card rather than the card), in the
 * top window that has one, then clicks it.
 */
fun tap(label: String) {
    val node = settle {
        // Searches the top window first, and within it takes the last match, since a card's button
        // comes after the card itself in preorder.
        windowViews().reversed().firstNotNullOfOrNull { root -> composeNodes(root).lastOrNull { takes(it, SemanticsActions.OnClick, label) } }
    } ?: error("nothing to tap shows $label: ${composeTexts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Waits for the compose text field labelled [label], in the top window that has one, types [text] in place of its
 * value and waits until the field shows it (each field's edit copies the form's state of the last composition).
 */
fun type(label: String, text: String) {
    // Looked up afresh each time, because typing recomposes and an earlier node may no longer
    // reflect the field.
    fun field() = settle { windowViews().flatMap { composeNodes(it) }.lastOrNull { takes(it, SemanticsActions.SetText, label) } }!!
    // The value before typing; the wait below ends only once the field shows something else.
    val before = field().config[SemanticsProperties.EditableText]
    field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    settle { field().config[SemanticsProperties.EditableText].takeIf { it != before } }
}
