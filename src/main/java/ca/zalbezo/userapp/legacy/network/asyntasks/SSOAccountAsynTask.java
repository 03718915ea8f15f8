/*
 * Runs one SSO account operation (register, profile update, password change, resend activation
 * email or unlink) in the background while a modal progress spinner is shown. The task kind is
 * fixed at construction, and the single execute argument must match it in type. Each operation
 * builds its adapter, calls it through MobileApiCaller, and maps the adapter state to an
 * SSOAsyncResult, which onPostExecute passes to the handle after closing the dialog. Network and
 * authentication failures become failed results carrying the exception instead of propagating.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.app.Activity;
import android.app.ProgressDialog;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.BaseMobileApiAdapter;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.MobileApiCaller;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOAccountProfileAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOChangePasswordAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSORegistrationAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOResendActivationEmailAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOUnlinkAccountAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.sso.SSOAsyncResult;
import ca.zalbezo.userapp.model.sso.SSOChangePassword;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.userapp.model.sso.UserRegisterInfo;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;

import java.security.InvalidParameterException;

public class SSOAccountAsynTask extends ATAsyncTask<Object, Object, SSOAsyncResult> {
	public static String EXTRA_SESSION_TOKEN = "traderSessionToken";

	private Activity activity;
	private SSOAccountTask accountTask;
	private Handle handle;
	private ProgressDialog progressDialog;

	public enum SSOAccountTask {
		REGISTER, UPDATE_ACCOUNT_PROFILE, CHANGE_PASSWORD, RESEND_ACTIVATION_EMAIL, UNLINK
	}

	public interface Handle {
		void onPostExecuteResult(SSOAsyncResult result);
	}

	public SSOAccountAsynTask(Activity activity, SSOAccountTask accountTask, Handle handle) {
		this.activity = activity;
		this.accountTask = accountTask;
		this.handle = handle;
	}

	/**
	 * Each private operation follows the same pattern: build the adapter with the input, run it
	 * synchronously, then convert its failure state with toResult. Checked network and
	 * authentication exceptions pass up to doInBackground.
	 */
	private SSOAsyncResult changePassword(SSOChangePassword ssoChangePassword) throws NetworkCommunicationException, AuthenticationFailedException {
		SSOChangePasswordAdapter changePasswordAdapter = new SSOChangePasswordAdapter(ssoChangePassword);
		MobileApiCaller.callAppApi(changePasswordAdapter);
		return toResult(changePasswordAdapter);
	}

	/**
	 * A failed adapter yields a failed result with its error code and error text; otherwise the
	 * result is a no-error result. A null adapter throws, and every caller passes the adapter it
	 * has just created.
	 */
	private SSOAsyncResult toResult(BaseMobileApiAdapter adapter) {
		if (adapter == null) {
			throw new RuntimeException("Null adapter");
		}
		if (adapter.failed()) {
			return new SSOAsyncResult(false, adapter.getErrorCode(), adapter.getErrorString());
		}
		return SSOAsyncResult.createNoErrorResult();

	}

	private SSOAsyncResult register(UserRegisterInfo userRegisterInfo) throws NetworkCommunicationException, AuthenticationFailedException {
		SSORegistrationAdapter registrationAdapter = new SSORegistrationAdapter(userRegisterInfo);
		MobileApiCaller.callAppApi(registrationAdapter);
		return toResult(registrationAdapter);
	}

	private SSOAsyncResult resendActivationEmail(String emailAddress) throws NetworkCommunicationException, AuthenticationFailedException {
		SSOResendActivationEmailAdapter resendActivationEmailAdapter = new SSOResendActivationEmailAdapter(emailAddress);
		MobileApiCaller.callAppApi(resendActivationEmailAdapter);
		return toResult(resendActivationEmailAdapter);
	}

	private SSOAsyncResult unlinkAccount(String userEmail) throws NetworkCommunicationException, AuthenticationFailedException {
		SSOUnlinkAccountAdapter unlinkAccountAdapter = new SSOUnlinkAccountAdapter(userEmail);
		MobileApiCaller.callAppApi(unlinkAccountAdapter);
		return toResult(unlinkAccountAdapter);
	}

	private SSOAsyncResult updateAccountProfile(SSOUser ssoUser) throws NetworkCommunicationException, AuthenticationFailedException {
		SSOAccountProfileAdapter accountProfileAdapter = new SSOAccountProfileAdapter(ssoUser);
		MobileApiCaller.callAppApi(accountProfileAdapter);
		return toResult(accountProfileAdapter);
	}

	/**
	 * Nulls the field after dismissal so the dialog reference is not kept; called both on cancel
	 * and after completion.
	 */
	public void dismissProgressDialog() {
		AndroidUtils.safeDismissDialog(progressDialog);
		progressDialog = null;
	}

	@Override
	protected void onPreExecute() {
		// Without an activity there is no window for the dialog, so the task cancels itself and
		// shows nothing.
		if (activity == null) {
            ATLog.e("at_api", "SSOAsynTask onPreExecute null activity");
			cancel(false);
			return;
		}
		if (isCancelled()) {
			return;
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(R.string.loading);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the user cannot dismiss the spinner while the request runs; it closes
		// only through dismissProgressDialog.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected SSOAsyncResult doInBackground(Object... params) {
		try {
			// Each branch requires exactly one non-null argument of the matching type, for example
			// CHANGE_PASSWORD with an SSOChangePassword. A REGISTER task given a String, or given
			// two arguments, falls through every branch to the invalid-params handling below.
			if (SSOAccountTask.REGISTER.equals(accountTask)) {
				if (hasValidParams(1, params) && params[0] != null && params[0] instanceof UserRegisterInfo) {
					return register((UserRegisterInfo) params[0]);
				}
			}
			if (SSOAccountTask.UPDATE_ACCOUNT_PROFILE.equals(accountTask)) {
				if (hasValidParams(1, params) && params[0] != null && params[0] instanceof SSOUser) {
					return updateAccountProfile((SSOUser) params[0]);
				}
			}
			if (SSOAccountTask.CHANGE_PASSWORD.equals(accountTask)) {
				if (hasValidParams(1, params) && params[0] != null && params[0] instanceof SSOChangePassword) {
					return changePassword((SSOChangePassword) params[0]);
				}
			}
			if (SSOAccountTask.RESEND_ACTIVATION_EMAIL.equals(accountTask)) {
				if (hasValidParams(1, params) && params[0] != null && params[0] instanceof String) {
					return resendActivationEmail((String) params[0]);
				}
			}
			if (SSOAccountTask.UNLINK.equals(accountTask)) {
				if (hasValidParams(1, params) && params[0] != null && params[0] instanceof String) {
					return unlinkAccount((String) params[0]);
				}
			}

			// In a debuggable build the mismatch is logged and thrown. Otherwise a failed result
			// is returned with an empty error code and the no-app-events message.
			if (ATApp.isManifestDebuggable()) {
				InvalidParameterException e = new InvalidParameterException("SSOAccountAsynTask doInBackground - invalid params.");
				ATLog.e("at_sso", e);
				throw e;
			}
			return new SSOAsyncResult(false, "", ATApp.getApp().getResources().getString(R.string.error_request_no_app_events));

		} catch (NetworkCommunicationException nce) {
            ATLog.e("at_sso", nce);
			SSOAsyncResult networkError = new SSOAsyncResult(false, "", ATApp.getApp().getResources().getString(R.string.error_request_no_app_events));
			networkError.setException(nce);
			return networkError;
		} catch (AuthenticationFailedException nce) {
            ATLog.e("at_sso", nce);
			SSOAsyncResult networkError =
					new SSOAsyncResult(false, "", ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.error_sign_in));
			networkError.setException(nce);
			return networkError;
		}
	}

	@Override
	protected void onCancelled(SSOAsyncResult result) {
		dismissProgressDialog();
	}

	// pass the result data to the handle
	@Override
	protected void onPostExecute(SSOAsyncResult result) {
		dismissProgressDialog();
		// handle is not null-checked, so the task must be built with a non-null handle.
		handle.onPostExecuteResult(result);
	}

	/**
	 * Accepts only an array whose length equals the expected count, and a null array fails.
	 */
	private boolean hasValidParams(int length, Object... params) {
		return params != null && params.length == length;
	}
}
