/*
 * Turns a landing-page widget model into the recycler section that renders it, and holds the
 * widget and click listener that each concrete section reads when binding. The static factory
 * createWidgetSection picks the subclass from the widget's type and casts the widget to the
 * matching model class. It returns null for a missing, hidden or unmatched widget, so callers must
 * skip nulls. Subclasses supply createViewHolder and bindSectionHeaderViewHolder, the section is
 * keyed by the widget type passed to the parent, and its item id comes from the widget's position;
 * setImage is a shared helper for loading thumbnails.
 */
package ca.zalbezo.userapp.landingpage.sectiondata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.landingpage.LastSearchWidget;
import ca.zalbezo.userapp.model.landingpage.PartnersWidget;
import ca.zalbezo.userapp.model.landingpage.PopularMakeWidget;
import ca.zalbezo.userapp.model.landingpage.PromoWidget;
import ca.zalbezo.userapp.model.landingpage.SavedVehiclesWidget;
import ca.zalbezo.userapp.model.landingpage.SearchListingWidget;
import ca.zalbezo.userapp.model.landingpage.SellMyCarWidget;
import ca.zalbezo.userapp.model.landingpage.ValuationsWidget;
import ca.zalbezo.userapp.modules.sellmycar.SellMyCarWidgetSection;
import ca.zalbezo.userapp.modules.whatsmycarworth.WhatsMyCarWorthWidgetSection;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CommonConst;

/**
 * Base Widget Section Adapter
 */
public abstract class BaseWidgetSection extends AbstractRecyclerSection
{
    /**
     * Model rendered by this section; subclasses cast it back to their own widget class when
     * binding, which holds because the factory pairs each type with its class.
     */
    protected BaseWidget mWidget;
    /**
     * Receives element and "more" clicks; the click handlers in the subclasses read it at click or
     * bind time and skip the call when it is null.
     */
    protected WidgetClickListener mWidgetClickListener;

    public BaseWidgetSection(@NonNull BaseWidget widget, @NonNull WidgetClickListener clickListener)
    {
        // The widget type becomes the section's type in the parent, so sections built from
        // different widget types are told apart by it.
        super(widget.getWidgetType());
        this.mWidget = widget;
        this.mWidgetClickListener = clickListener;
    }

    /* This will create Adapter instance depending on the Section Type given */
    @SuppressWarnings("unchecked")
    public static BaseWidgetSection createWidgetSection(@NonNull BaseWidget widget, @NonNull WidgetClickListener clickListener)
    {
        BaseWidgetSection section = null;

        // Checked despite the annotation, so a null widget is logged and yields no section instead
        // of throwing.
        if(widget == null)
        {
            ATLog.v(BaseWidgetSection.class.getSimpleName(), "createWidgetSection: widget is null. Section is not created and null is returned.");
            return null;
        }
        else if(widget.isHide())
        {
            ATLog.v(BaseWidgetSection.class.getSimpleName(), "createWidgetSection: widget is set to hide. Section is not created and null is returned." + widget.toString());
            return null;
        }

        // Each case casts to the model class that matches the type, so a widget whose type and
        // class disagree throws ClassCastException here; types with no case fall to default and
        // leave section null.
        switch(widget.getWidgetType())
        {
            case LastSearch:
                section = new LastSearchWidgetSection((LastSearchWidget) widget, clickListener);
                break;
            case SearchListing:
                section = new SearchListingWidgetSection((SearchListingWidget) widget, clickListener);
                break;
            case SavedVehicles:
                section = new SavedVehiclesWidgetSection((SavedVehiclesWidget) widget, clickListener);
                break;
            case Valuations:
                section = new WhatsMyCarWorthWidgetSection((ValuationsWidget) widget, clickListener);
                break;
            case Promo:
                section = new PromoWidgetSection((PromoWidget) widget, clickListener);
                break;
            case Partners:
                section = new PartnersWidgetSection((PartnersWidget) widget, clickListener);
                break;
            case SellMyCar:
                section = new SellMyCarWidgetSection((SellMyCarWidget) widget, clickListener);
                break;
            case PopularMake:
                section = new PopularMakeWidgetSection((PopularMakeWidget)widget, clickListener);
                break;
            default:
                break;
        }

        return section;
    }

    /**
     * Generic over the element data a section passes back: vehicles for the last-search section,
     * partner data and popular-make items for the others; the base class keeps it raw so any
     * section can hold any listener.
     */
    public interface WidgetClickListener<DataType>
    {
        void onWidgetElementClicked(@NonNull View v, @NonNull BaseWidget widget, @NonNull DataType data);
        void onMoreButtonClicked(@NonNull View v, @NonNull BaseWidget widget);
    }

    /**
     * Utility to set image to an ImageView.
     * @param imgView target view
     * @param url image url
     * @param defaultImage drawable used when the image is not available
     */
    public static void setImage(@NonNull ImageView imgView, @NonNull String url, @DrawableRes int defaultImage)
    {
        // Logs and returns without loading when no view is given, despite the annotation.
        if(imgView == null)
        {
            ATLog.e(BaseWidgetSection.class.getSimpleName(), "imgView is null.");
            return;
        }

        // Loads at medium size; defaultImage is handed to the loader for when the url yields no
        // image.
        ImageLoader.loadImage(imgView, url, CommonConst.ImageDownloadSize.MEDIUM, imgView, defaultImage);
    }

    @Override
    public long getItemId()
    {
        // Item id is the widget's position, so two widgets with the same position would share an
        // id.
        return getWidget().getPosition();
    }

    @Override
    protected void updateLayoutOnExpandOrCollapse()
    {
        //nothing to handle here
    }

    @Override
    public abstract void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int sectionPosition);

    @Override
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public BaseWidget getWidget()
    {
        return mWidget;
    }
}
