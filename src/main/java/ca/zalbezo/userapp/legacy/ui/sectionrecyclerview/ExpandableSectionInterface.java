/*
 * Callback through which a section asks its owner to expand or collapse it, as
 * BaseExpandableSection does on each state update.
 */
package ca.zalbezo.userapp.legacy.ui.sectionrecyclerview;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;

public interface ExpandableSectionInterface {
	void expandSection(AbstractRecyclerSection section);
	void collapseSection(AbstractRecyclerSection section);
}
