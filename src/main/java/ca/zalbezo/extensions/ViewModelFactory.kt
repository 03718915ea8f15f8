package ca.zalbezo.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * Builds a factory that can only create VM; the reified type is the key initializer uses, so
 * requesting any other ViewModel class from it fails.
 */
inline fun <reified VM : ViewModel> factory(noinline delegate: () -> VM): ViewModelProvider.Factory {
  return viewModelFactory {
    initializer<VM> {
      // Runs once per ViewModelStore entry, not per call, since the provider caches the result.
      delegate()
    }
  }
}

/**
 * Create a simple by lazy ViewModel instance using ViewModelFactory that select the value of
 * [delegate] as ViewModel
 */
inline fun <reified VM : ViewModel> Fragment.simpleFactory(noinline delegate: () -> VM) =
  viewModels<VM> { factory(delegate) }
