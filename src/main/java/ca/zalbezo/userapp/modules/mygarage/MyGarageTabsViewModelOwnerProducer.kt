/*
 * Hands back the fragment given at construction on every call, typed as Fragment.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment as the default owner producer for viewModels.
 */
class MyGarageTabsViewModelOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = this.fragment
}
