/*
 * Unchecked exception that carries only a message, overriding message with it.
 */
package ca.zalbezo.utils.exceptions

class UserTriggeredException(
    override val message: String?
) : RuntimeException(
    message,
)
