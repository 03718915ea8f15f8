/*
 * Maps errors to a screen's DataState or to a toast, working through state accessors supplied by
 * the owning view model. NoAuth and NoResults always replace the state. Network and other errors
 * depend on the current state: if results are already shown, a toast is dispatched through Events
 * and the content is kept; otherwise the state changes to NoNetwork or Error.
 */
package ca.zalbezo.common.presentation.view_models.components

import ca.zalbezo.common.domain.errors.NoResults
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.network.marketplace_api.common.errors.NoAuth
import ca.zalbezo.network.marketplace_api.common.errors.NoNetwork

/**
 * getDataState is read on every call, so decisions use the state as it is at that moment.
 */
class DefaultErrorProcessor(
	private val events: Events,
	private val getDataState: () -> DataState,
	private val setDataState: (DataState) -> Unit,
): ViewModelBase.Component {
	/**
	 * For example, a parse failure on an empty screen sets Error, but on a ResultsReady screen it
	 * only shows a toast.
	 */
	private fun showGenericError() {
		if (getDataState() == DataState.ResultsReady) {
			events.dispatch(EventToast.genericError)
		} else {
			setDataState(DataState.Error)
		}
	}

	private fun showNoNetworkError() {
		if (getDataState() == DataState.ResultsReady) {
			events.dispatch(EventToast.noNetworkError)
		} else {
			setDataState(DataState.NoNetwork)
		}
	}

	fun process(error: Throwable) {
		// The order of the branches matters only if an error's type matches several of them; the
		// first match wins.
		when (error) {
			is NoAuth -> setDataState(DataState.NoAuth)
			is NoNetwork -> showNoNetworkError()
			is NoResults -> setDataState(DataState.NoResults)
			else -> showGenericError()
		}
	}
}
