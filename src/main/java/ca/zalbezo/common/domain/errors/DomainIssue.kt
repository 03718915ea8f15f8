/*
 * Sealed Error base; the empty companion lets extensions hang on DomainIssue.
 */
package ca.zalbezo.common.domain.errors

sealed class DomainIssue(message: String? = null) : Error(message) {

    companion object
}
