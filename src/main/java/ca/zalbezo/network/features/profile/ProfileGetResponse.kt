/*
 * Profile fields, all nullable, with privateCatId mapped from the JSON key catId. containsOnlyNull
 * lets callers tell a populated profile from one whose payload supplied no values.
 */
package ca.zalbezo.network.features.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileGetResponse(
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val language: String?,
    val email: String?,
    val homePhoneNumber: String?,
    val cellPhoneNumber: String?,
    val workPhoneNumber: String?,
    @SerializedName("catId")
    val privateCatId:String?,
    val postalCode: String?,
    val publicCatId:String?
){
    /**
     * True only when all eleven properties are null; a response with just postalCode set returns
     * false, while one decoded from an empty JSON object, leaving every field null, returns true.
     */
    fun containsOnlyNull(): Boolean{
        return  email == null &&
            language == null &&
                lastName == null &&
                firstName == null &&
                displayName == null &&
                cellPhoneNumber == null &&
                homePhoneNumber == null &&
                postalCode == null &&
                privateCatId == null &&
                publicCatId == null &&
                workPhoneNumber == null

    }
}
