/*
 * Exposes the SSO name, email and phone, with storeSSOInfo to record new values.
 */
package ca.zalbezo.emailforms.callbacks

interface SSOInfoCallback {
    val SSOName: String
    val SSOEmail: String
    val SSOPhone: String
    fun storeSSOInfo(name: String, email:String, phone: String)
}
