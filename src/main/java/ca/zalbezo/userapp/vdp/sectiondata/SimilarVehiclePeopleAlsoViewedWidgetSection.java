/*
 * Shows a titled horizontal carousel of vehicle cards backed by the controller. createViewHolder
 * builds a card adapter from the controller's similar vehicles, gives that adapter to the
 * controller and puts it into a horizontal RecyclerView. Binding only sets the title, which
 * depends on whether the vehicle is private. Paging requests and card clicks go back to the
 * controller through loadMore and onVehicleClicked.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.VehicleCardRecyclerViewAdapter;
import ca.zalbezo.userapp.vdp.controller.VdpSimilarVehicleControllerV2;

public class SimilarVehiclePeopleAlsoViewedWidgetSection extends BaseVdpSection implements VehicleCardRecyclerViewAdapter.VehicleCardRecyclerViewEventListener {
    private VdpSimilarVehicleControllerV2 controller;
    /**
     * Read once when the section is built, so card widths follow the screen width at that time.
     */
    private int screenWidth = ATApp.getApp().getResources().getDisplayMetrics().widthPixels;
    private final double CARD_WIDTH_RATIO = 2.5;

    public SimilarVehiclePeopleAlsoViewedWidgetSection(@NonNull ATVehicle atVehicle, VdpViewType viewType, VdpSimilarVehicleControllerV2 controller) {
        super(atVehicle, viewType);
        this.controller = controller;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder came from this section's createViewHolder.
        SimilarVehiclePeopleAlsoViewedViewHolder h = (SimilarVehiclePeopleAlsoViewedViewHolder) holder;
        String title;
        if(mATVehicle.isPrivate()){
            title = h.itemView.getContext().getString(R.string.people_also_viewed);
        } else {
            title = h.itemView.getContext().getString(R.string.similar_vehicles_from_this_dealer);
        }
        h.mTitle.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        int spaceSize = parent.getContext().getResources().getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_05);
        // Three gaps are taken off the screen width and the rest is divided by 2.5, so about two
        // and a half cards are visible; a 1080 px screen with 16 px gaps gives (1080 - 48) / 2.5 =
        // 412.8, truncated to 412.
        int itemWidth = (int) ((screenWidth - (spaceSize * 3)) / CARD_WIDTH_RATIO);
        VehicleCardRecyclerViewAdapter adapter = new VehicleCardRecyclerViewAdapter(controller.getSimilarVehicles(), this, itemWidth);
        // Every new holder gets a new adapter, and it replaces the one the controller held before.
        controller.setVehicleCardRecyclerViewAdapter(adapter);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recycler_view_container, parent, false);
        return new SimilarVehiclePeopleAlsoViewedViewHolder(view, adapter);
    }

    @Override
    public void loadMore() {
        controller.getNextPageIfThereIs();
    }

    @Override
    public void onVehicleClicked(int position) {
        // Only the card position is passed; the controller maps it to a vehicle.
        controller.similarVehicleClicked(position);
    }

    public static class SimilarVehiclePeopleAlsoViewedViewHolder extends RecyclerView.ViewHolder {
        @VisibleForTesting public TextView mTitle;
        private RecyclerView recyclerView;

        public SimilarVehiclePeopleAlsoViewedViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.recycler_view_container_title);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Horizontal and not reversed, so the first card is at the start edge.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
    }
}
