/*
 * Bundles session, shell-account and profile storage into one type.
 */
package ca.zalbezo.common.domain.services.useraccount

interface UserAccountStore : UserSessionStore, UserShellAccountStore, UserProfileStore

/**
 * Reading this before it is assigned throws, and that includes reads through the helpers below.
 */
lateinit var userAccountStore: UserAccountStore

val isLoggedIn get() = userAccountStore.session != null
val isLoggedOut get() = userAccountStore.session == null
val catId get() = userAccountStore.session?.catId
