/*
 * Provides a base dialog that fills the screen and puts each subclass's body below a shared
 * toolbar and divider. onCreateView inflates that frame and appends the body. It then sets up the
 * toolbar in a fixed order: close icon, then menu, then the subclass's own setup. mToolbar and
 * mDivider are lateinit and exist only from onCreateView on, so the title setters and resetToolbar
 * need the view to be created first.
 */
package ca.zalbezo.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ca.zalbezo.ui.R
import ca.zalbezo.ui.databinding.UiDialogFullscreenBinding

/**
 * A dialog that fills the screen: a toolbar with a close action, then the body from [createBody].
 */
abstract class FullscreenDialogFragment : DialogFragment() {

    protected lateinit var mToolbar: Toolbar
    protected lateinit var mDivider: View

    /**
     * Read only when resetToolbar runs, so a setCloseIconId call made after the view exists shows
     * at the next reset.
     */
    private var closeIcon = R.drawable.ui_black_button_close
    private var backIcon = R.drawable.ui_black_button_back

    @get:DrawableRes
    protected val closeIconId: Int
        get() = closeIcon

    @get:DrawableRes
    protected val backIconId: Int
        get() = backIcon

    abstract fun createBody(inflater: LayoutInflater, container: ViewGroup): View

    protected abstract fun setToolbarUi(toolbar: Toolbar)

    /** Menu items and their actions, for dialogs whose toolbar has some. */
    protected open fun setMenuOptions(toolbar: Toolbar) {}

    /** Each touch on the dialog that its views leave unhandled. */
    protected open fun onScreenTouched(motionEvent: MotionEvent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment needs its style before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ui_dialog_fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = UiDialogFullscreenBinding.inflate(inflater, container, false)
        mToolbar = binding.toolbar
        mDivider = binding.uiBottomDialogFragmentLine
        binding.root.addView(createBody(inflater, binding.root))
        // Returning false leaves the touch unconsumed, so onScreenTouched only observes it.
        binding.root.setOnTouchListener { _, event -> onScreenTouched(event); false }
        resetToolbar()
        setMenuOptions(mToolbar)
        // Runs last, so anything the subclass sets here, including a navigation icon or listener,
        // replaces what resetToolbar set.
        setToolbarUi(mToolbar)
        return binding.root
    }

    fun setCloseIconId(@DrawableRes id: Int) {
        closeIcon = id
    }

    fun setBackIconId(@DrawableRes id: Int) {
        backIcon = id
    }

    fun setTitleRes(@StringRes titleId: Int) {
        mToolbar.setTitle(titleId)
    }

    fun setTitleColor(@ColorRes colorId: Int) {
        mToolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    /**
     * Back to the close icon, which cancels the dialog.
     */
    protected fun resetToolbar() {
        mToolbar.setNavigationIcon(closeIconId)
        mToolbar.setNavigationOnClickListener { cancelDialog() }
    }

    /**
     * The close icon's action; subclasses can override it to do more before or instead of
     * dismissing.
     */
    open fun cancelDialog() {
        dismiss()
    }
}
