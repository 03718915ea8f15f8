/*
 * List adapter that shows each review's title and formatted overall rating from a paginated data
 * source reached through its host. The data source is read from the host again on each call rather
 * than kept. Rows whose summary is not available yet show a grey loading placeholder.
 */
package ca.zalbezo.userapp.legacy.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.PaginateUIHelper;
import ca.zalbezo.userapp.model.ownerreview.OwnerReview;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

public class OwnerReviewsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private PaginateUIHelper.PaginateDataSourceHost<OwnerReviewSimple> mReviewDataSourceHost;

    public OwnerReviewsAdapter(LayoutInflater inflater, PaginateUIHelper.PaginateDataSourceHost<OwnerReviewSimple> reviewDataSourceHost) {
        mInflater = inflater;
        mReviewDataSourceHost = reviewDataSourceHost;
    }

    public int getCount() {
        // With no data source yet, the list reports no rows.
        if (mReviewDataSourceHost.getDataSource() == null) {
            return 0;
        }
        return mReviewDataSourceHost.getDataSource().getTotalNumber();
    }

    public Object getItem(int position) {
        // May return null when the summary at this position is not available; getView handles that
        // case.
        return mReviewDataSourceHost.getDataSource().getItem(position, true);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /*
     * Suppress the lint warning of accessing getters in a loop
     */
    @SuppressLint("FieldGetter")
    public View getView(int position, View convertView, ViewGroup parent) {

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "reviewdbg - OwnerReviewsAdapter getView " + position);
        }

        OwnerReviewSimple crs = (OwnerReviewSimple) getItem(position);
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_owner_review_item, parent, false);
        }

        TextView title = (TextView) convertView.findViewById(R.id.ownerReviewTitle);
        TextView holderRating = (TextView) convertView.findViewById(R.id.ownerReviewRating);

        // Both branches set the title text, its colour and the rating, so a recycled row never
        // keeps the values of the row it showed before; for example, a grey loading title turns
        // black once its summary arrives.
        if (crs != null) {
            title.setText(crs.title);
            title.setTextColor(AndroidUtils.getColor(convertView.getContext(), ca.zalbezo.utils.android.R.color.black));
            holderRating.setText(OwnerReview.getFormattedRating(crs.overallRating));
        } else {
            // still give a place holder text if the model object is not avaiable
            title.setText(ATApp.getApp().getResources().getString(ca.zalbezo.utils.android.R.string.loading));
            title.setTextColor(AndroidUtils.getColor(convertView.getContext(), ca.zalbezo.utils.android.R.color.mid_grey));
            holderRating.setText("");
        }

        return convertView;
    }

}
