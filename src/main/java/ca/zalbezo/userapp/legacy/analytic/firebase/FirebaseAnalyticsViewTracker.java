/*
 * Tracker whose event name is always the view tracking type's name, whatever the bundle holds; its
 * pause and resume hooks do nothing.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

import android.os.Bundle;

public class FirebaseAnalyticsViewTracker extends FirebaseAnalyticsBaseTracker {

	public FirebaseAnalyticsViewTracker(Bundle bundle) {
		super(bundle);
	}

	@Override
	public String getEventName() {
		return FirebaseAnalyticsConst.TrackingType.view.name();
	}

	@Override
	protected void onPauseAction() {

	}

	@Override
	protected void onResumeAction() {

	}
}
