/*
 * Supplies two fixed SnackbarData samples for Compose previews of the toast. One has an "UNDO"
 * action label and the other has a null label. Both use Indefinite duration and have empty dismiss
 * and performAction bodies. The preview tooling reads the values sequence and renders one preview
 * per element.
 */
package ca.zalbezo.axle.compose.components.foundation.toast

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class ToastPreviewProvider :
    PreviewParameterProvider<SnackbarData> {

    /**
     * This getter builds a new sequence of new objects on every access instead of caching one.
     */
    override val values: Sequence<SnackbarData>
        get() = sequenceOf(
            object : SnackbarData {
                // Previews have no host to dismiss or act on, so both callbacks do nothing.
                override fun dismiss() {}

                override fun performAction() {}

                override val actionLabel: String
                    get() = "UNDO"

                override val duration: SnackbarDuration
                    get() = SnackbarDuration.Indefinite

                override val message: String
                    get() = "Vehicle Removed"
            },
            object : SnackbarData {
                override fun dismiss() {}

                override fun performAction() {}

                // A null label covers the layout that has no action button.
                override val actionLabel: String?
                    get() = null

                override val duration: SnackbarDuration
                    get() = SnackbarDuration.Indefinite

                override val message: String
                    get() = "No action on this one"
            }
        )
}
