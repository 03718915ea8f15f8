/*
 * Shows the vehicle's price history as a nested vertical list inside one vehicle-detail section.
 * The constructor builds a single ListingHistoryAdapter over the listing history's price entries.
 * Every bind attaches that same adapter to the holder's inner RecyclerView. The adapter styles
 * each row by the entry's type code, which matches one of the four int constants on the section.
 * The more-icon type replaces both text views with an icon on an off-white background.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.NonScrollingLinearLayoutManager;
import ca.zalbezo.userapp.model.transparency.PriceHistory;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;

public class VdpListingHistorySectionItem extends BaseVdpSectionItem {

    /**
     * Created once per section and reused on each bind, so the rows always reflect the price
     * history list read at construction.
     */
    private ListingHistoryAdapter adapter;
    /**
     * Compared against PriceHistory.getType() in onBindViewHolder; an entry with any other value
     * falls through to the default branch.
     */
    public static final int ORIGINAL_PRICE = 0;
    public static final int CURRENT_PRICE = 1;
    public static final int HISTORY_PRICE = 2;
    public static final int MORE_ICON = 3;

    public VdpListingHistorySectionItem(@NonNull ATVehicle atVehicle) {
        super(atVehicle, VdpViewType.LISTING_HISTORY_ITEM);
        // The listing history and its price list are dereferenced here and in getItemCount, so the
        // vehicle must supply both.
        final ArrayList<PriceHistory> priceHistory = atVehicle.getListingHistory().getPriceHistory();
        adapter = new ListingHistoryAdapter(priceHistory);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder){
        if (viewHolder instanceof VdpListingHistoryViewHolder){
            VdpListingHistoryViewHolder view = (VdpListingHistoryViewHolder) viewHolder;
            VdpListingHistoryViewHolder.getHistoryList(view).setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vdp_listing_history, parent, false);
        return new VdpListingHistoryViewHolder(itemView);
    }

    public static class VdpListingHistoryViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView historyList;

        /**
         * Configures the inner list once per holder, so decorations and the layout manager are not
         * stacked again on rebinds.
         */
        public VdpListingHistoryViewHolder(View itemView) {
            super(itemView);

            historyList = itemView.findViewById(R.id.listing_history_list);
            // Turns off nested scrolling for the inner list so it doesn't take part in the outer
            // list's scrolling.
            historyList.setNestedScrollingEnabled(false);
            // Adding the divider here, not in bind, matters because each addItemDecoration call
            // adds another decoration to the list.
            historyList.addItemDecoration(new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.VERTICAL));
            RecyclerView.LayoutManager layoutManager = new NonScrollingLinearLayoutManager(itemView.getContext(),RecyclerView.VERTICAL,false);
            // Auto-measure lets the inner list size its height from its children rather than from
            // fixed bounds.
            layoutManager.setAutoMeasureEnabled(true);
            historyList.setLayoutManager(layoutManager);
        }

        static RecyclerView getHistoryList(VdpListingHistoryViewHolder viewHolder){
            return viewHolder.historyList;
        }
    }

    /**
     * An inner (non-static) class, so it refers to the section's type constants directly; it keeps
     * the list reference it was given without copying it.
     */
    public class ListingHistoryAdapter extends RecyclerView.Adapter<ListingHistoryAdapter.ViewHolder> {

        private ArrayList<PriceHistory> priceHistory;

        public ListingHistoryAdapter(ArrayList<PriceHistory> priceHistory){
            this.priceHistory = priceHistory;
        }

        public PriceHistory getItem(int position) {
            return priceHistory.get(position);
        }

        @Override
        public int getItemCount() {
            return priceHistory.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

            final Context context = viewHolder.itemView.getContext();
            final PriceHistory item = getItem(i);

            // Rows are recycled, so all three views are reset to hidden first, and each text view
            // is shown again only if its string is non-empty.
            ViewHolder.getTitleView(viewHolder).setVisibility(View.GONE);
            ViewHolder.getPriceView(viewHolder).setVisibility(View.GONE);
            ViewHolder.getMoreIcon(viewHolder).setVisibility(View.GONE);

            if (StringHelper.isNotEmpty(item.getFormattedPrice())){
                ViewHolder.getPriceView(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getPriceView(viewHolder).setText(item.getFormattedPrice());
                // The strike-through is drawn as a background drawable, and resource 0 clears it,
                // so a recycled row never keeps a strike from an earlier entry.
                ViewHolder.getPriceView(viewHolder).setBackgroundResource(item.isStrikeThrough() ? R.drawable.strike_through_grey : 0);
            }

            if (StringHelper.isNotEmpty(item.getFormattedText())){
                ViewHolder.getTitleView(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getTitleView(viewHolder).setText(item.getFormattedText());
            }

            // White is reset on every bind; only the MORE_ICON branch changes it, to off-white.
            viewHolder.itemView.setBackgroundResource(ca.zalbezo.utils.android.R.color.white);
            // For example, type 1 gives both text views the title style, while type 3 hides both
            // text views even when their strings are set, and shows only the icon.
            switch (item.getType()) {
                case ORIGINAL_PRICE:
                    ViewHolder.getTitleView(viewHolder).setTextAppearance(context, R.style.priceHistoryItemText);
                    ViewHolder.getPriceView(viewHolder).setTextAppearance(context, R.style.priceHistoryItemText);
                    break;
                case CURRENT_PRICE:
                    ViewHolder.getTitleView(viewHolder).setTextAppearance(context, R.style.adDetailTitleText);
                    ViewHolder.getPriceView(viewHolder).setTextAppearance(context, R.style.adDetailTitleText);
                    break;
                case HISTORY_PRICE:
                    ViewHolder.getTitleView(viewHolder).setTextAppearance(context, R.style.priceHistoryItemText);
                    ViewHolder.getPriceView(viewHolder).setTextAppearance(context, R.style.priceHistoryItemText);
                    break;
                case MORE_ICON:
                    ViewHolder.getTitleView(viewHolder).setVisibility(View.GONE);
                    ViewHolder.getPriceView(viewHolder).setVisibility(View.GONE);
                    ViewHolder.getMoreIcon(viewHolder).setVisibility(View.VISIBLE);
                    viewHolder.itemView.setBackgroundResource(R.color.off_white);
                    break;
                default:
                    // An unknown type keeps the visibility chosen by the string checks above and
                    // keeps the layout's text style; it is only logged when ATLog.DEBUG_D_ON is
                    // set.
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.v("at_data", "Unknown ViewType: " + item.getType() + " for PriceHistory: " + item.toString());
                    }
                    break;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // getItemViewType is not overridden, so every row uses one layout and the entry type
            // is applied only at bind time.
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_vdp_listing_history_item, viewGroup, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            private TextView titleView;
            private TextView priceView;
            private ImageView moreIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.listing_history_item_title);
                priceView = (TextView) itemView.findViewById(R.id.listing_history_item_price);
                moreIcon = (ImageView) itemView.findViewById(R.id.listing_history_item_more_icon);
            }

            static ImageView getMoreIcon(ViewHolder viewHolder){
                return viewHolder.moreIcon;
            }

            static TextView getPriceView(ViewHolder viewHolder){
                return viewHolder.priceView;
            }

            static TextView getTitleView(ViewHolder viewHolder){
                return viewHolder.titleView;
            }
        }
    }
}
