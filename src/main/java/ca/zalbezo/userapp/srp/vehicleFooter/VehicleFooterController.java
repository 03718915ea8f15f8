/*
 * Fills the search results footer row according to the mode the search controller reports: a
 * loading status with a capped count, an error message with a retry button, a view-more or
 * view-less link, or nothing. bindViewHolder ignores holders of other types, then updateFooter
 * hides both footer areas, reads the mode, and reveals only what that mode needs. Clicks go back
 * to the same search controller, together with the mode that was current when the row was bound.
 */
package ca.zalbezo.userapp.srp.vehicleFooter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.legacy.search.AbstractSearchController;
import ca.zalbezo.utils.android.R;

public class VehicleFooterController {

    /**
     * Supplies the footer mode and remaining count, and receives footer clicks; this class keeps
     * no other state.
     */
    private AbstractSearchController searchController;

    public VehicleFooterController(AbstractSearchController searchController) {
        this.searchController = searchController;
    }

    public void bindViewHolder(RecyclerView.ViewHolder viewHolderx) {
        if (viewHolderx instanceof VehicleFooterViewHolder) {
            updateFooter((VehicleFooterViewHolder) viewHolderx);
        }
    }

    public enum VehicleFooterMode {SHOW_ERROR, SHOW_LOADING, SHOW_MORE, SHOW_LESS, SHOW_NONE}

    private void updateFooter(VehicleFooterViewHolder viewHolder) {

        // Both areas start hidden on every bind so a recycled holder never keeps views from its
        // previous mode; SHOW_NONE relies on this and leaves the row empty.
        viewHolder.mFooterViewMoreOrLessContainer.setVisibility(View.GONE);
        viewHolder.mStatusViewContainer.setVisibility(View.GONE);
        // Captured as final so the listener reports the mode from bind time, even if the
        // controller's mode changes before the click.
        final VehicleFooterMode footerMode = searchController.getFooterMode();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchController.handleFooterClicked(footerMode);
            }
        };
        switch (footerMode) {

            case SHOW_LOADING: {
                viewHolder.mStatusViewContainer.setVisibility(View.VISIBLE);
                viewHolder.mFooterProgressBar.setVisibility(View.VISIBLE);

                final int remainingCount = searchController.getRemainingCount();
                // The count shown is capped at 20: with 7 remaining the message shows 7, with 50
                // remaining it shows 20.
                if (remainingCount < 20) {
                    viewHolder.mFooterMessage.setText(String.format(viewHolder.mFooterViewMoreOrLessContainer.getResources().getString(ca.zalbezo.userapp.R.string.loading_next_x),
                            remainingCount));

                } else {
                    viewHolder.mFooterMessage.setText(String.format(viewHolder.mFooterViewMoreOrLessContainer.getResources().getString(ca.zalbezo.userapp.R.string.loading_next_x),
                            20));
                }

                viewHolder.mFooterRetryButton.setVisibility(View.GONE);
                break;
            }

            case SHOW_ERROR: {
                viewHolder.mStatusViewContainer.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
                viewHolder.mFooterProgressBar.setVisibility(View.INVISIBLE);
                // This message comes from the imported utils R, unlike the other strings, which
                // use the app's fully qualified R.
                viewHolder.mFooterMessage.setText(R.string.error);
                viewHolder.mFooterRetryButton.setVisibility(View.VISIBLE);
                viewHolder.mFooterRetryButton.setOnClickListener(clickListener);
                break;
            }

            case SHOW_MORE: {
                viewHolder.mFooterViewMoreOrLessContainer.setVisibility(View.VISIBLE);
                viewHolder.mFooterViewMoreOrLessText.setText(ca.zalbezo.userapp.R.string.view_more_like_this);
                viewHolder.mFooterViewMoreOrLessIcon.setVisibility(View.GONE);
                viewHolder.mFooterViewMoreOrLessContainer.setOnClickListener(clickListener);
                break;
            }

            case SHOW_LESS: {
                viewHolder.mFooterViewMoreOrLessContainer.setVisibility(View.VISIBLE);
                viewHolder.mFooterViewMoreOrLessText.setText(ca.zalbezo.userapp.R.string.view_less);
                viewHolder.mFooterViewMoreOrLessIcon.setVisibility(View.GONE);
                viewHolder.mFooterViewMoreOrLessContainer.setOnClickListener(clickListener);
                break;
            }

            case SHOW_NONE: {
                // no footer
            }
        }
    }


}
