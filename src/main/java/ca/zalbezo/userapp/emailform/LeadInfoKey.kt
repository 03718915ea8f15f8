/*
 * Keys for a lead's contact details, message, identifiers, language and topic, one entry per sent
 * field.
 */
package ca.zalbezo.userapp.emailform

/**
 * Names become the JSON field names of a lead through name(), so renaming an entry changes the
 * payload.
 */
enum class LeadInfoKey {
    ContactEmail,
    ContactName,
    ContactPhone,
    Message,
    ForeignID,
    SourceID,
    Language,
    TopicID
}
