/*
 * Global account-state helpers: L0 means logged out with no private id, L1 means logged out with
 * one, and L2 means logged in without one.
 */
@file:JvmName("UserAccountStoreKt")

package ca.zalbezo.common.domain.services.user_account

fun isL0User() = isLoggedOut() && privateCatId == null

fun isL1User() = isLoggedOut() && privateCatId != null

fun isL2User() = isLoggedIn() && privateCatId == null

lateinit var userAccountStore: UserAccountStore

/**
 * The session's id takes precedence over the shell account's.
 */
val privateCatId: String?
    get() = userAccountStore.session?.privateCatId ?: userAccountStore.getShellAccount()?.privateCatId

fun isLoggedIn() = userAccountStore.session != null

fun isLoggedOut() = userAccountStore.session == null
