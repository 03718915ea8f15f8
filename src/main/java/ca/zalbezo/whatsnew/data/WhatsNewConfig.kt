package ca.zalbezo.whatsnew.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Holds resource IDs for two dialog pages, each with an image, title, description and caption.
 * Parcelize makes it Parcelable so it can pass through a Bundle. Defaults are 0, which Android
 * never assigns as a resource ID.
 */
@Parcelize
data class WhatsNewConfig(
    @DrawableRes val p1DrawableRes: Int = 0,
    @StringRes val p1TitleStringRes: Int = 0,
    @StringRes val p1DescriptionStringRes: Int = 0,
    @StringRes val p1CaptionStringRes: Int = 0,
    @DrawableRes val p2DrawableRes: Int = 0,
    @StringRes val p2TitleStringRes: Int = 0,
    @StringRes val p2DescriptionStringRes: Int = 0,
    @StringRes val p2CaptionStringRes: Int = 0
) : Parcelable
