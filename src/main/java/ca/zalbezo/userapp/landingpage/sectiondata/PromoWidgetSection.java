/*
 * Renders the promo widget as a horizontal carousel of promo items on the landing page. When the
 * view holder binds, it turns each item into a section: update-app items appear only when a newer
 * store version applies to this device, place-ad items are added directly, and banner items start
 * an ad request instead. When the ad loads, its banner section is inserted where its position in
 * the widget data puts it among the sections already shown. Sections report back through the
 * element listener; a successful load can then smooth-scroll the carousel so the loaded item sits
 * centred, after the item's delay. The callbacks use the holder kept by createViewHolder, so they
 * need a view holder to exist first.
 */
package ca.zalbezo.userapp.landingpage.sectiondata;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ads.services.ad_controller.AdController;
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig;
import ca.zalbezo.ads.services.ad_controller.AppEvent;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.IcoTrackingHelper;
import ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata.BannerPromoWidgetItem;
import ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata.BannerSection;
import ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata.PlaceAdSection;
import ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata.UpdateAppSection;
import ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata.WidgetElementSectionBase;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.userapp.legacy.ui.controller.adsutils.AdRequestConfigs;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.SectionRecyclerViewAdapter;
import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.userapp.model.landingpage.PromoWidget;
import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PromoWidgetSection extends BaseWidgetSection implements WidgetElementSectionBase.WidgetElementListener<PromoWidgetItem>
{
    /**
     * True while an ad request is in flight; it blocks further banner requests until onAdSuccess
     * or onAdFailure clears it.
     */
    private boolean adRequested = false;
    /**
     * The holder from the latest createViewHolder call; onLoadingComplete and onAppEvent read its
     * carousel and context.
     */
    private PromoWidgetViewHolder promoViewHolder;

    /**
     * Holds the carousel RecyclerView, with its own section adapter and a layout manager that
     * centres smooth-scroll targets.
     */
    public class PromoWidgetViewHolder extends RecyclerView.ViewHolder
    {
        RecyclerView carousel;
        LinearLayoutManager layoutManager;
        SectionRecyclerViewAdapter adapter;

        public PromoWidgetViewHolder(View itemView)
        {
            super(itemView);

            carousel = itemView.findViewById(R.id.carousel);
            // Horizontal and not reversed; smoothScrollToPosition on this carousel centres the
            // target instead of just bringing it into view.
            layoutManager = new CenteredLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            carousel.setLayoutManager(layoutManager);
            carousel.setNestedScrollingEnabled(false);
            adapter = new SectionRecyclerViewAdapter(itemView.getContext(), carousel, null, false);
            carousel.setAdapter(adapter);

            DividerItemDecoration itemDecorator = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL) {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The last adapter position gets an empty offset, so dividers appear only
                    // between items and never after the final one.
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.setEmpty();
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            };

            itemDecorator.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.divider_white));
            carousel.addItemDecoration(itemDecorator);
        }

        /**
         * Builds the sections that can be shown right away; banner items add no section here and
         * only start an ad request.
         */
        @NonNull
        private ArrayList<AbstractRecyclerSection> buildSections(PromoWidget promoWidget)
        {
            ArrayList<AbstractRecyclerSection> sections = new ArrayList<>();

            for (int i = 0; i < promoWidget.getData().size(); i++)
            {
                PromoWidgetItem item = promoWidget.getData().get(i);
                // Stores the item's index in the widget data; findInsertIndex later uses it as the
                // banner's desired slot.
                item.position = i;

                switch (item.type)
                {
                    case UpdateApp:
                        // Update-app items are skipped entirely unless isUpdateAppRequired holds.
                        if (PromoWidgetSection.this.isUpdateAppRequired())
                        {
                            WidgetElementSectionBase widgetSection = PromoWidgetSection.this.createSection(item);

                            if (widgetSection != null)
                            {
                                sections.add(widgetSection);
                            }
                        }

                        break;
                    case Banner:
                        BannerPromoWidgetItem bannerItem = (BannerPromoWidgetItem) item;
                        // The section for this banner is inserted later by onAdSuccess. While
                        // adRequested is set, later banners in the same pass are ignored.
                        PromoWidgetSection.this.requestAd(carousel.getContext(), adapter, bannerItem, promoWidget.getBundle());

                        break;
                    case PlaceAd:
                        WidgetElementSectionBase placeAdSection = PromoWidgetSection.this.createSection(item);

                        if (placeAdSection != null)
                        {
                            sections.add(placeAdSection);
                        }

                        break;
                    default:
                        break;
                }
            }

            return sections;
        }

        public void bind(PromoWidget promoWidget)
        {
            itemView.setContentDescription(promoWidget.getWidgetDescription());
            ArrayList<AbstractRecyclerSection> sections = buildSections(promoWidget);
            // Replaces the adapter's sections with the immediate ones; a banner that loads
            // afterwards is inserted into this list.
            adapter.setSections(sections);
        }
    }

    // LinearLayoutManager whose smooth scroll centers the target position.
    private static class CenteredLayoutManager extends LinearLayoutManager
    {
        public CenteredLayoutManager(Context context)
        {
            super(context);
        }

        public CenteredLayoutManager(Context context, int orientation, boolean reverseLayout)
        {
            super(context, orientation, reverseLayout);
        }

        public CenteredLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Scrolls with a CenteredSmoothScroller instead of the default scroller, so the target
         * ends up centred.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
        {
            CenteredSmoothScroller smoothScroller = new CenteredSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private static class CenteredSmoothScroller extends LinearSmoothScroller
        {
            CenteredSmoothScroller(Context context)
            {
                super(context);
            }

            /**
             * Returns the distance from the view's centre to the box's centre. Example: box
             * 0..1000 (centre 500) and view 1200..1500 (centre 1350) give 500 - 1350 = -850,
             * whatever the snap preference.
             */
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference)
            {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action)
            {
                // Both deltas come from calculateDtToFit above, so they measure the offset needed
                // to centre the target.
                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());

                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                int time = calculateTimeForDeceleration(distance);

                // The deceleration time is used only as a "still needs to move" check; the actual
                // move always lasts a fixed 850 ms. When the target is already centred, no action
                // update is made.
                if (time > 0)
                {
                    // Fixed duration with an accelerate/decelerate interpolator.
                    action.update(-dx, -dy, 850, new AccelerateDecelerateInterpolator());
                }
            }
        }
    }

    public PromoWidgetSection(PromoWidget promoWidget, WidgetClickListener<PromoWidgetItem> widgetClickListener)
    {
        super(promoWidget, widgetClickListener);
    }

    /**
     * Maps an item type to its section and registers this class as the section's listener, so
     * clicks and load results come back here. Types it does not handle yield null.
     */
    private WidgetElementSectionBase createSection(PromoWidgetItem item)
    {
        WidgetElementSectionBase widgetSection;

        switch (item.type)
        {
            case UpdateApp:
                widgetSection = new UpdateAppSection(item, R.drawable.update_app_widget);
                break;
            case Banner:
                widgetSection = new BannerSection((BannerPromoWidgetItem) item);
                break;
            case PlaceAd:
                widgetSection = new PlaceAdSection(item, R.drawable.ic_sell_my_car);
                break;
            default:
                widgetSection = null;
        }

        //noinspection unchecked
        if (widgetSection != null)
        {
            widgetSection.setListener(this);
        }

        return widgetSection;
    }

    /**
     * Binds the holder from the widget stored in the base class, which is cast to PromoWidget.
     */
    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ((PromoWidgetViewHolder) viewHolder).bind((PromoWidget) mWidget);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup layout)
    {
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.view_promowidget, layout, false);
        // Keeps the newest holder for the scroll and app-event callbacks.
        promoViewHolder = new PromoWidgetViewHolder(view);
        return promoViewHolder;
    }

    /**
     * Only place-ad and update-app taps reach the widget click listener, and they pass no view.
     * Banner taps are not forwarded here.
     */
    @Override
    public void onElementClicked(PromoWidgetItem promoWidgetItem, int position)
    {
        switch (promoWidgetItem.type)
        {
            case PlaceAd:
            case UpdateApp:
                mWidgetClickListener.onWidgetElementClicked(null, mWidget, promoWidgetItem);
        }
    }

    /**
     * Failed loads and items with a negative scrollDelay never scroll.
     */
    @Override
    public void onLoadingComplete(PromoWidgetItem promoWidgetItem, int position, boolean isSuccessful)
    {
        if (isSuccessful)
        {
            if (promoWidgetItem.scrollDelay >= 0)
            {
                // scrollDelay is in seconds, so 2 posts the scroll after 2000 ms. The holder is
                // read again when the runnable runs.
                promoViewHolder.carousel.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        promoViewHolder.carousel.smoothScrollToPosition(position);
                    }
                }, promoWidgetItem.scrollDelay * 1000);
            }
        }
    }

    private void requestAd(Context context, final SectionRecyclerViewAdapter recyclerViewAdapter, final BannerPromoWidgetItem widgetItem, Bundle bundle)
    {
        // Only one banner request at a time; a banner met while a request is pending is dropped,
        // not queued.
        if (adRequested)
        {
            return;
        }

        adRequested = true;

        // The request config comes from the banner item and the widget bundle; the callbacks are
        // set before refresh so none are missed.
        AdRequestBuilderConfig promoWidgetAdRequestConfig = AdRequestConfigs.INSTANCE.buildPromoWidgetConfig(widgetItem, bundle);
        AdController adController = AdController.Companion.fromContext(context, promoWidgetAdRequestConfig);
        adController.setOnAppEvent(PromoWidgetSection.this::onAppEvent);
        adController.setOnFailure(() -> PromoWidgetSection.this.onAdFailure(widgetItem));
        adController.setOnSuccess(() -> PromoWidgetSection.this.onAdSuccess(recyclerViewAdapter, widgetItem));
        adController.refresh();
        // The controller is kept on the banner item, which later becomes the BannerSection that is
        // inserted.
        widgetItem.setAdController(adController);
    }

    private void onAdSuccess(SectionRecyclerViewAdapter recyclerViewAdapter, BannerPromoWidgetItem widgetItem)
    {
        List<PromoWidgetItem> promoWidgetItems = (List<PromoWidgetItem>) mWidget.getData();
        // Finds the slot from the position buildSections recorded, then reports success at that
        // slot so the carousel scrolls to the new banner.
        int insertIndex = findInsertIndex(recyclerViewAdapter, promoWidgetItems, widgetItem.position);
        insertBannerSection(recyclerViewAdapter, widgetItem, insertIndex);
        onLoadingComplete(widgetItem, insertIndex, true);
    }

    private void onAppEvent(AppEvent s)
    {
        Context context = promoViewHolder.itemView.getContext();
        // Only an event keyed "ICO" is acted on, and only when the holder's context is an
        // Activity; it is tracked and then opens the ICO landing page.
        boolean isICOClicked = "ICO".equals(s.getKey());

        if (context instanceof Activity)
        {
            Activity parentActivity = (Activity) context;

            if (isICOClicked)
            {
                IcoTrackingHelper.INSTANCE.trackClickIcoHomePageBanner();
                AppHelper.startICOLandingPageActivity(parentActivity, false);
            }
        }
    }

    private void insertBannerSection(SectionRecyclerViewAdapter recyclerViewAdapter, BannerPromoWidgetItem promoWidgetItem, int insertIndex)
    {
        BannerSection section = (BannerSection) createSection(promoWidgetItem);
        recyclerViewAdapter.insertSection(insertIndex, section);
        // Clearing the flag here lets the next bind request a banner again.
        adRequested = false;
    }

    private void onAdFailure(BannerPromoWidgetItem widgetItem)
    {
        adRequested = false;
        // Reports an unsuccessful load at the item's data position, which causes no scroll.
        onLoadingComplete(widgetItem, widgetItem.position, false);
    }

    /**
     * Walks the shown sections in order and returns the first slot whose section type first
     * appears in the data at or after desiredIndex. Example: data [UpdateApp, Banner, PlaceAd]
     * with update-app hidden shows [PlaceAd]; desiredIndex 1 checks PlaceAd, whose data index 2 >=
     * 1, so 0 is returned and the banner goes first.
     */
    private int findInsertIndex(SectionRecyclerViewAdapter recyclerViewAdapter, List<PromoWidgetItem> promoWidgetItems, int desiredIndex)
    {
        int index = 0;

        for (index = 0; index < promoWidgetItems.size() && index < desiredIndex; index++)
        {
            PromoWidgetItem.PromoWidgetItemType sectionType;

            try
            {
                sectionType = getItemType(recyclerViewAdapter.getSection(index));
            }
            catch (IndexOutOfBoundsException e)
            {
                // Fewer shown sections than desiredIndex: the banner is appended at the end of the
                // current list.
                return index;
            }

            // Matches by type only, using the first data item of that type, so duplicate types all
            // map to their earliest index.
            int promoIndex = indexOfType(promoWidgetItems, sectionType);

            if (promoIndex >= desiredIndex)
            {
                return index;
            }
        }

        // Every section before desiredIndex came earlier in the data, so the desired slot is used
        // unchanged.
        return desiredIndex;
    }

    /**
     * Returns the first data index with the given type, or -1 when none matches.
     */
    private int indexOfType(List<PromoWidgetItem> promoWidgetItems, PromoWidgetItem.PromoWidgetItemType sectionType)
    {
        for (int i = 0; i < promoWidgetItems.size(); i++)
        {
            if (promoWidgetItems.get(i).type == sectionType)
            {
                return i;
            }
        }

        return -1;
    }

    private PromoWidgetItem.PromoWidgetItemType getItemType(AbstractRecyclerSection abstractRecyclerSection)
    {
        if (abstractRecyclerSection instanceof BannerSection)
        {
            return PromoWidgetItem.PromoWidgetItemType.Banner;
        }
        else if (abstractRecyclerSection instanceof PlaceAdSection)
        {
            return PromoWidgetItem.PromoWidgetItemType.PlaceAd;
        }
        else if (abstractRecyclerSection instanceof UpdateAppSection)
        {
            return PromoWidgetItem.PromoWidgetItemType.UpdateApp;
        }

        // Sections of any other class give null, which indexOfType treats as coming before every
        // item.
        return null;
    }

    private boolean isUpdateAppRequired()
    {
        String appUpdateVersion = FirebaseConfigEnum.AppStoreVersion.getString();
        String currentVersion = AppVersionHelper.getAppVersionName(ATApp.getPackageInfo());
        int minimumOS = FirebaseConfigEnum.MinimumSupportedOS.getInt();

        // Both conditions must hold: the installed version name is older than the remote-config
        // store version, and the device SDK level meets the remote-config minimum.
        return AppVersionHelper.isVersionNameLessThan(currentVersion, appUpdateVersion) && (Build.VERSION.SDK_INT >= minimumOS);
    }
}
