/*
 * Retrofit builds the call: the profile id fills the {profileId} segment of a bodiless PATCH, and
 * the reply is read as SSOSync.
 */
package ca.zalbezo.userapp.legacy

import ca.zalbezo.userapp.model.sso.SSOSync
import retrofit2.Call
import retrofit2.http.PATCH
import retrofit2.http.Path

/** Profile v2 sync, as SSODataManager.sendTokensToServer calls it. */
interface SSODataManagerRetrofitInterface {
    @PATCH("/api/profile/v2/{profileId}/sync")
    fun syncProfile(@Path("profileId") profileId: String?): Call<SSOSync>
}
