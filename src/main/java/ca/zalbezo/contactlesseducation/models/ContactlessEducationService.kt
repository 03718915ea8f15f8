/*
 * One service row: isAvailable picks the icon and CTA visibility, and the mutable onCtaClick makes
 * the CTA clickable once set.
 */
package ca.zalbezo.contactlesseducation.models

import androidx.annotation.DrawableRes

class ContactlessEducationService(
    val title: String,
    @DrawableRes
    val activeIconId: Int,
    @DrawableRes
    val inactiveIconId: Int,
    val description: String,
    val isAvailable: Boolean,
    val ctaName: String? = null,
    var onCtaClick: OnCtaListener? = null
) : ContactlessEducationListItem() {
    fun interface OnCtaListener {
        fun onClick()
    }
}
