/*
 * Queued task that fetches one page of owner reviews and announces the outcome through a local
 * broadcast. The broadcast carries the items, the search parameters, a network-error flag and the
 * page index. A request whose search id is no longer current is skipped with an empty broadcast,
 * and onAborted sends the same empty broadcast.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.MobileApiCaller;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetOwnerReviewsAdapter;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewPageDataSource;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSearchParameters;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;
import ca.zalbezo.utils.ATLog;

import java.util.ArrayList;

/**
 * The Task is meant to get multiple results and broadcast once.
 */
public class GetOwnerReviewsTask extends QueuedTask {
    private OwnerReviewSearchParameters searchParameters;

    /**
     * Receivers tell outcomes apart by the extras. A list means success, null with networkError
     * true means a connection problem, and null with false means failure, abort or a stale search.
     */
    private void broadcastResult(ArrayList<OwnerReviewSimple> data, boolean networkError) {
        Intent intent = new Intent("IntentGetOwnerReviews");
        intent.putExtra("PaginateItemsList", data);
        intent.putExtra("PaginateParam", searchParameters);
        intent.putExtra("PaginateNetworkError", networkError);
        intent.putExtra("PaginatePageIndex", searchParameters.pageIndex);
        LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intent);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "ors---- GetOwnerReviewsTask Broadcasting!");
        }

    }

    public GetOwnerReviewsTask(OwnerReviewSearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    @Override
    public void execute() {
        // Checked before any network call, so a superseded search makes no request.
        if (OwnerReviewPageDataSource.OPERATION_ID_MGR.isNotCurrentOperation(searchParameters.getSearchId())) {
            broadcastResult(null, false);
            return;
        }

        // Cleared on success or on a network error so the finally block does not broadcast a
        // second time. Every other outcome, including an adapter failure or an authentication
        // error, leaves it set and gets the empty broadcast.
        boolean sendErrorBroadcast = true;
        GetOwnerReviewsAdapter urlEAdapter = new GetOwnerReviewsAdapter(searchParameters);
        try {

            MobileApiCaller.callAppApi(urlEAdapter);
            if (urlEAdapter.failed()) {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v(ATLog.TAG, "ors---------- GetOwnerReviewsAsynTask failed");
                }
            } else {
                sendErrorBroadcast = false;
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v(ATLog.TAG, "reviewdbg - GetOwnerReviewsAsynTask succeeded. Pageid=" + searchParameters.pageIndex);
                }
                //Broadcast only if success
                broadcastResult(urlEAdapter.getOwnerReview(), false);
            }
        } catch (NetworkCommunicationException e) {
            ATLog.e(ATLog.TAG, "ors---------- GetOwnerReviewsAsynTask NetworkCommunicationException", e);
            // The return here still runs finally, which is why the flag is cleared first.
            sendErrorBroadcast = false;
            broadcastResult(null, true);
            return;
        } catch (AuthenticationFailedException e) {
            ATLog.e("at_api", e);
        } finally {
            if (sendErrorBroadcast) {
                broadcastResult(null, false);
            }
        }
    }

    @Override
    public void onAborted() {
        broadcastResult(null, false);
    }
}
