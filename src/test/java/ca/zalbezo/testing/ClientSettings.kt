/*
 * Writes the backend's settings into the app's preferences, loads them into memory and stamps the
 * refresh time with the current time.
 */
package ca.zalbezo.testing

import android.content.Context
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref
import ca.zalbezo.userapp.model.MobileClientSettings
import org.json.JSONObject

/** Stores the backend replacement's client settings (data.json `settings`, with [changed] over them) as downloaded a
 *  moment ago, as GetMobileClientSettingsAdapter stores them: the legacy app session cannot open here (its keys are
 *  hidden in this tree), so the app must not ask for them again. */
fun markClientSettingsFresh(app: Context, vararg changed: Pair<String, String>) {
    val settings = JSONObject(BackendServer::class.java.getResource("/backend/data.json")!!.readText()).getJSONObject("settings")
    // A pair replaces the setting of that name or adds it, and every value is put as a string.
    changed.forEach { (name, value) -> settings.put(name, value) }
    CommonSharedPref.storeMobileClientSettings(app, settings.toString())
    MobileClientSettings.loadFromPreference(app)
    // Stamped last, with the current time, as the moment of download.
    MobileClientSettings.updateRefreshTime(System.currentTimeMillis(), app)
}
