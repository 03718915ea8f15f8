/*
 * Inflates children of a parent without attaching them, so the caller adds them; inflateBinding
 * looks up a binding class's static three-argument inflate method by reflection.
 */
package ca.zalbezo.ui.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> inflateBinding(parent: ViewGroup): T {
    return T::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, LayoutInflater.from(parent.context), parent, false) as T
}

fun inflateLayout(parent: ViewGroup, layout: Int): ViewGroup {
    return LayoutInflater.from(parent.context).inflate(layout, parent, false) as ViewGroup
}
