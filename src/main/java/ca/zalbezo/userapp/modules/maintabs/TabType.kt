/*
 * Lists the five main tabs, each with a display position and an id equal to its ordinal; the
 * companion maps an id, a position or a navigation menu resource id back to a tab, or to null when
 * nothing matches.
 */
package ca.zalbezo.userapp.modules.maintabs

import androidx.annotation.IdRes
import ca.zalbezo.userapp.R

enum class TabType(val displayPosition: Int) {
    Home(0),
    Srp(1),
    Sell(2),
    Editorial(3),
    MyGarage(4);

    /**
     * Because the id is the ordinal, reordering the entries changes the ids that LoadTab values
     * select.
     */
    val id = ordinal

    companion object {

        fun fromIdOrNull(id: Int) = entries.firstOrNull { it.id == id }

        fun fromPositionOrNull(displayPosition: Int) = entries.firstOrNull { it.displayPosition == displayPosition }

        fun fromResourceOrNull(@IdRes resourceId: Int) = when (resourceId) {
            R.id.navigation_home -> Home
            R.id.navigation_srp -> Srp
            R.id.navigation_sell -> Sell
            R.id.navigation_expert_advice -> Editorial
            R.id.navigation_my_garage -> MyGarage
            else -> null
        }
    }
}
