/*
 * Builds styled text from string resources: a fully clickable link string, or a formatted string
 * whose arguments can be spanned CharSequences that keep their styling. setString places the
 * result in a TextView set up so the link spans respond to taps.
 */
package ca.zalbezo.ui.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

object SpannableUtils {
    @JvmStatic
    fun createLinkSpannable(
        context: Context,
        @StringRes stringId: Int,
        @ColorRes colorId: Int,
        listener: View.OnClickListener
    ): CharSequence {
        val linkSpan = LinkSpan.Builder()
            .color(context, colorId)
            .listener(listener)
            .build()
        val spannable: Spannable =
            SpannableString(context.getText(stringId))
        // The LinkSpan covers the whole string, from index 0 to its length.
        spannable.setSpan(linkSpan, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun setString(
        view: TextView,
        @StringRes resId: Int,
        vararg replacements: CharSequence
    ) {
        val text = createString(view.context, resId, *replacements)
        // LinkMovementMethod is what sends taps to ClickableSpans; without it the links draw but
        // never fire, and a transparent highlight keeps the tapped range from being tinted.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = text
        view.highlightColor = Color.TRANSPARENT
    }

    fun createString(
        context: Context,
        @StringRes resId: Int,
        vararg replacements: CharSequence
    ): CharSequence {
        // getString would flatten spans in its arguments, so the resource is formatted with
        // "{{0}}", "{{1}}" and so on as tokens, and the real replacements are spliced into a
        // SpannableStringBuilder afterwards.
        val cacheNamesArray = arrayOfNulls<String>(replacements.size)
        for (i in replacements.indices) {
            cacheNamesArray[i] = "{{$i}}"
        }
        var text = context.resources.getString(resId, *cacheNamesArray)
        val spannableStringBuilder = SpannableStringBuilder(text)
        var i = replacements.size - 1
        // Tokens are replaced from the last index down. For "Read %1$s and %2$s" with [A, B], the
        // text becomes "Read {{0}} and {{1}}", then {{1}} becomes B and {{0}} becomes A. Only the
        // first occurrence of each token is replaced, and a token the format never uses is
        // skipped.
        while (i >= 0) {
            val cacheName = cacheNamesArray[i]
            val index = text.indexOf(cacheName!!)
            if (index != -1) {
                spannableStringBuilder.replace(
                    index,
                    index + cacheName.length,
                    replacements[i]
                )
                // The plain copy is refreshed after each replace so the next indexOf gives
                // positions that match the builder.
                text = spannableStringBuilder.toString()
            }
            i--
        }
        return spannableStringBuilder
    }
}
