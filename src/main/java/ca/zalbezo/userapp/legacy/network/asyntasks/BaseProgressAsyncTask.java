/*
 * Base for async tasks that shows a non-cancelable spinner dialog titled with the loading string
 * on the given activity while work runs. It dismisses the dialog before passing the result to the
 * subclass's handleCancelled or handlePostExecute. Those two callbacks replace onCancelled and
 * onPostExecute, which are final so the dismissal cannot be skipped.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.app.Activity;
import android.app.ProgressDialog;

import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;

public abstract class BaseProgressAsyncTask<Params, Progress, Result> extends ATAsyncTask<Params, Progress, Result> {
    private static final int loadingTitleRes = R.string.loading;
    protected Activity activity;

    protected BaseProgressAsyncTask(Activity _activity) {
        activity = _activity;
    }

    private ProgressDialog progressDialog;

    public abstract void handleCancelled(Result result);

    public abstract void handlePostExecute(Result result);

    public void dismissProgressDialog() {
        AndroidUtils.safeDismissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    protected final void onCancelled(Result result) {
        dismissProgressDialog();
        handleCancelled(result);
    }

    @Override
    protected final void onPostExecute(Result result) {
        dismissProgressDialog();
        handlePostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // Without an activity no dialog can be shown, so the task cancels itself without
        // interrupting and skips the dialog.
        if (activity == null) {
            ATLog.e("at_api", "BaseProgressAsyncTask onPreExecute null activity");
            this.cancel(false);
            return;
        }
        // Any dialog left from an earlier run is dismissed first, and none is created if the task
        // was already cancelled.
        dismissProgressDialog();
        if (isCancelled()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(loadingTitleRes);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
