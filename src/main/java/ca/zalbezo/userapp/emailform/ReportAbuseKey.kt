/*
 * Enum names, through toString, become the JSON field keys of an ad abuse report.
 */
package ca.zalbezo.userapp.emailform

enum class ReportAbuseKey {
    Category,
    Comment,
    Email,
    Ip,
    Url,
    Ad
}
