/*
 * Combines the standard, XL and small phone preview sets into one annotation.
 */
package ca.zalbezo.axle.compose.core.tooling

@PhonePreview
@PhoneXLPreview
@PhoneSmallPreview
annotation class PhoneAllPreview
