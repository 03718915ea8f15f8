/*
 * Floating chat bubble that expands into call, chat and email actions for a host supplied through
 * IMessageBubblesController. configView must run first: it stores the controller, which every
 * click handler and collapseMessageBubbles read, then wires the bubble toggle and the three
 * buttons. Each action collapses the bubbles before acting. The chat action builds one chat window
 * and a back-press callback on its first click, and shows the window on every click. The chat
 * listener writes chatWindowIsVisible, and the back callback reads it to choose between hiding the
 * chat and finishing the activity.
 */
package ca.zalbezo.ui.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.content.Context
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMessageBubbleLocation
import ca.zalbezo.android.SessionTracker
import ca.zalbezo.ui.R
import ca.zalbezo.ui.databinding.UiMessageBubbleBinding
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.AndroidUtils

import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowEventsListener
import com.livechatinc.inappchat.ChatWindowUtils
import com.livechatinc.inappchat.ChatWindowView
import com.livechatinc.inappchat.models.NewMessageModel

class MessageBubblesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        const val TAG_MESSAGE_BUBBLES = "Message Bubbles View"
        const val LICENSE_NUMBER = "YOUR_LIVECHAT_LICENSE_NUMBER"
        const val DR_SUPPORT_PHONE_NUMBER = "1-800-555-0100"
        const val GROUP_ID = "9"
        const val DR_SUPPORT_EMAIL = "support@dealer.example"
        const val EMAIL_CONTENT_TYPE = "plain/text"
    }

    /**
     * Inflated into this layout before init runs, so the child views already exist there.
     */
    private val binding = UiMessageBubbleBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by configView; any click or collapse before that throws because this lateinit
     * property is still uninitialized.
     */
    private lateinit var controller: IMessageBubblesController
    /**
     * Null until the first chat click, then reused, so the window, its listener and the back
     * callback are each set up once per view.
     */
    private var chatWindowView: ChatWindowView? = null
    /**
     * Written by the chat listener on visibility changes and read by the back-press callback.
     */
    var chatWindowIsVisible: Boolean = false

    /**
     * Starts collapsed without touching controller, which is not yet set at construction.
     */
    init {
        binding.actionsContainer.visibility = GONE
        binding.messageBubbleImageview.setImageResource(R.drawable.bubble_chat)
    }

    /**
     * Resets to the closed state with the chat icon, hidden actions and hidden overlay, then plays
     * the fade-out animation on the actions container.
     */
    private fun collapseMessageBubbles() {
        binding.messageBubbleImageview.setImageResource(R.drawable.bubble_chat)
        binding.actionsContainer.visibility = GONE
        // The overlay is optional; when the controller returns null this step is skipped.
        controller.overlay()?.visibility = GONE
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.ui_fade_out_and_slide_down)
        binding.actionsContainer.startAnimation(fadeOutAnimation)
    }

    private fun configCall() {
        binding.callButton.setOnClickListener {
            collapseMessageBubbles()
            try {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DR_SUPPORT_PHONE_NUMBER))
                SessionTracker.startActivity(controller.fragment.requireActivity(), callIntent)
            } catch (e: ActivityNotFoundException) {
                ATLog.e(TAG_MESSAGE_BUBBLES, e)
                AndroidUtils.showToast(
                    controller.fragment.requireActivity(),
                    R.string.phone_dialer_unavailable,
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    private fun configChat() {
        binding.chatButton.setOnClickListener {
            collapseMessageBubbles()

            if (chatWindowView == null) {
                // Missing controller values fall back to the default group id and to an empty name
                // and email.
                val groupId = controller.groupId() ?: GROUP_ID
                val userName = controller.userName() ?: ""
                val email = controller.email() ?: ""

                val configuration = ChatWindowConfiguration(
                    LICENSE_NUMBER,
                    groupId,
                    userName,
                    email,
                    null
                )

                // Attached to the fragment's activity; requireActivity throws if the fragment is
                // not attached.
                chatWindowView = ChatWindowUtils.createAndAttachChatWindowInstance(controller.fragment.requireActivity())
                chatWindowView?.let { chatView ->
                    chatView.setConfiguration(configuration)
                    chatView.setEventsListener(object : ChatWindowEventsListener {
                        override fun onWindowInitialized() {
                            // Do nothing
                        }

                        override fun onChatWindowVisibilityChanged(visible: Boolean) {
                            chatWindowIsVisible = visible
                        }

                        override fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean) {
                            // Do nothing
                        }

                        // File picker requests start from the host fragment, so their results are
                        // delivered to it; a null intent is ignored.
                        override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
                            if (intent != null) {
                                controller.fragment.startActivityForResult(intent, requestCode)
                            }
                        }

                        override fun handleUri(uri: Uri?): Boolean {
                            // Do nothing
                            return false
                        }

                        override fun onError(errorType: ChatWindowErrorType?, errorCode: Int, errorDescription: String?): Boolean {
                            // Shows the error description as a short toast, then returns true.
                            Toast.makeText(context, errorDescription, Toast.LENGTH_SHORT).show()
                            return true
                        }

                        override fun onRequestAudioPermissions(permissions: Array<String?>?, requestCode: Int) {
                            // Do nothing
                        }
                    })

                    chatView.initialize()

                    // Bound to the fragment's lifecycle, so the callback is active only while the
                    // fragment is started and is removed when it is destroyed.
                    controller.fragment.requireActivity().onBackPressedDispatcher.addCallback(
                        controller.fragment,
                        object : OnBackPressedCallback(true) {
                            override fun handleOnBackPressed() {
                                // Back first hides an open chat window; otherwise the callback
                                // disables itself and finishes the activity, so a repeat press
                                // cannot finish it twice.
                                if (chatWindowIsVisible) {
                                    chatView.hideChatWindow()
                                } else {
                                    if (isEnabled) {
                                        isEnabled = false
                                        controller.fragment.requireActivity().finish()
                                    }
                                }
                            }
                        }
                    )
                }
            }

            // Runs on every chat click, including the first one right after setup.
            chatWindowView?.showChatWindow()
        }
    }

    private fun configEmail() {
        binding.emailButton.setOnClickListener {
            collapseMessageBubbles()
            // Sends to the support address with a subject from a string resource, filled with the
            // listing id or an empty string when the controller has none.
            val emailIntent = Intent(Intent.ACTION_SEND)
            with(emailIntent) {
                type = EMAIL_CONTENT_TYPE
                putExtra(Intent.EXTRA_EMAIL, arrayOf(DR_SUPPORT_EMAIL))
                val subject = resources.getString(
                    R.string.buy_online_email_inquiry,
                    controller.listingId() ?: ""
                )
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            // Opened through a chooser with an empty title, started from the host fragment.
            controller.fragment.startActivity(Intent.createChooser(emailIntent, ""))
        }
    }

    private fun configMessageBubble(
        listingLocation: AnalyticsListingLocation?,
        vehicleModel: AnalyticsVehicleModel?,
        analyticsMessageBubbleLocation: AnalyticsMessageBubbleLocation
    ) {
        // Collapses first so each configuration starts closed with the overlay hidden.
        collapseMessageBubbles()
        controller.overlay()?.setOnClickListener {
            collapseMessageBubbles()
        }
        binding.messageBubbleImageview.setOnClickListener {
            // The container's visibility holds the open state. GONE means closed, so the click
            // swaps to the close icon, shows the actions and overlay, and sends the click
            // analytics event; any other visibility collapses.
            if (binding.actionsContainer.visibility == GONE) {
                binding.messageBubbleImageview.setImageResource(R.drawable.bubble_chat_close)
                binding.actionsContainer.visibility = VISIBLE
                controller.overlay()?.visibility = VISIBLE
                AnalyticsCore.sendEvent(AnalyticsEvent.ClickTBYBChatBubbleEvent(vehicleModel, listingLocation, analyticsMessageBubbleLocation))
            } else {
                collapseMessageBubbles()
            }
        }
    }

    fun configView(
        messageBubblesController: IMessageBubblesController,
        analyticsListingLocation: AnalyticsListingLocation?,
        analyticsVehicleModel: AnalyticsVehicleModel?,
        bubbleLocation: AnalyticsMessageBubbleLocation
    ) {
        // Stored before the helpers run, because configMessageBubble collapses through the
        // controller at once.
        this.controller = messageBubblesController
        configMessageBubble(analyticsListingLocation, analyticsVehicleModel, bubbleLocation)
        configCall()
        configChat()
        configEmail()
    }

    /**
     * Forwards activity results, such as file picker results, to the chat window; before the first
     * chat click the window is null and the results are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        chatWindowView?.onActivityResult(requestCode, resultCode, intent)
    }
}
