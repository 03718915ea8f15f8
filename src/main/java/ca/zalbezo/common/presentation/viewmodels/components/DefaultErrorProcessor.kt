/*
 * Turns errors into either a data state change or a toast event. Auth errors and no-result errors
 * always replace the state. Network errors and all other errors dispatch a toast only when results
 * are already shown, which keeps the visible data, and otherwise replace the state with an error
 * state.
 */
package ca.zalbezo.common.presentation.viewmodels.components

import ca.zalbezo.common.domain.errors.NoResults
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase
import ca.zalbezo.network.marketplace_api.common.errors.NoAuth
import ca.zalbezo.network.marketplace_api.common.errors.NoNetwork

class DefaultErrorProcessor(
    private val events: Events,
    private val getDataState: () -> DataState,
    private val setDataState: (DataState) -> Unit,
) : ViewModelBase.Component {

    /**
     * Any error that is not one of the three listed types goes to the generic handler.
     */
    fun process(error: Throwable) = when (error) {
        is NoAuth -> setDataState(DataState.NoAuth)
        is NoNetwork -> handleNoNetwork()
        is NoResults -> setDataState(DataState.NoResults)
        else -> handleGenericError()
    }

    private fun handleNoNetwork() {
        if (getDataState() == DataState.ResultsReady) {
            events.dispatch(EventToast.noNetworkError)
        } else {
            setDataState(DataState.NoNetwork)
        }
    }

    private fun handleGenericError() {
        if (getDataState() == DataState.ResultsReady) {
            events.dispatch(EventToast.genericError)
        } else {
            setDataState(DataState.Error)
        }
    }
}
