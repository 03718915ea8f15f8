/*
 * Enum names, through toString, become the JSON field keys of the feedback payload.
 */
package ca.zalbezo.userapp.emailform

enum class FeedbackKey {
    Email,
    Name,
    Phone,
    Message,
    Subject
}
