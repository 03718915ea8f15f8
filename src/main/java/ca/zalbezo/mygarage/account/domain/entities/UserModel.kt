/*
 * Holds nullable user profile fields, with emails kept as a nullable list.
 */
package ca.zalbezo.mygarage.account.domain.entities

data class UserModel(
    val firstName: String?,
    val lastName: String?,
    val postalCode: String?,
    val phoneNumber: String?,
    val emailId: List<String?>?,
)
