package ca.zalbezo.testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Every fragment of [fm], each followed by its own child fragments, as deep as they nest. */
fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
