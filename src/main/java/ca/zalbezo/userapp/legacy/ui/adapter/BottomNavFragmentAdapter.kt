/*
 * Supplies the five bottom-navigation tabs to a ViewPager2 FragmentStateAdapter. createFragment
 * builds each tab on demand and stores the tab's position in its arguments. getItem later finds an
 * already-created tab by scanning the host fragment's child FragmentManager for that stored
 * position. It returns null if the tab has not been created yet.
 */
package ca.zalbezo.userapp.legacy.ui.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import ca.zalbezo.editorial_reviews.ui.EditorialReviewsFragment
import ca.zalbezo.userapp.landingpage.fragment.LandingPageFragment
import ca.zalbezo.userapp.legacy.ui.fragment.PlaceAdWebViewFragment
import ca.zalbezo.userapp.modules.my_garage.MyGarageFragment
import ca.zalbezo.userapp.srp.fragment.SrpFragment

class BottomNavFragmentAdapter(fragment: Fragment, private val editorialUrl: String) :
    FragmentStateAdapter(fragment) {

    /**
     * A FragmentStateAdapter built from a Fragment attaches its pages to this same child manager,
     * which is why getItem searches it.
     */
    private val childFragmentManager: FragmentManager = fragment.childFragmentManager

    private fun createPositionBundle(position: Int): Bundle {
        return Bundle().apply {
            putInt(POSITION_ARG_KEY, position)
        }
    }

    override fun createFragment(position: Int): Fragment {
        val positionBundle = createPositionBundle(position)

        return when (position) {
            0 -> LandingPageFragment.newInstance(positionBundle)
            1 -> SrpFragment.newInstance(positionBundle)
            2 -> {
                // apply changes the same bundle, so the Place Ad tab gets both the position and
                // the createNewPrivateSell flag.
                val placeAdBundle = positionBundle.apply {
                    putBoolean("createNewPrivateSell", true)
                }
                PlaceAdWebViewFragment.newInstance(placeAdBundle)
            }
            3 -> {
                EditorialReviewsFragment.newInstance(positionBundle, editorialUrl)
            }
            4 -> MyGarageFragment.newInstance(positionBundle)
            else -> throw IllegalArgumentException(
                "Invalid position for BottomNavFragmentAdapter: $position",
            )
        }
    }

    fun getItem(position: Int): Fragment? {
        return childFragmentManager.fragments.find { fragment ->
            val positionArg = fragment.arguments?.getInt(POSITION_ARG_KEY)
            positionArg == position
        }
    }

    /**
     * Must equal the number of when branches in createFragment (0 to 4); a larger count would
     * reach the exception.
     */
    override fun getItemCount(): Int {
        return 5
    }

    companion object {
        private const val POSITION_ARG_KEY = "BottomNavFragmentPosition"
    }
}
