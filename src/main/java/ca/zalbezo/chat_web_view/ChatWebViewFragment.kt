package ca.zalbezo.chat_web_view

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ca.zalbezo.ui.web_view.MediaWebViewFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatWebViewFragment : MediaWebViewFragment() {
  private val viewModel: ChatViewModel by viewModels()

  // The spinner stays shown until the chat signals it has started.
  override val shouldAutomaticallyHideProgressBar: Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Close the page once the chat asks to close.
    viewLifecycleOwner.lifecycleScope.launch {
      // The StateFlow replays its current value, so an early false is ignored and only a later
      // true finishes the activity.
      viewModel.shouldClose.collect(ShouldCloseCollector(this@ChatWebViewFragment))
    }

    // Show loading animation and hide web view while loading.
    viewLifecycleOwner.lifecycleScope.launch {
      // The first value is true, so the web view is hidden from the start until the chat reports
      // it started.
      viewModel.loading.collect(LoadingCollector(this@ChatWebViewFragment))
    }

    // Handle user requesting to navigate back to previous page.
    activity?.onBackPressedDispatcher?.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        override fun handleOnBackPressed() {
          // Going back ends the chat, which closes the page.
          viewModel.onChatEnd()
        }
      },
    )
  }

  /**
   * The interface must be added before the URL loads, or the page will not see it.
   */
  override fun runBeforeLoadUrl() {
    // Let the web page call into the view model through the web interface.
    binding.webview.addJavascriptInterface(viewModel, ChatViewModel.androidWebInterface)
  }

  /**
   * Both collectors run on the view lifecycle scope, so they stop when the view is destroyed.
   */
  private class ShouldCloseCollector(private val fragment: ChatWebViewFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      onShouldClose(value)
    }

    /** Finishes the activity once the page should be closed. */
    suspend fun onShouldClose(shouldClose: Boolean) {
      if (shouldClose) fragment.activity?.finish()
    }
  }

  private class LoadingCollector(private val fragment: ChatWebViewFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      onLoadingChanged(value)
    }

    /** Shows the progress bar while loading and the web view otherwise. */
    suspend fun onLoadingChanged(loading: Boolean) {
      // Only one of the web view and the progress bar is visible at any time.
      if (loading) {
        fragment.binding.webview.visibility = View.GONE
        fragment.binding.progressbar.visibility = View.VISIBLE
      } else {
        fragment.binding.webview.visibility = View.VISIBLE
        fragment.binding.progressbar.visibility = View.GONE
      }
    }
  }
}
