/*
 * Data-binding adapters for email form views. They set a TextInputLayout error from a string
 * resource, load an image URL into a view with a fallback drawable, and fill a text field from a
 * formatted string resource.
 */
package ca.zalbezo.emailforms.binding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import ca.zalbezo.uiutils.ImageLoader
import ca.zalbezo.utils.android.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

@BindingAdapter("errorText")
fun setErrorMessage(view: TextInputLayout, @StringRes errorMessage: Int?) {
    // A null resource id sets the error to null.
    view.error = errorMessage?.run { view.context.getString(this) }
}

@BindingAdapter(requireAll = false, value = ["imageUrl", "defaultRes"])
fun setImage(view: AppCompatImageView, imageUrl: String?, @DrawableRes defaultRes: Int = R.drawable.noimage_car) {
    // A null URL leaves the view untouched. A defaultRes of 0, which data binding passes when the
    // attribute is absent, falls back to noimage_car.
    imageUrl?.let { safeUrl -> ImageLoader.loadImage(view, safeUrl, view, if (defaultRes != 0) defaultRes else R.drawable.noimage_car) }
}

@BindingAdapter(requireAll = true, value = ["stringTextResWithOneParam", "stringTextParamOne"])
fun setTextWithOneParam(view: TextInputEditText, @StringRes stringTextResWithOneParam: Int?, stringTextParamOne: String?) {
    // The text is set only when both values are non-null; otherwise the field keeps its current
    // text.
    stringTextResWithOneParam?.let { stringTextRes ->
        stringTextParamOne?.let { stringTextParam ->
            view.setText(view.context.getString(stringTextRes, stringTextParam))
        }
    }
}
