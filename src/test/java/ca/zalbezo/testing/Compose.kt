package ca.zalbezo.testing

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

/** The unmerged semantics nodes of every compose view under [view], depth first. */
fun composeNodes(view: View): List<SemanticsNode> =
    views(view).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

/** The text a semantics node shows, if any. */
fun composeText(node: SemanticsNode): String? = node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString()

/** The first clickable compose node under [view] that holds (itself or below) the text [label]. */
fun composeClickable(view: View, label: String): SemanticsNode? = composeNodes(view)
    .firstOrNull { n -> n.config.contains(SemanticsActions.OnClick) && nodes(n).any { composeText(it) == label } }

/** Clicks [composeClickable]. */
fun clickCompose(view: View, label: String) {
    composeClickable(view, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
}
