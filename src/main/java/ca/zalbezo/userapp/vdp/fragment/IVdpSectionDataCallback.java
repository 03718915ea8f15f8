/*
 * Callback told which collapsible widget section was just closed, through its single method.
 */
package ca.zalbezo.userapp.vdp.fragment;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;

public interface IVdpSectionDataCallback {
    void onCollapsableWidgetSectionClosed(AbstractRecyclerSection section);
}
