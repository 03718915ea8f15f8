/*
 * Holds the views of one seller list row. It looks them up once and sets the visibility that stays
 * fixed for this screen; the adapter fills them on each bind. It also declares the callback
 * interface for the four row actions.
 */
package ca.zalbezo.userapp.legacy.mygarage.sellmyitemspage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.sso.SSOItemImSelling;

import org.jetbrains.annotations.NotNull;

public class SellMyItemsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by the adapter on every bind to the item the row now shows.
     */
    public SSOItemImSelling mItemSell;
    public ImageView mMainPhoto;
    public TextView mTitle;
    public TextView mPrice;
    public TextView mMileage;
    public TextView mStatusText;
    public TextView mExpireText;
    public Button mEditBtn;
    public Button mDeleteBtn;
    public Button mRenew;

    public SellMyItemsViewHolder(View itemView) {
        super(itemView);
        // Tagging the row view with this holder lets code holding only the view get back to it.
        itemView.setTag(this);
        itemView.findViewById(R.id.vehicle_text_status_container).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.saved_vehicle_indicator).setVisibility(View.GONE);
        itemView.findViewById(R.id.search_result_item_container).setBackgroundColor(0xffffff);

        mMainPhoto = (ImageView) itemView.findViewById(R.id.main_photo);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mPrice = (TextView) itemView.findViewById(R.id.text_price);
        // Mileage uses the detail_text_right view; the adapter checks it for null.
        mMileage = (TextView) itemView.findViewById(R.id.detail_text_right);
        mStatusText = (TextView) itemView.findViewById(R.id.text_status);
        mExpireText = (TextView) itemView.findViewById(R.id.text_expiry_date);

        mEditBtn = (Button) itemView.findViewById(R.id.btn_edit_sell_listitem);
        // Edit and delete start visible, but the adapter sets each button's visibility again on
        // every bind.
        mEditBtn.setVisibility(View.VISIBLE);
        mDeleteBtn = (Button) itemView.findViewById(R.id.btn_delete_sell_listitem);
        mDeleteBtn.setVisibility(View.VISIBLE);
        mRenew = (Button) itemView.findViewById(R.id.btn_renew_sell_listitem);

    }

    /**
     * The adapter calls the one method that matches the action tapped, passing the row's item.
     */
    public interface SellMyItemsClickListener {
        @NotNull
        void onClickItem(SSOItemImSelling item);
        @NotNull
        void onClickEdit(SSOItemImSelling item);
        @NotNull
        void onClickDelete(SSOItemImSelling item);
        @NotNull
        void onClickRenew(SSOItemImSelling item);
    }

}
