/*
 * Wraps a fixed fragment as a function that always returns that instance.
 */
package ca.zalbezo.emailforms.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProvider<out T: Fragment>(private val fragment: T) : () -> T {
    override fun invoke(): T = fragment
}
