/*
 * Groups MSAL accounts into users and signs a user out by removing their accounts one at a time.
 * getB2CUsersFromAccountList builds the users. signOutAsync walks a copy of one user's accounts
 * and starts each removal from the previous one's success callback.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException

/**
 * One B2C user: MSAL keeps an account per policy (sign-in, password reset, password change), all
 * with the same subject, so a user holds every account of that subject.
 */
class B2CUser private constructor(val accounts: List<IAccount>) {

    /** Removes each of the user's accounts; reports onRemoved once all are gone, or the first error. */
    fun signOutAsync(
        application: IMultipleAccountPublicClientApplication,
        callback: IMultipleAccountPublicClientApplication.RemoveAccountCallback
    ) {
        // A copy, so removing entries never changes accounts.
        val pending = accounts.toMutableList()
        fun removeNext() {
            // When nothing is left, or there were no accounts at all, onRemoved is reported. After
            // an error, the remaining accounts are not removed.
            val account = pending.removeFirstOrNull() ?: return callback.onRemoved()
            application.removeAccount(account, object : IMultipleAccountPublicClientApplication.RemoveAccountCallback {
                override fun onRemoved() = removeNext()
                override fun onError(exception: MsalException) = callback.onError(exception)
            })
        }
        removeNext()
    }

    companion object {
        /**
         * The key is the sub claim when it is a String, otherwise the account id. Example: two
         * accounts with sub x plus one account without claims give two users.
         */
        fun getB2CUsersFromAccountList(accounts: List<IAccount>): List<B2CUser> =
            accounts.groupBy { it.claims?.get("sub") as? String ?: it.id }.values.map { B2CUser(it) }
    }
}
