package ca.zalbezo.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Common parent of the app's tab and detail fragments.
 */
open class BaseFragment : Fragment()
