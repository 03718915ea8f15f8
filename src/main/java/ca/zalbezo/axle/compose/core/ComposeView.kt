/*
 * Hosts Compose content inside a classic Android view, wrapping the most recently set lambda in
 * AxleTheme; composition starts only after setContent has been called.
 */
package ca.zalbezo.axle.compose.core

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.JvmOverloads

public class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Snapshot state, so replacing the lambda recomposes Content; a null value renders nothing
     * inside the theme.
     */
    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    @Composable
    override fun Content() {
        AxleTheme {
            content.value?.invoke()
        }
    }

    public fun setContent(content: @Composable () -> Unit) {
        shouldCreateCompositionOnAttachedToWindow = true
        this.content.value = content
        // If the view is already attached, the composition is created now; otherwise it is created
        // on attach, because the flag is now true.
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    override fun getAccessibilityClassName(): CharSequence = ComposeView::class.java.name
}
