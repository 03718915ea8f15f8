/*
 * Adapts MyGarageFragment to AuthenticationService.UseCase, and both properties are getters, so
 * each read takes the current value.
 */
package ca.zalbezo.userapp.modules.my_garage

import android.content.Context
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.common.domain.services.user_account.userAccountStore

internal class ManageListingsUseCase(val fragment: MyGarageFragment) : AuthenticationService.UseCase {
    /**
     * Null whenever the fragment has no parent or that parent has no context.
     */
    override val context: Context? get() = fragment.parentFragment?.context
    override val storage: UserAccountStore get() = userAccountStore
}
