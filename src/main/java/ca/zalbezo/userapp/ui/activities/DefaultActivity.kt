/*
 * Shows any fragment full screen by rebuilding it from the class name and arguments carried in the
 * intent.
 */
package ca.zalbezo.userapp.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity

/**
 * Shows one fragment full screen: the intent carries the fragment's class and arguments.
 */
class DefaultActivity : BaseATAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_placeholder)
        if (savedInstanceState == null) {
            // The class is instantiated by the fragment factory, so it needs a constructor the
            // factory can call; a missing class extra throws at the !!.
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT_CLASS)!!)
            fragment.arguments = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS)
            // This happens only on first creation; after recreation the fragment manager restores
            // the fragment. commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_placeholder, fragment).commitNow()
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT_CLASS = "DefaultActivityFragmentClass"
        private const val EXTRA_FRAGMENT_ARGS = "DefaultActivityFragmentArgs"

        /**
         * Only the fragment's class and arguments travel in the intent; state set on the passed
         * instance in any other way is lost.
         */
        fun newInstance(context: Context, fragment: Fragment): Intent =
            Intent(context, DefaultActivity::class.java)
                .putExtra(EXTRA_FRAGMENT_CLASS, fragment.javaClass.name)
                .putExtra(EXTRA_FRAGMENT_ARGS, fragment.arguments)
    }
}
