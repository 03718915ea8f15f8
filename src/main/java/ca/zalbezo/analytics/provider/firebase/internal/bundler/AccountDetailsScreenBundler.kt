/*
 * Bundler fixed to the MY_GARAGE_ACCOUNT_DETAILS screen name and adding nothing else.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object AccountDetailsScreenBundler : BaseATFirebaseBundler(
    ScreenNameValues.MY_GARAGE_ACCOUNT_DETAILS.value
)
