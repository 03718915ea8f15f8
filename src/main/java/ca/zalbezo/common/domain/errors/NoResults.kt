/*
 * Message-free DomainIssue subtype, told apart from others only by its type.
 */
package ca.zalbezo.common.domain.errors

class NoResults : DomainIssue()
