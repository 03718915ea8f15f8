/*
 * Returns the fragment passed at construction on every call, typed as Fragment.
 */
package ca.zalbezo.userapp.modules.mygarage

import androidx.fragment.app.Fragment

/**
 * Default owner producer: the fragment itself.
 */
class ManageAdsViewModelOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = this.fragment
}
