package ca.zalbezo.common.presentation.composables

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * Simple wrapper around FragmentContainerView.
 */
@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    fragment: Fragment,
) {
    // Saved so that after recreation the container keeps the same id, letting the fragment manager
    // find the same container for the fragment it restores.
    val containerId = rememberSaveable { mutableIntStateOf(View.generateViewId()) }
    // The factory runs each time this view is created again; replace drops a fragment left on this
    // id by an earlier view and does nothing if this fragment is already there.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val myView = FragmentContainerView(context)
            myView.id = containerId.intValue
            fragmentManager.beginTransaction().replace(containerId.intValue, fragment).commit()
            myView
        }
    )
}
