/*
 * Base of every promo carousel element. The constructor keys the section by its item's type and
 * keeps the item for subclasses. The listener interface lets subclasses report a click or the end
 * of loading, with the item and its position, to whoever set the listener.
 */
package ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem;

/**
 * One element of the promo carousel: a section of its own, headed by its item's type, that tells
 * its listener when it is clicked or done loading.
 */
public abstract class WidgetElementSectionBase<T extends PromoWidgetItem> extends AbstractRecyclerSection {

    public interface WidgetElementListener<T> {
        void onElementClicked(T item, int position);

        void onLoadingComplete(T item, int position, boolean isSuccessful);
    }

    protected final T mItem;
    /**
     * Stays null until setListener runs.
     */
    protected WidgetElementListener<T> mListener;

    protected WidgetElementSectionBase(T item) {
        super(item.type);
        mItem = item;
    }

    public void setListener(WidgetElementListener<T> listener) {
        mListener = listener;
    }

    @Override
    protected void updateLayoutOnExpandOrCollapse() {
    }
}
