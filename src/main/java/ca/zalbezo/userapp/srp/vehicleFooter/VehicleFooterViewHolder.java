/*
 * Looks up the footer's two view groups once per holder: the view-more-or-less link (container,
 * icon, text) and the status area (message, progress bar, retry button). Fields are public so
 * VehicleFooterController can toggle and fill them directly.
 */
package ca.zalbezo.userapp.srp.vehicleFooter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;

public class VehicleFooterViewHolder extends RecyclerView.ViewHolder {

    public View mFooterViewMoreOrLessContainer;
    public ImageView mFooterViewMoreOrLessIcon;
    public TextView mFooterViewMoreOrLessText;

    public View mStatusViewContainer;
    public TextView mFooterMessage;
    public View mFooterProgressBar;
    public Button mFooterRetryButton;


    public VehicleFooterViewHolder(View v) {
        super(v);

        mFooterViewMoreOrLessText = v.findViewById(R.id.search_result_footer_view_more_or_less_text);
        mFooterViewMoreOrLessIcon = v.findViewById(R.id.search_result_footer_view_more_or_less_icon);
        mFooterViewMoreOrLessContainer = v.findViewById(R.id.search_result_footer_view_more_or_less_container);

        // itemView is the same view as v; the message and progress bar are then searched only
        // inside this container.
        mStatusViewContainer = itemView.findViewById(R.id.footerContainer);
        mStatusViewContainer.setBackgroundColor(Color.WHITE);

        mFooterMessage = (TextView) mStatusViewContainer.findViewById(R.id.loadingMessage);
        mFooterProgressBar = mStatusViewContainer.findViewById(R.id.progressBar);

        // The retry button is looked up from the whole row, not inside the status container.
        mFooterRetryButton = (Button) v.findViewById(R.id.button_retry);
    }
}
