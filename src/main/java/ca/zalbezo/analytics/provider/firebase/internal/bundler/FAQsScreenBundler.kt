/*
 * Declares the FAQ screen bundler with only the base bundler's behaviour.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object FAQsScreenBundler : BaseATFirebaseBundler(ScreenNameValues.FAQS.value)
