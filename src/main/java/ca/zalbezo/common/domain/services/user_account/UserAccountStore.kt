/*
 * Single store type combining session, shell account and profile storage.
 */
package ca.zalbezo.common.domain.services.user_account

interface UserAccountStore :
    UserSessionStore,
    UserShellAccountStore,
    UserProfileStore
