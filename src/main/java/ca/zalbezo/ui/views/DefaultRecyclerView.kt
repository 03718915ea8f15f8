package ca.zalbezo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent

import androidx.recyclerview.widget.RecyclerView

import ca.zalbezo.utils.CrashlyticsHelper

class DefaultRecyclerView : RecyclerView {
    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context)

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     *
     *
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor allows subclasses to use their own base
     * style when they are inflating. For example, a Button class's constructor
     * would call this version of the super class constructor and supply
     * `R.attr.buttonStyle` for defStyleAttr; this allows the theme's
     * button style to modify all of the base view attributes (in particular its
     * background) as well as the Button class's attributes.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Walks up the parent chain from the view's parent. Returns true when the chain ends in null
     * before reaching this view, and also when the view itself is null, since the first step then
     * yields null.
     */
    private fun isNotDescendant(view: View?): Boolean {
        var parent: ViewParent? = view?.parent
        // A view's own parent can be this view, so the loop never runs for a direct child and the
        // result is false.
        while (parent != this) {
            parent = parent?.parent
            if (parent == null) return true
        }
        return false
    }

    /**
     * Logs the hosting Context class first so the recorded exception carries which screen hit it.
     * The exception is created only for logging and is never thrown.
     */
    private fun logException() {
        CrashlyticsHelper.logValue("Context", context::class.java.name)
        val exception = IllegalArgumentException("Parameter must be a descendant of this view.")
        CrashlyticsHelper.logException(exception)
    }

    /**
     * When the focused view is not a descendant of this view, the problem is
     * logged to Crashlytics and the request is skipped instead of being passed
     * on to the super class.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        // Returning early leaves focus unchanged, where the super class would otherwise throw this
        // same kind of exception.
        if (isNotDescendant(focused)) {
            logException()
            return
        }

        super.requestChildFocus(child, focused)
    }
}
