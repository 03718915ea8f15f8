/*
 * Shows the list of items the user is selling. A CursorLoader reads them from the content
 * provider, newest update first. The first load builds the adapter; later loads only swap its
 * cursor. The click listener built in onCreate routes row taps to a detail load, edit and renew to
 * a web view of the edit URL, and delete to a confirm dialog. After confirmation a background task
 * calls the delete URL and resyncs the garage. onCreate must run before the loader delivers,
 * because the adapter needs the listener.
 */
package ca.zalbezo.userapp.legacy.mygarage.sellmyitemspage.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.mygarage.SavedGarageListFragment;
import ca.zalbezo.userapp.legacy.mygarage.sellmyitemspage.SellMyItemsAdapter;
import ca.zalbezo.userapp.legacy.mygarage.sellmyitemspage.SellMyItemsViewHolder;
import ca.zalbezo.userapp.legacy.network.apiadapter.sell.DeleteSellItemsAdAdapter;
import ca.zalbezo.userapp.legacy.network.asyntasks.BaseProgressAsyncTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.LoadSingleVehicleFromServerAsyncTask;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.NetworkApiUserException;
import ca.zalbezo.userapp.model.sso.SSOItemImSelling;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

public class SellMyItemsListFragment extends SavedGarageListFragment {

    /**
     * The only loader ID handled; any other ID makes the callbacks throw.
     */
    private static final int CURSOR_ID_ITEMS_I_AM_SELLING = 1;

    // adapter
    private SellMyItemsAdapter mSellItemsAdapter = null;

    /**
     * Built in onCreate and handed to the adapter when the first cursor arrives.
     */
    private SellMyItemsViewHolder.SellMyItemsClickListener mItemClickGeneralListener = null;

    // async task item detail, cancel-able if any
    private LoadSingleVehicleFromServerAsyncTask mLoadItemDetailTask = null;

    /**
     * Holds the most recent delete task; each delete replaces this reference.
     */
    private DeleteAdTask mDeleteAdAsyncTask = null;


    @Override
    protected void changeGuiItemsEmpty(boolean isEmpty) {}

    @Override
    protected boolean isDataLoaded() {
        // Data counts as loaded once the first onLoadFinished has created the adapter.
        return mSellItemsAdapter != null;
    }

