/*
 * Pager adapter that builds one detail fragment per review, with the page count taken from the
 * paginated data source's total. Each fragment gets the pagination parameter, and it also gets the
 * full review when that review is already in the database; otherwise a refetch of that page is
 * requested. Page titles come from the lighter review summary and are cut to a length set in
 * resources, or a loading string is shown while the summary is missing.
 */
package ca.zalbezo.userapp.legacy.ui.adapter;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.PaginateUIHelper;
import ca.zalbezo.userapp.legacy.ui.fragment.OwnerReviewDetailFragment;
import ca.zalbezo.userapp.model.ownerreview.OwnerReview;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewPageDataSource;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;

public class OwnerReviewDetailAdapter extends FragmentStatePagerAdapter {
    private PaginateUIHelper.PaginateDataSourceHost<OwnerReviewSimple> dataSourceHost;
    private int maxTitleLength;

    public OwnerReviewDetailAdapter(FragmentManager fm, PaginateUIHelper.PaginateDataSourceHost<OwnerReviewSimple> dataSourceHost) {
        super(fm);

        // Read once at construction; the landscape doubling is applied on each call in
        // getPageTitle.
        maxTitleLength = ATApp.getApp().getResources().getInteger(R.integer.max_title_length);

        this.dataSourceHost = dataSourceHost;
    }

    @Override
    public int getCount() {
        return dataSourceHost.getDataSource().getTotalNumber();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new OwnerReviewDetailFragment();

        // The cast assumes the host supplies an OwnerReviewPageDataSource.
        OwnerReviewPageDataSource dataSource = (OwnerReviewPageDataSource) dataSourceHost.getDataSource();

        OwnerReview ownerReview = dataSource.getOwnerReviewFromDB(i);
        // A null review leaves out the OwnerReview argument, so the fragment gets only the
        // pagination parameter.
        if (ownerReview == null) {
            // try fetching the details again
            dataSource.refetchDataIfPageIsNotRunning(i);
        }

        Bundle args = new Bundle();
        args.putSerializable("PaginateParam", dataSource.getPaginateParameter());

        if (ownerReview != null) {
            args.putSerializable("OwnerReview", ownerReview);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;

        OwnerReviewSimple reviewSmp = dataSourceHost.getDataSource().getItem(position, true);
        if (reviewSmp != null) {
            title = reviewSmp.title;

            int titleLength = maxTitleLength;
            int orientation = ATApp.getApp().getResources().getConfiguration().orientation;
            // show more characters for the title in the landscape mode
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: with a limit of 30, landscape allows 60, so a 75-character title
                // becomes its first 60 characters plus "..."; a title of exactly 60 characters is
                // kept whole.
                titleLength *= 2;
            }
            if (title.length() > titleLength) {
                title = title.substring(0, titleLength) + "...";
            }
        } else {
            title = ATApp.getApp().getResources().getString(ca.zalbezo.utils.android.R.string.loading);
        }

        return title;
    }

    /**
     * POSITION_NONE makes FragmentStatePagerAdapter drop every page and rebuild it through getItem
     * on notifyDataSetChanged, so a page first built without its review is rebuilt with it once
     * the review is available.
     */
    @Override
    public int getItemPosition(Object object) {
        // Always treat pages as changed so they are recreated
        return POSITION_NONE;
    }
}
