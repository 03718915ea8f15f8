/*
 * Common parent for the email form callbacks; it adds nothing beyond SSOInfoCallback.
 */
package ca.zalbezo.emailforms.callbacks

interface EmailCallback : SSOInfoCallback
