/*
 * Subclasses supply the data, titles and cursor loader, and this base owns the shared views.
 * show() ties them together: once the subclass reports its data loaded, it fills the list,
 * switches between the list and the empty text, and puts the count in the activity title.
 * manuallyLoadData runs the server sync off the main thread, then calls show() back on it.
 */
package ca.zalbezo.userapp.legacy.mygarage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.utils.ATLog;

/**
 * Base of the legacy My Garage lists (saved searches, saved vehicles, items I am selling): a list
 * fed by a cursor loader, a progress view while loading, an empty text when the list has no rows,
 * and a manual reload that syncs the garage with the server first.
 */
public abstract class SavedGarageListFragment extends Fragment {

    protected RecyclerView mList;
    protected boolean mListItemsEnabled = true;

    protected abstract int getTitleStringResId();

    protected abstract int getTitleWithCountStringResId();

    protected abstract int getDataResultCount();

    protected abstract void changeGuiItemsEmpty(boolean isEmpty);

    protected abstract boolean isDataLoaded();

    protected abstract void showSavedItems();

    public abstract void setupCursorLoader();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_garage_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up only once the view exists; dataChanged checks for null, so a call before this
        // point is ignored.
        mList = getView().findViewById(R.id.garage_list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    protected void setEmptyGarageItemsText(int resId) {
        ((TextView) getView().findViewById(R.id.text_view_empty_garage)).setText(resId);
    }

    protected void showBusyCursor(boolean busy) {
        View view = getView();
        // Returns quietly when the view is gone, as it may be when a background sync ends late.
        if (view == null) return;
        view.findViewById(R.id.progress_container).setVisibility(busy ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.data_container).setVisibility(busy ? View.GONE : View.VISIBLE);
    }

    /** Shows the loaded rows, or the empty text when there are none, and counts them in the title. */
    protected void show() {
        // Without a view, or before the subclass reports its data loaded, the call does nothing.
        if (getView() == null || !isDataLoaded()) return;
        showSavedItems();
        boolean isEmpty = getDataResultCount() == 0;
        getView().findViewById(R.id.text_view_empty_garage).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        changeGuiItemsEmpty(isEmpty);
        changeTitleToIncludeCount(true);
    }

    protected void changeTitleToIncludeCount(boolean hasSearched) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        int count = getDataResultCount();
        // The count shows only after a search and when it is non-zero. For example, 3 rows with
        // hasSearched true use the with-count title formatted with 3, while 0 rows fall back to
        // the plain title.
        activity.setTitle(hasSearched && count > 0
                ? getString(getTitleWithCountStringResId(), count) : getString(getTitleStringResId()));
    }

    public void dataChanged() {
        if (mList != null && mList.getAdapter() != null) mList.getAdapter().notifyDataSetChanged();
    }

    /** Syncs the garage with the server, then shows the rows the loader reloaded from the database. */
    public void manuallyLoadData() {
        // The activity is captured up front, so the UI hop after the sync does not depend on the
        // fragment still being attached.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        showBusyCursor(true);
        new Thread(() -> {
            try {
                // Runs on its own thread. A failure is only logged, and the progress is hidden and
                // show() called either way.
                new SSODataManager(ATApp.getApp(), false).syncAllInfo(true);
            } catch (Exception e) {
                ATLog.e("at_sso", e);
            }
            activity.runOnUiThread(() -> {
                showBusyCursor(false);
                show();
            });
        }).start();
    }
}
