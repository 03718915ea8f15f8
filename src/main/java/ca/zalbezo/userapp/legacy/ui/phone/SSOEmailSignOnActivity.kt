/*
 * Inflates the sign-on layout and sets it as the content. No view in it gets a listener, and the
 * binding is not kept.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.os.Bundle
import ca.zalbezo.userapp.databinding.ActivitySsoEmailSignOnBinding
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity

/**
 * The legacy email sign-on form that SSOSignOnControllerLegacy opens for a result. The legacy
 * email sign-in and registration calls are not in this tree, so it shows the form only.
 */
class SSOEmailSignOnActivity : BaseATAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySsoEmailSignOnBinding.inflate(layoutInflater).root)
    }
}
