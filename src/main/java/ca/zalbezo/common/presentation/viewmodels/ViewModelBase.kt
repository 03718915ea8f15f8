/*
 * Base view model that declares a marker interface for pluggable view model components.
 */
package ca.zalbezo.common.presentation.viewmodels

import androidx.lifecycle.ViewModel

abstract class ViewModelBase : ViewModel() {
    interface Component
}
