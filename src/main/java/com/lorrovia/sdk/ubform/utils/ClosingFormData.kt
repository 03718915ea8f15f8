/*
 * Bundles a form type and its feedback result into one value with data-class equality.
 */
package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult
import com.lorrovia.sdk.ubform.sdk.form.FormType

internal data class ClosingFormData(val formType: FormType, val feedbackResult: FeedbackResult)
