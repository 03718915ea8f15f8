/*
 * A base view model with a marker interface for helper components.
 */
package ca.zalbezo.common.presentation.view_models

import androidx.lifecycle.ViewModel

abstract class ViewModelBase: ViewModel() {
	interface Component
}
