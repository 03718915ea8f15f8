package ca.zalbezo.testing

import android.content.Context
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref
import ca.zalbezo.userapp.model.MobileClientSettings

/** Marks the mobile client settings as downloaded a moment ago: the legacy app session cannot open here (its keys
 *  are hidden in this tree), so the app must not ask for them again. */
fun markClientSettingsFresh(app: Context) {
    CommonSharedPref.storeMobileClientSettings(app, "{}")
    MobileClientSettings.updateRefreshTime(System.currentTimeMillis(), app)
}
