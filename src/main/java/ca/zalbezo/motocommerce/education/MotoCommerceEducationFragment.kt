/*
 * A fullscreen dialog that explains buying online before handing off to a web view dialog.
 * onCreate reads a URL, ad id, client id and optional dealer id from the arguments and builds that
 * web view dialog once, up front. Pressing get-started shows the web view dialog, runs the
 * optional callback, then dismisses this dialog. Create it through newInstance: without arguments
 * the lateinit fields stay unset, and reading them in onCreate throws. setOnGetStartedClick
 * returns the fragment, so it can be chained after newInstance.
 */
package ca.zalbezo.motocommerce.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar

import ca.zalbezo.motocommerce.MotoCommerceHelper
import ca.zalbezo.motocommerce.R
import ca.zalbezo.ui.dialogs.FullscreenDialogFragment
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog

class MotoCommerceEducationFragment : FullscreenDialogFragment() {

    private lateinit var buyOnlineUrl: String
    private lateinit var adId: String
    /**
     * Stays null when the arguments lack the dealer key, which newInstance arranges for a null
     * dealer id.
     */
    private var dealerId: String? = null
    private var onGetStartedClick: (() -> Unit)? = null
    private lateinit var gaClientId: String
    private lateinit var btnGetStarted: Button

    private lateinit var buyOnlineDialogFragment: FullscreenWebViewDialog

    override fun createBody(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_moto_commerce_education, container, false)

        btnGetStarted = view.findViewById<Button>(R.id.btn_motocommerce_get_started)!!
        btnGetStarted.setOnClickListener {
            // Null while detached; then the click does nothing, and this dialog is not dismissed
            // either.
            fragmentManager?.let {
                // The web view dialog is shown on the same manager before this one dismisses
                // itself.
                buyOnlineDialogFragment.show(it, "FullscreenWebViewDialog")
                onGetStartedClick?.invoke()

                this.dismiss()
            }
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Missing keys fall back to an empty string, so these fields are set whenever
            // arguments exist.
            buyOnlineUrl = it.getString(KEY_MOTO_COMMERCE_URL, "")
            adId = it.getString(KEY_AD_ID, "")
            gaClientId = it.getString(KEY_GA_CLIENT_ID, "")
            // Checking the key keeps dealerId null, not empty, when no dealer was passed.
            if(it.containsKey(KEY_DEALER_ID)){
                dealerId = it.getString(KEY_DEALER_ID, "")
            }
        }

        // pre-create dialogFragment to keep the same instance through it's lifecycle
        buyOnlineDialogFragment = MotoCommerceHelper.getBuyOnlineWebViewDialog(buyOnlineUrl, gaClientId, dealerId, adId)
        // Retaining the instance keeps the callback and the pre-built web view dialog across
        // configuration changes.
        setRetainInstance(true)
    }

    fun setOnGetStartedClick(onGetStartedClick: () -> Unit): MotoCommerceEducationFragment {
        this.onGetStartedClick = onGetStartedClick

        return this
    }

    override fun setToolbarUi(toolbar: Toolbar) {
        setTitleRes(R.string.moto_dialog_title)

        toolbar.setNavigationIcon(ca.zalbezo.ui.R.drawable.ui_white_button_close)
        @ColorRes val navBarBackground = ca.zalbezo.ui.R.color.ui_dialog_title_red
        // Toolbar and divider get the same red background, and the title is set to white over it.
        mToolbar.setBackgroundResource(navBarBackground)
        mDivider.setBackgroundResource(navBarBackground)
        setTitleColor(android.R.color.white)
    }

    companion object {
        const val TAG = "BuyOnlineEducationFragment"
        private const val KEY_MOTO_COMMERCE_URL = "key_moto_commerce_url"
        private const val KEY_AD_ID = "key_ad_id"
        private const val KEY_DEALER_ID = "key_dealer_id"
        private const val KEY_GA_CLIENT_ID = "key_ga_client_id"

        fun newInstance(
                MotoCommerceUrl: String,
                adId: String,
                dealerId: String?,
                gaClientId: String
        ): MotoCommerceEducationFragment {
            val args = Bundle().apply {
                putString(KEY_MOTO_COMMERCE_URL, MotoCommerceUrl)
                putString(KEY_AD_ID, adId)
                // Leaving the key out is how onCreate tells a missing dealer from an empty one.
                if(dealerId != null) {
                    putString(KEY_DEALER_ID, dealerId)
                }
                putString(KEY_GA_CLIENT_ID, gaClientId)
            }
            return MotoCommerceEducationFragment().apply {
                arguments = args
            }
        }
    }
}
