/*
 * Passes viewType and spanCount straight to AbstractRecyclerSection and adds one abstract
 * visibility hook.
 */
package ca.zalbezo.vdpui

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection

abstract class AbstractVdpRecyclerSection(viewType: Enum<*>?, spanCount: Int) :
    AbstractRecyclerSection(viewType, spanCount) {

    /**
     * Every concrete subclass must implement this.
     */
    abstract fun onVdpVisibilityChanged(isVisibleToUser: Boolean)
}
