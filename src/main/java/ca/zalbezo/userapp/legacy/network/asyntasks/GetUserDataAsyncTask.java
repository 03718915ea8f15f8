/*
 * Runs a full user-data sync through SSODataManager on a background thread and forwards the
 * lifecycle callbacks to an optional listener. doInBackground returns SUCCESS or FAILED from the
 * sync, or returns rather than throws a network, authentication or API-user exception. The
 * listener's onPostExecute must therefore check the type of the result.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.NetworkApiUserException;
import ca.zalbezo.utils.ATLog;

public class GetUserDataAsyncTask extends ATAsyncTask<Object, Object, Object> {

    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";

	private GetUserDataInterface listener;
	private boolean forceSync;

	public GetUserDataAsyncTask(GetUserDataInterface listener, boolean forceSync) {
		this.listener = listener;
		this.forceSync = forceSync;
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (ATLog.DEBUG_V_ON)
            ATLog.v("at_sso", "GetUserDataTask doInBg begin");
		try {
			// A new SSODataManager is built for each run with the application context, and
			// forceSync is passed through unchanged.
			if(new SSODataManager(ATApp.getApp(), false).syncAllInfo(forceSync)){				
				return GetUserDataAsyncTask.SUCCESS;
			}else{
				return GetUserDataAsyncTask.FAILED;
			}
		} catch (NetworkCommunicationException noe) {
			return noe;
		} catch(AuthenticationFailedException aue) {
			return aue;
		} catch (NetworkApiUserException eue) {
			return eue;
		}
	}

	@Override
    protected void onCancelled(Object result) {
		// A null listener is allowed, in which case each callback is skipped.
		if (listener != null){
		    listener.onCancelled(result);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (listener != null){
		    listener.onPostExecute(result);
		}
	}

	// when Async Task start execution on UI Thread
	@Override
	protected void onPreExecute() {
		if (listener != null){
		    listener.onPreExecute();
		}
	}

	public interface GetUserDataInterface {
		void onPreExecute();

		void onPostExecute(Object result);

		void onCancelled(Object result);

		/**
		 * Not called by this task; implementers supply these for their own use.
		 */
		void registerContentObserver();

		void unregisterContentObserver();
	}
}