    @Override
    protected int getDataResultCount() {
        return mSellItemsAdapter == null ? 0 : mSellItemsAdapter.getItemCount();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyGarageItemsText(R.string.no_items_i_am_selling);
        // The loader starts only now, because CursorLoaderCallbacks reads getActivity() in its
        // constructor.
        setupCursorLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItemClickGeneralListener = new SellMyItemsViewHolder.SellMyItemsClickListener() {

            @Override
            public void onClickDelete(SSOItemImSelling item) {
                // Delete, edit and renew do nothing while mListItemsEnabled is false; item clicks
                // are not gated.
                if (SellMyItemsListFragment.this.mListItemsEnabled) {
                    runDeleteConfirm(SellMyItemsListFragment.this, item);
                }
            }

            @Override
            public void onClickEdit(SSOItemImSelling item) {
                if (SellMyItemsListFragment.this.mListItemsEnabled) {
                    runEditAd(SellMyItemsListFragment.this, item);
                }
            }

            @Override
            public void onClickRenew(SSOItemImSelling item) {
                if (SellMyItemsListFragment.this.mListItemsEnabled) {
                    // Renew uses the same edit web flow as edit.
                    runEditAd(SellMyItemsListFragment.this, item);
                }
            }

            @Override
            public void onClickItem(SSOItemImSelling item) {
                runSellItemClick(SellMyItemsListFragment.this, item);
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ATAsyncTask.isTaskAlive(mLoadItemDetailTask)) {
            // cancel(false) asks the task to stop without interrupting its thread.
            mLoadItemDetailTask.cancel(false);
        }
    }

    private void handleDeleteAd(SSOItemImSelling item) {
        mDeleteAdAsyncTask = new DeleteAdTask(getActivity());
        // params[0] is the ad GUID and params[1] the delete URL; only params[1] is read in
        // doInBackground.
        mDeleteAdAsyncTask.execute(item.adGuid, item.getDeleteUrl());
    }

    private void handleSellItemClicked(SSOItemImSelling item) {
        // Non-live items are ignored. An earlier detail load still running is cancelled, so only
        // the latest tap loads.
        if (item.isLive()) {
            if (ATAsyncTask.isTaskAlive(mLoadItemDetailTask)) {
                mLoadItemDetailTask.cancel(false);
            }
            mLoadItemDetailTask = new LoadSingleVehicleFromServerAsyncTask(getActivity(),
                    AdLocationHelper.AdLocation.NOT_SPECIFIED);
            mLoadItemDetailTask.execute(
                    item.adId, Integer.toString(19));
        }
    }

    private void showDeleteConfirmDialog(SSOItemImSelling item) {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(SellMyItemsListFragment.this.getActivity());
        builder.setTitle(ca.zalbezo.utils.android.R.string.warning);
        builder.setMessage(ca.zalbezo.my_garage.R.string.dlg_msg_delete_sell_my_item);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion starts only on OK; the cancel button's null listener just
                        // closes the dialog.
                        runDeleteAd(SellMyItemsListFragment.this, item);
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void startEditAd(SSOItemImSelling item) {
        // A null item or an empty edit URL does nothing. The tracking parameter is added with "&",
        // so "…/edit?id=7" becomes "…/edit?id=7&utm_source=android-webview".
        if (item != null && StringHelper.isNotEmpty(item.getEditUrl())) {
            // append utm
            String url = item.getEditUrl() + "&utm_source=android-webview";
            AppHelper.startPlaceAdWebViewActivity(getActivity(),
                    getString(R.string.edit_ad),
                    url, false, true);
        }
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.items_your_selling;
    }

    @Override
    protected int getTitleWithCountStringResId() {
        return R.string.items_your_selling_cnt;
    }

    @Override
    public void setupCursorLoader() {
        new CursorLoaderCallbacks(this).startLoader(CURSOR_ID_ITEMS_I_AM_SELLING);
    }

    @Override
    protected void showSavedItems() {
        // The adapter is set only when it differs, so repeated show calls do not reset the list.
        if (mList.getAdapter() != mSellItemsAdapter) {
            mList.setAdapter(mSellItemsAdapter);
        }
    }

    // Loader callback for loading the items cursor
    private class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * Captured once when the callbacks are built, so they must be built while the fragment is
         * attached.
         */
        private FragmentActivity activity;

        CursorLoaderCallbacks(SellMyItemsListFragment fragment) {
            activity = fragment.getActivity();
        }

        void startLoader(int cursorId) {
            // The busy indicator is cleared in onLoadFinished.
            showBusyCursor(true);
            Bundle bundle = new Bundle();
            // initLoader reuses a loader that already has this ID and delivers its last cursor;
            // otherwise onCreateLoader builds one. It is scoped to the activity's loader manager.
            activity.getSupportLoaderManager().initLoader(cursorId, bundle, this);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
            CursorLoader cursorLoader = null;
            if (id == CURSOR_ID_ITEMS_I_AM_SELLING) {
                // With no selection every row is loaded, sorted by lastUpdateTime, newest first.
                cursorLoader = new CursorLoader(activity,
                        TraderProviderContract.ItemImSellingContract.CONTENT_URI,
                        TraderProviderContract.ItemImSellingColumns.PROJECTION,
                        null,
                        null,
                        "lastUpdateTime DESC");
            } else {
                throw new RuntimeException("onCreateLoader - Invalid cursor loader Id:" + id);
            }
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            int cursorId = loader.getId();
            if (cursorId == CURSOR_ID_ITEMS_I_AM_SELLING) {
                // watch change
                cursor.setNotificationUri(getActivity().getContentResolver(),
                        TraderProviderContract.ItemImSellingContract.CONTENT_URI);
                // The first delivery creates the adapter; later deliveries only swap its cursor,
                // keeping the adapter and its stable IDs.
                if (getSellItemsAdapter(SellMyItemsListFragment.this) == null) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_ui", "---- vehicle cursor loaded is finished");
                    }
                    SellMyItemsAdapter mAdapter = new SellMyItemsAdapter(
                            cursor, getClickListener(SellMyItemsListFragment.this));
                    setSellItemsAdapter(SellMyItemsListFragment.this, mAdapter);
                } else {
                    // only update the cursor
                    getSellItemsAdapter(SellMyItemsListFragment.this).setCursor(cursor);
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_ui", "---- vehicle cursor loaded is finished AGAIN");
                    }
                }
            } else {
                throw new RuntimeException("onLoadFinished - Invalid cursor loader Id:" + cursorId);
            }
            showBusyCursor(false);
            SellMyItemsListFragment.this.show();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Setting a null cursor makes the adapter report zero rows and drops the cursor the
            // loader is releasing.
            getSellItemsAdapter(SellMyItemsListFragment.this).setCursor(null);
        }
    }

    // -- accessors used by the inner classes
    static SellMyItemsViewHolder.SellMyItemsClickListener getClickListener(SellMyItemsListFragment fragment) {
        return fragment.mItemClickGeneralListener;
    }

    static SellMyItemsAdapter getSellItemsAdapter(SellMyItemsListFragment fragment) {
        return fragment.mSellItemsAdapter;
    }

    static void setSellItemsAdapter(SellMyItemsListFragment fragment, SellMyItemsAdapter adapter) {
        fragment.mSellItemsAdapter = adapter;
    }

    /**
     * This helper and the ones around it let the anonymous listener, dialog and inner classes
     * reach this fragment's private handlers and fields.
     */
    static void runDeleteAd(SellMyItemsListFragment fragment, SSOItemImSelling item) {
        fragment.handleDeleteAd(item);
    }

    static void runSellItemClick(SellMyItemsListFragment fragment, SSOItemImSelling item) {
        fragment.handleSellItemClicked(item);
    }

    static void runDeleteConfirm(SellMyItemsListFragment fragment, SSOItemImSelling item) {
        fragment.showDeleteConfirmDialog(item);
    }

    static void runEditAd(SellMyItemsListFragment fragment, SSOItemImSelling item) {
        fragment.startEditAd(item);
    }

    private class DeleteAdTask extends BaseProgressAsyncTask<String, Object, Object> {

        DeleteAdTask(Activity context) {
            super(context);
        }

        protected Object doInBackground(String... params) {
            // An empty delete URL skips the work and returns null, the same as a run without
            // errors.
            if (StringHelper.isNotEmpty(params[1])) {
                // append utm
                String url = params[1] + "&utm_source=android-webview";
                DeleteSellItemsAdAdapter apiAdapter = new DeleteSellItemsAdAdapter(url);
                apiAdapter.callApi();
                // sync garage
                try {
                    SSODataManager ssoManager = new SSODataManager(ATApp.getApp(), false);
                    // The garage is resynced on the background thread. The three exceptions it can
                    // throw here are returned as the task result instead of being thrown.
                    ssoManager.syncAllInfo(true);
                } catch (NetworkCommunicationException e) {
                    return e;
                } catch (AuthenticationFailedException e) {
                    return e;
                } catch (NetworkApiUserException e) {
                    return e;
                }
            }
            return null;
        }

        public void handlePostExecute(Object result) {
            // Whatever the result, the list is shown again.
            SellMyItemsListFragment.this.show();
        }

        public void handleCancelled(Object result) {
        }

    }
}
