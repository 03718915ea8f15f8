/*
 * Shows a list of vehicle cards followed by one footer row with a progress bar, and asks its
 * listener for more vehicles as binding nears the end of the list. The vehicle list is kept by
 * reference. itemWidth sets the width of each card image and, through imageAspectRatio, the footer
 * height. The caller tells the adapter that a load is running through setIsLoadingMore, which
 * shows the footer spinner and stops repeat requests.
 */
package ca.zalbezo.userapp.vdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.CommonConst;

import java.util.List;

public class VehicleCardRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The codes 0 and 1 are the int view types that getItemViewType returns and that
     * onCreateViewHolder tells apart.
     */
    enum ViewType{
        VEHICLE_CARD(0), FOOTER(1);

        static int codeOf(ViewType vt){
            return vt.code;
        }

        private int code;
        ViewType(int code){
           this.code = code;
        }
    };

    public interface  VehicleCardRecyclerViewEventListener{

        void onVehicleClicked(int position);

        void loadMore();
    }


    private List<ATVehicle> vehicles;
    private VehicleCardRecyclerViewEventListener listener;
    private int itemWidth;
    /**
     * Used only for the footer height: an itemWidth of 300 gives 300 / (4/3) = 225.
     */
    static double imageAspectRatio = 4d / 3d;
    /**
     * define the threshold for adapter to trigger the load more function.
     */
    private int loadMoreThreshold = 3;

    private boolean isLoadingMore = false;


    public VehicleCardRecyclerViewAdapter(List<ATVehicle> vehicles, VehicleCardRecyclerViewEventListener vehicleCardRecyclerViewEventListener, int itemWidth) {
        this.vehicles = vehicles;
        this.listener = vehicleCardRecyclerViewEventListener;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all. Otherwise one extra row is added for the footer, so an
        // empty list still shows the footer.
        if(vehicles == null) return 0;
        return vehicles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to vehicles.size() is the footer, the last row.
        if(position < vehicles.size()) return ViewType.codeOf(ViewType.VEHICLE_CARD);
        else return  ViewType.codeOf(ViewType.FOOTER);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == ViewType.codeOf(ViewType.VEHICLE_CARD)){
            VehicleCardViewHolder cardHolder = (VehicleCardViewHolder) holder;
            ATVehicle vehicle = vehicles.get(position);
            cardHolder.setTitle(vehicle.toYMMString());
            cardHolder.setPrice(vehicle.getFormattedPrice());
            cardHolder.setVehicleImage(vehicle);
        }else if(holder.getItemViewType() == ViewType.codeOf(ViewType.FOOTER)){
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.progressBar.setVisibility(isLoadingMore ? View.VISIBLE : View.GONE);
        }
        // send load more request when reach to the load more threshold of the list
        if(!isLoadingMore && position == vehicles.size() - loadMoreThreshold){
            // With 20 vehicles and a threshold of 3, the request fires while binding position 17.
            // With fewer than 3 vehicles the target position is negative, so it never fires. It
            // fires again whenever position 17 is rebound, unless setIsLoadingMore(true) was
            // called first.
            listener.loadMore();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the card code inflates the footer.
        if(viewType == ViewType.codeOf(ViewType.VEHICLE_CARD)){
            View vehicleCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_vehicle, parent, false);
            return new VehicleCardViewHolder(vehicleCardView, listener, itemWidth);
        }else{
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_footer_loading, parent, false);
            return new FooterViewHolder(footerView, itemWidth / imageAspectRatio);
        }
    }

    /**
     * Does not notify the adapter, so the footer spinner changes only the next time the footer is
     * bound.
     */
    public void setIsLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    static class VehicleCardViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;
        private TextView titleView;
        private TextView priceView;

        public VehicleCardViewHolder(View itemView, VehicleCardRecyclerViewEventListener listener, int itemWidth) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view_vehicle);
            titleView = itemView.findViewById(R.id.txt_vehicle_basic_info_title);
            priceView = itemView.findViewById(R.id.txt_vehicle_price);
            // The position is read when the click happens, so it reflects any later changes to the
            // list. It is RecyclerView.NO_POSITION if the row has been removed.
            itemView.setOnClickListener((v) -> onItemClicked(listener, v));
            // Changes the inflated layout params in place; these exist because the view was
            // inflated against its parent.
            imageView.getLayoutParams().width = itemWidth;
        }


        private void onItemClicked(VehicleCardRecyclerViewEventListener listener, View v) {
            listener.onVehicleClicked(getAdapterPosition());
        }

        public void setVehicleImage(ATVehicle vehicle) {
            // The vehicle category's default image resource is passed as the fallback.
            ImageLoader.loadImage(itemView, vehicle.getMainImageUrl(), CommonConst.ImageDownloadSize.SMALL, imageView,  vehicle.getCategory().getDefaultImgResId());
        }

        public void setPrice(String price) {
            priceView.setText(price);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder{

        ProgressBar progressBar;
        public FooterViewHolder(@NonNull View footerView, double height) {
            super(footerView);
            progressBar = footerView.findViewById(R.id.loading_progress_bar);
            // The fractional height from the adapter is cut to an int here, for example 225.6
            // becomes 225.
            footerView.getLayoutParams().height = (int) height;
        }
    }
}
