/*
 * Screen-view tracker that, when built, copies any positive last-interaction time from the shared
 * helper into its bundle and then resets that time through the helper. Its event name is read from
 * the bundle, and on pause it hands itself to the helper for storage.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

import android.os.Bundle;

public class FirebaseAnalyticsScreenViewTracker extends FirebaseAnalyticsBaseTracker {

    public FirebaseAnalyticsScreenViewTracker(Bundle bundle) {
        super(bundle);

//		Adding the Last Interaction Time if greater then 0
        if (FirebaseAnalyticsHelper.getInteractionTimeMillis() > 0) {
            mBundle.putLong(FirebaseAnalyticsConst.TrackingKey.last_interact_time.name(), FirebaseAnalyticsHelper.getInteractionTimeMillis());
//			Resetting to default value
            FirebaseAnalyticsHelper.resetInteractionTimeMillis();
        }
    }

    @Override
    public String getEventName() {
        // Gives an empty string when the bundle holds no event name.
        return mBundle.getString(FirebaseAnalyticsConst.TrackingKey.event_name.name(), "");
    }

    public String getScreenName() {
        return getEventName();
    }

    @Override
    protected void onPauseAction() {
        FirebaseAnalyticsHelper.storeScreenViewTracker(this);
    }

    @Override
    protected void onResumeAction() {
    }
}
