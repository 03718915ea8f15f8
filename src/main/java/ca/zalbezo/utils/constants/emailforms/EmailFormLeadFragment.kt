/*
 * String key constants shared so every caller uses identical spelling.
 */
package ca.zalbezo.utils.constants.emailforms

const val IS_FROM_SRP = "isFromSRP"
const val EMAIL_FORM_CONFIG = "EmailFormConfig"
const val EMAIL_FORM_TYPE = "emailFormType"
