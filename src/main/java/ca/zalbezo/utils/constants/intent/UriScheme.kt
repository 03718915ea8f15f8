/*
 * URI prefix constants, each including its separator characters.
 */
package ca.zalbezo.utils.constants.intent

const val INTENT = "intent://"
const val MAILTO = "mailto:"
const val TEL = "tel:"
