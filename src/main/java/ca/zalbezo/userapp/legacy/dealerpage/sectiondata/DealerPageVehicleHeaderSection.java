/*
 * Builds the header row of a dealer page vehicle list: a result-count summary, and under it an
 * expandable dealer-event block that prefers a banner ad and falls back to the dealer event's own
 * image. createViewHolder inflates the header layout plus a separate event content view, which
 * HeaderViewHolder inserts into the event container. Each bind with a search result calls
 * requestDealerEventAd, whose AdController reports back through onAdSuccess, which shows the ad,
 * or onAdFailure, which shows the event image instead. Both paths end in bindHeaderToggle, which
 * starts the block expanded. The adController field is shared between the request and the success
 * path.
 */
package ca.zalbezo.userapp.legacy.dealerpage.sectiondata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ads.services.ad_controller.AdController;
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig;
import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.controller.adsutils.AdRequestConfigs;
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper;
import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.model.transparency.DealerEvent;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.srp.BaseSrpSection;
import ca.zalbezo.userapp.srp.SearchResultInterface;
import ca.zalbezo.userapp.srp.SrpViewType;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DealerPageVehicleHeaderSection extends BaseSrpSection {

    /**
     * Supplies the result count text; when null, binding hides the whole header row and no ad is
     * requested.
     */
    private SearchResultInterface searchResult;
    /**
     * Replaced on every request that passes the guards in requestDealerEventAd; showAdContainer
     * reads its preferred height and hands it the container, so it must be set before the success
     * callback runs.
     */
    private AdController adController;

    public DealerPageVehicleHeaderSection(ATVehicle vehicle, SearchResultInterface searchResult) {
        super(vehicle, SrpViewType.HEADER);
        this.searchResult = searchResult;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int sectionIndex) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
            if (searchResult != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                HeaderViewHolder.getSummaryView(holder).setText(searchResult.generateResultCountText());
                requestDealerEventAd(holder);
            }
            else {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dealer_page_result_list_header, parent, false);
        // Inflated without a parent, so any layout params on its XML root are dropped;
        // HeaderViewHolder adds this view into the event container itself.
        View dealerEventContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vdp_section_item_dealer_event, null);
        return new HeaderViewHolder(view, dealerEventContentView);
    }

    private void onAdSuccess(HeaderViewHolder viewHolder) {
        showAdContainer(viewHolder);
    }

    /**
     * Shows the ad only if the dealer info carries an event; otherwise the whole event block is
     * hidden even though the ad loaded. The progress bar and event image are hidden so the ad
     * takes their place under the ad-specific title.
     */
    private void showAdContainer(HeaderViewHolder viewHolder) {
        if (getATVehicle().getDealerInfo().getDealerEvent() != null) {
            ProgressBar progressBar = (ProgressBar) HeaderViewHolder.getEventView(viewHolder).findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            ImageView image = (ImageView) HeaderViewHolder.getEventView(viewHolder).findViewById(R.id.vdpDealerEventImage);
            image.setVisibility(View.GONE);

            final TextView sectionTitle = (TextView) HeaderViewHolder.getEventContainer(viewHolder).findViewById(R.id.section_title);
            sectionTitle.setText(viewHolder.itemView.getContext().getString(R.string.vdp_dealer_event_dfp_title));
            // The ad container is found from the whole item view, not from the event container.
            final RelativeLayout adContainer = viewHolder.itemView.findViewById(R.id.ad_container);
            adContainer.setContentDescription("dealer_event_dfp_banner");
            float scale = viewHolder.itemView.getContext().getResources().getDisplayMetrics().density;
            // The preferred height is scaled by screen density, so it is treated as
            // density-independent: a preferred height of 50 on a 3.0 density screen gives a 150
            // pixel container.
            int height = (int)(adController.getPreferredHeight() * scale);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            adContainer.setLayoutParams(adParams);
            adContainer.setVisibility(View.VISIBLE);
            adController.setParent(adContainer);
            bindHeaderToggle(viewHolder);
            HeaderViewHolder.getEventContainer(viewHolder).setVisibility(View.VISIBLE);
        }
        else {
            HeaderViewHolder.getEventContainer(viewHolder).setVisibility(View.GONE);
        }
    }

    /**
     * On failure the block falls back to the dealer event's own title and image.
     */
    private void onAdFailure(final HeaderViewHolder viewHolder) {
        bindDealerEventContent(viewHolder);
    }

    private void requestDealerEventAd(final HeaderViewHolder viewHolder) {
        // Runs only for a present vehicle on a paid dealer page with dealer events enabled.
        // ViewGroup.getChildAt returns null for an index out of range, so the check on index 2
        // passes only while the event container holds at most two children.
        if (getATVehicle() != null && DealerPageHelper.isPaidDealerPage(getATVehicle().getDealerInfo()) && HeaderViewHolder.getEventContainer(viewHolder) != null && HeaderViewHolder.getEventContainer(viewHolder).getChildAt(2) == null && DealerEvent.isDealerEventEnabled(getATVehicle())) {
            Context context = viewHolder.itemView.getContext();
            String companyForeignId = getATVehicle().getCompanyForeignId();
            // The request is configured for the dealer page screen location and keyed by the
            // vehicle's company foreign id.
            AdRequestBuilderConfig config = AdRequestConfigs.INSTANCE.buildDealerPageConfig(DFPAdHelper.BannerAdLocation.DEALER_PAGE_SCREEN, companyForeignId);
            adController = AdController.Companion.fromContext(context, config);
            // Both callbacks capture this holder and are registered before refresh, so the result
            // of this request is applied to the holder being bound.
            adController.setOnFailure(() -> onAdFailure(viewHolder));
            adController.setOnSuccess(() -> onAdSuccess(viewHolder));
            adController.refresh();
        }
    }
    /**
     * Shows the event block only when the dealer event exists and has a non-empty image URL;
     * otherwise the block is hidden. The ad container is hidden, the event's own title is set, and
     * the progress bar stays visible while the image loads.
     */
    private void bindDealerEventContent(final HeaderViewHolder viewHolder) {
        DealerEvent dealerEvent = getATVehicle().getDealerInfo().getDealerEvent();
        if (dealerEvent != null && StringHelper.isNotEmpty(dealerEvent.getImageUrl())) {
            RelativeLayout adContainer = viewHolder.itemView.findViewById(R.id.ad_container);
            adContainer.setVisibility(View.GONE);

            final TextView sectionTitle = (TextView) HeaderViewHolder.getEventContainer(viewHolder).findViewById(R.id.section_title);
            sectionTitle.setText(dealerEvent.getTitle());
            final ProgressBar progressBar = (ProgressBar) HeaderViewHolder.getEventView(viewHolder).findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            final ImageView image = (ImageView) HeaderViewHolder.getEventView(viewHolder).findViewById(R.id.vdpDealerEventImage);
            image.setVisibility(View.VISIBLE);
            if (StringHelper.isNotEmpty(dealerEvent.getImageUrl())) {
                // Loads at MEDIUM size, with the vehicle category's default image as the fallback
                // resource.
                ImageLoader.loadImage(image, dealerEvent.getImageUrl(), CommonConst.ImageDownloadSize.MEDIUM, image, mATVehicle.getCategory().getDefaultImgResId(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable final GlideException GlideException, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                        // progress bar stays visible on failure
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                        // Returning false from both listener methods lets Glide go on to set the
                        // loaded drawable or its fallback on the target as usual; only success
                        // hides the progress bar.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
            }
            bindHeaderToggle(viewHolder);
            HeaderViewHolder.getEventContainer(viewHolder).setVisibility(View.VISIBLE);
        }
        else {
            HeaderViewHolder.getEventContainer(viewHolder).setVisibility(View.GONE);
        }
    }

    /**
     * Expanded shows the event view with the collapse icon; collapsed hides it with the expand
     * icon. The content description changes with the state, so the two states can be told apart
     * without reading the image.
     */
    private void updateToggleIcon(boolean isExpanded, ImageView toggleIcon, View expandableView) {
        if(isExpanded) {
            expandableView.setVisibility(View.VISIBLE);
            toggleIcon.setImageResource(R.drawable.collapse_icon);
            toggleIcon.setContentDescription("vdp_dealer_event_title_minus_icon");
        }
        else {
            expandableView.setVisibility(View.GONE);
            toggleIcon.setImageResource(R.drawable.expand_icon);
            toggleIcon.setContentDescription("vdp_dealer_event_title_plus_icon");
        }
    }

    /**
     * Each bind resets the block to expanded, whatever state the user left it in, and installs a
     * click listener on the section header.
     */
    private void bindHeaderToggle(HeaderViewHolder viewHolder) {
        final ImageView toggleIcon = (ImageView) HeaderViewHolder.getEventContainer(viewHolder).findViewById(R.id.expandToogle);
        updateToggleIcon(true, toggleIcon, HeaderViewHolder.getEventView(viewHolder));
        HeaderViewHolder.getEventContainer(viewHolder).findViewById(R.id.section_header_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is read from the current visibility: if the event view is VISIBLE,
                // isExpanded is false and the click collapses it, and any other visibility expands
                // it.
                boolean isExpanded = (HeaderViewHolder.getEventView(viewHolder).getVisibility() != View.VISIBLE);
                toggleExpanded(DealerPageVehicleHeaderSection.this, isExpanded, toggleIcon, HeaderViewHolder.getEventView(viewHolder));
            }
        });
    }

    static void toggleExpanded(DealerPageVehicleHeaderSection section, boolean isExpanded, ImageView toggleIcon, View expandableView) {
        section.updateToggleIcon(isExpanded, toggleIcon, expandableView);
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView summaryView;
        private ViewGroup eventContainer;
        private View eventView;

        /**
         * Looks up and keeps the summary text, the event container and the inflated event view, so
         * bind code does not search the layout again.
         */
        HeaderViewHolder(View view, View dealerEventView) {
            super(view);
            summaryView = (TextView) view.findViewById(R.id.result_summary);
            eventContainer = (ViewGroup) view.findViewById(R.id.dealer_page_dealer_event_section);
            // Stays hidden until a binding path decides whether there is an ad or an event image
            // to show.
            eventContainer.setVisibility(View.GONE); // hidden by default
            eventView = dealerEventView;
            // ViewGroup.addView throws if the index is greater than the child count, so the
            // container's layout must already hold at least one child for the event view to go in
            // at position 1.
            eventContainer.addView(eventView, 1);
        }

        static TextView getSummaryView(HeaderViewHolder holder) {
            return holder.summaryView;
        }

        static ViewGroup getEventContainer(HeaderViewHolder holder) {
            return holder.eventContainer;
        }

        static View getEventView(HeaderViewHolder holder) {
            return holder.eventView;
        }
    }
}
