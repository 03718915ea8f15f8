/*
 * Header row; its title fills the adapter's subtitle text view.
 */
package ca.zalbezo.contactlesseducation.models

data class ContactlessEducationSectionTitle(
    val title: String
) : ContactlessEducationListItem()
