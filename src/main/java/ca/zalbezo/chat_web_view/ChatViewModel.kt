package ca.zalbezo.chat_web_view

import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** View model for the chat web view page. */
class ChatViewModel : ViewModel() {
  /**
   * Starts false and only ever becomes true, so the page closes once and never reopens.
   */
  private val shouldCloseState = MutableStateFlow(false)
  val shouldClose: StateFlow<Boolean> = shouldCloseState

  /**
   * Starts true so the spinner shows until the page reports that the chat started.
   */
  private val loadingState = MutableStateFlow(true)
  val loading: StateFlow<Boolean> = loadingState

  /** Called using [androidWebInterface] when the chat ends. */
  @Suppress("UNUSED_PARAMETER")
  @JavascriptInterface
  fun onChatEnd(jsonParams: String? = null) {
    // Web pages call this from a background thread; StateFlow value writes are safe from any
    // thread.
    shouldCloseState.value = true
  }

  /** Called using [androidWebInterface] when the chat has started. */
  @Suppress("UNUSED_PARAMETER")
  @JavascriptInterface
  fun onStarted(jsonParams: String? = null) {
    loadingState.value = false
  }

  companion object {
    /** The name of the web interface to call this from within our page. */
    const val androidWebInterface: String = "AndroidChatLPWebInterface"
  }
}
