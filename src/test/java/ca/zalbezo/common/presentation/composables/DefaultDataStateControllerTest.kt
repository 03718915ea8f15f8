/*
 * Composes DefaultDataStateController once for each DataState with slot lambdas that only record
 * their names. Each state must show exactly its own slot, and each must make one onRefresh(false)
 * call.
 */
package ca.zalbezo.common.presentation.composables

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DefaultDataStateControllerTest {

    /** Composes the controller for [state] and returns which views it showed and the refresh calls made. */
    private fun show(state: DataState): Pair<List<String>, List<Boolean>> {
        val shown = mutableListOf<String>()
        val refreshes = mutableListOf<Boolean>()
        // A fresh activity for every state, so no composition carries over.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AxleTheme {
            DefaultDataStateController(
                dataState = state,
                pullToRefreshState = PullToRefreshState.None,
                onPullToRefresh = {},
                onRefresh = { refreshes += it },
                resultsReady = { shown += "results" },
                noResultsView = { shown += "noResults" },
                loadingView = { shown += "loading" },
                noAuthView = { shown += "noAuth" },
                noNetworkView = { shown += "noNetwork" },
                errorView = { shown += "error" },
            )
        } }
        // Runs the composition and its effects, which is where onRefresh is called.
        shadowOf(Looper.getMainLooper()).idle()
        // A slot may be composed more than once, so repeated names are collapsed.
        return shown.distinct() to refreshes
    }

    @Test
    fun eachDataStateShowsItsOwnViewAndResumeRefreshesWithoutLoading() {
        val expected = mapOf(
            DataState.Loading to "loading", DataState.ResultsReady to "results", DataState.NoResults to "noResults",
            DataState.NoNetwork to "noNetwork", DataState.NoAuth to "noAuth", DataState.Error to "error",
        )
        expected.forEach { (state, view) ->
            val (shown, refreshes) = show(state)
            assertEquals(listOf(view), shown)
            // Error, for example, must give ["error"] and the refresh calls [false], meaning one
            // refresh made without a loading state.
            assertEquals(listOf(false), refreshes)
        }
    }
}
