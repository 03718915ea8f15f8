/*
 * Contract for a single sign-on provider: token and email queries that may return null, a login UI
 * started from an activity, logout, and activity result and lifecycle events passed on from the
 * host.
 */
package ca.zalbezo.userapp.legacy.sso;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ISsoProvider {
    @Nullable
    public String getAccessToken();
    @Nullable
    public String getEmail();

    /**
     * Reports the outcome of a login: success always carries a non-null token and email, while
     * failure may carry no exception.
     */
    public interface Listener {
        void onAuthenticationSuccess(@NonNull String accessToken, @NonNull String email);
        void onAuthenticationFail(@Nullable Exception e);
    }

    public void startLoginUI(Activity activity);
    public void logout();

    public void onActivityResult(int requestCode, int resultCode, Intent data);
    public void onResume();
    public void onPause();
}
