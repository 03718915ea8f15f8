/*
 * Provides a clickable text span whose color, underline and click handler are fixed through a
 * Builder, since the constructor is private. Clicks are debounced with PreventMultipleClicks, and
 * any exception thrown by the handler is swallowed so that a tap never propagates it.
 */
package ca.zalbezo.ui.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.PreventMultipleClicks

class LinkSpan private constructor() : ClickableSpan() {
    private var mListener: View.OnClickListener? = null
    private var mColor: Int? = null
    private var mUnderline = false

    /**
     * Each span owns its own debouncer, so separate links do not suppress one another.
     */
    private val mPreventMultipleClicks: PreventMultipleClicks = PreventMultipleClicks()

    /**
     * A click is dropped while isLastClickLessThanOneSec is true, and a null listener makes the
     * click a no-op.
     */
    override fun onClick(view: View) {
        if (mPreventMultipleClicks.isLastClickLessThanOneSec) {
            return
        }
        try {
            mListener?.onClick(view)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Overrides the default link look: underline follows the builder flag and, when a color is
     * set, it replaces the text's link color.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = mUnderline
        mColor?.let { ds.color = it }
    }

    class Builder {
        /**
         * Starts at 0 unless color() is called, and build() always copies it, so any span from the
         * Builder sets the paint color.
         */
        private var color = 0
        private var listener: View.OnClickListener? = null
        private var underline = false

        fun build(): LinkSpan {
            val linkSpan = LinkSpan()
            linkSpan.mColor = color
            linkSpan.mUnderline = underline
            linkSpan.mListener = listener
            return linkSpan
        }

        fun color(hex: Int): Builder {
            this.color = hex
            return this
        }

        fun listener(listener: View.OnClickListener?): Builder {
            this.listener = listener
            return this
        }

        fun underline(underline: Boolean): Builder {
            this.underline = underline
            return this
        }

        /**
         * Resolves the color resource immediately through AndroidUtils.getColor; whichever color
         * overload is called last wins.
         */
        fun color(context: Context, @ColorRes resId: Int): Builder {
            this.color = AndroidUtils.getColor(context, resId)
            return this
        }
    }
}
