/*
 * Common, empty base type for every row in the list.
 */
package ca.zalbezo.contactlesseducation.models

abstract class ContactlessEducationListItem
