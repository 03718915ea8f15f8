/*
 * Implementations run the sign-on flow; onActivityResult takes an activity result's three values
 * so the hosting screen can forward them unchanged.
 */
package ca.zalbezo.userapp.legacy.sso;

import android.content.Intent;

/**
 * The sign-on screen's controller: its signed-in state, where to go once signed in, sign-out, and
 * the results its screens hand back.
 */
public interface SSOSignOnController {
    boolean isSignedIn();

    void redirectScreensOnSignedIn(boolean fromTermsAndConditionPage);

    void signOut();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
