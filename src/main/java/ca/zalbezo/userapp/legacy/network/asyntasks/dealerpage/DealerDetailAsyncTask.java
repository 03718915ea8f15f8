/*
 * Fetches a dealer's details by dealer id and dealer code in the background. On the main thread it
 * reports the outcome to a required callback, either with the dealer taken from the adapter or as
 * a bare error.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.dealerpage;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.network.apiadapter.dealer.DealerDetailAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.dealer.Dealer;

public class DealerDetailAsyncTask extends ATAsyncTask<Void, String, DealerDetailAdapter> {
    private String dealerId;
    private String dealerCode;
    private Callback callback;

    public DealerDetailAsyncTask(@NonNull Callback callback, @NonNull String dealerId, @NonNull String dealerCode) {
        this.callback = callback;
        this.dealerId = dealerId;
        this.dealerCode = dealerCode;
    }

    @Override
    protected DealerDetailAdapter doInBackground(Void... voids) {
        DealerDetailAdapter adapter = new DealerDetailAdapter(dealerId, dealerCode);
        adapter.callApi();
        return adapter;
    }

    @Override
    protected void onPostExecute(DealerDetailAdapter adapter) {
        // doInBackground always returns the adapter, so it is non-null here, and notFailed alone
        // picks which callback method runs.
        if (adapter.notFailed()) {
            callback.onSuccess(adapter.getDealer());
        } else {
            callback.onError();
        }
    }

    /**
     * onError carries no detail, so callers cannot tell what caused a failure.
     */
    public interface Callback {
        void onSuccess(Dealer dealer);
        void onError();
    }
}
