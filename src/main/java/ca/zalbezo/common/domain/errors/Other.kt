/*
 * DomainIssue carrying a nullable message; the nested Details interface declares no members.
 */
package ca.zalbezo.common.domain.errors

class Other(message: String?) : DomainIssue(message) {

    interface Details
}
