/*
 * Once the view exists, loads one page into the inherited web view from the fragment's arguments;
 * the class is open so subclasses reuse this loading.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import android.os.Bundle
import android.view.View
import ca.zalbezo.ui.web_view.TraderWebViewFragment

/**
 * Loads the page given as "WEBURL" in its arguments; the URL line shows only when
 * "showUrlTextView" is set.
 */
open class WebViewFragment : TraderWebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the URL line is hidden and a null WEBURL is passed on.
        val args = arguments ?: Bundle()
        binding.webViewUrlTextView.visibility =
            if (args.getBoolean("showUrlTextView")) View.VISIBLE else View.GONE
        setWebViewUrl(args.getString("WEBURL"))
        loadUrl()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = WebViewFragment().apply { arguments = args }
    }
}
