/*
 * Recycler section base that forwards view type and span count and requires a Vdp visibility
 * callback.
 */
package ca.zalbezo.vdp_ui

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection

abstract class AbstractVdpRecyclerSection : AbstractRecyclerSection {
    constructor(viewType: Enum<*>?, spanCount: Int) : super(viewType, spanCount)

    abstract fun onVdpVisibilityChanged(isVisibleToUser: Boolean)
}
