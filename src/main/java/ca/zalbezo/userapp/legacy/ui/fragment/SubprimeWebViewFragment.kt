/*
 * Adds nothing to WebViewFragment; newInstance gives a distinct type that loads its WEBURL page
 * the same way.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import android.os.Bundle

/**
 * The subprime (financing application) page of a VDP, loaded like any "WEBURL" page.
 */
class SubprimeWebViewFragment : WebViewFragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = SubprimeWebViewFragment().apply { arguments = args }
    }
}
