/*
 * Builds B2C authority URLs and the scope list from string resources read through the Context
 * given at construction, while the companion holds the raw config resource and the policy names.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.b2cAuth

import android.content.Context
import androidx.annotation.StringRes
import ca.zalbezo.userapp.R

class B2CConfiguration(private val context: Context) {

    companion object {
        const val config = R.raw.b2c_auth_config_trader

        const val policySignUpSignIn = "B2C_1A_SIGNUP_SIGNIN"
        const val policyProfileEdit = "B2C_1A_PROFILEEDIT"
        const val policyPasswordReset = "B2C_1A_PASSWORDRESET"
        const val policyPasswordChange = "B2C_1A_PASSWORDCHANGE"
    }

    fun getAuthorityFromPolicyName(policyName: String): String =
        "https://${authorityHostName()}/tfp/${tenantName()}/${policyName}/"

    /**
     * Always a single read scope.
     */
    fun getScopes(): List<String> = listOf(getResourceString(R.string.b2c_scope_read))

    private fun authorityHostName() = getResourceString(R.string.b2c_authority_host_name)

    private fun getResourceString(@StringRes id: Int): String = context.getString(id)

    private fun tenantName() = getResourceString(id = R.string.b2c_tenant_name)
}
