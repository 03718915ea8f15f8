/*
 * Fragment base whose view is a ComposeView that runs the subclass's Content inside AxleTheme. The
 * composition is tied to the fragment's view lifecycle, so it is disposed when that view is
 * destroyed and built again in the next onCreateView.
 */
package ca.zalbezo.common.presentation.composables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * A fragment whose whole view is the composable [Content], in the app's theme.
 */
abstract class ComposeFragment : Fragment() {

    /**
     * Each subclass implements this with its screen's UI; it is always called inside AxleTheme, so
     * it can read the theme values.
     */
    @Composable
    abstract fun Content()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Disposed with the fragment's view, not the window, so a fragment on the back stack
        // composes again when its view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // In the app's theme, which the screens read; qualified, as a bare Content() here is ComposeView's own.
        setContent { AxleTheme { this@ComposeFragment.Content() } }
    }
}
