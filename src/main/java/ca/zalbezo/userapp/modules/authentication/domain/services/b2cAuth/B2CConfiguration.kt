/*
 * Derives B2C authority URLs and the API scope from host and tenant string resources, and exposes
 * the policy names and the raw MSAL config resource used to create the client.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth

import android.content.Context
import androidx.annotation.StringRes
import ca.zalbezo.userapp.R

class B2CConfiguration(private val context: Context) {

    private fun getResourceString(@StringRes id: Int) = context.getString(id)

    private fun getAuthorityHost() = getResourceString(R.string.b2c_authority_host_name)

    private fun getTenantName() = getResourceString(R.string.b2c_tenant_name)

    fun getAuthorityFromPolicyName(policyName: String) =
        "https://${getAuthorityHost()}/tfp/${getTenantName()}/$policyName/"

    /**
     * Rebuilt on each read from the tenant resource, always as a one-element list.
     */
    val scopes: List<String>
        get() = listOf("https://${getTenantName()}/$scope")

    companion object {
        private const val scope = "traderapp-api/traderapp.read"
        const val policySignUpSignIn = "B2C_1A_SIGNUP_SIGNIN"
        const val policyPasswordChange = "B2C_1A_PASSWORDCHANGE"
        const val policyPasswordReset = "B2C_1A_PASSWORDRESET"
        const val policyProfileEdit = "B2C_1A_PROFILEEDIT"
        private val configResId: Int = R.raw.b2c_auth_config_trader

        fun getConfig(): Int {
            return configResId
        }
    }
}
