/*
 * Shows a text field over a list of suggestions. The activity's view model refills the list as the
 * text changes. A tapped suggestion or the keyboard's done, search or Enter key submits the text.
 * Invalid input shows an error and keeps the dialog open. Otherwise the trimmed place goes to the
 * view model and then to the activity's listener, and the dialog closes.
 */
package ca.zalbezo.location.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import ca.zalbezo.location.ILocationUi
import ca.zalbezo.location.R
import ca.zalbezo.location.adapter.LocationListAdapter
import ca.zalbezo.utils.StringHelper
import com.google.android.material.textfield.TextInputLayout

/**
 * Asks for a city or postal code, offers the location suggestions of the activity's
 * LocationViewModel, and hands the entered place to it.
 */
class LocationInputDialog : DialogFragment() {

    /**
     * Implemented by the host activity; it is called after the view model with the trimmed place.
     */
    fun interface ILocationInputListener {
        fun onLocationEntered(place: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.location_input, container, false)
        // The layout must contain these three ids, or the !! throws.
        val input = view.findViewById<EditText>(R.id.place_input)!!
        val wrapper = view.findViewById<TextInputLayout>(R.id.place_input_wrapper)!!
        val list = view.findViewById<ListView>(R.id.locationListView)!!
        // Null when the activity isn't an ILocationUi, in which case there are no suggestions, no
        // postal-code hint and no view model call.
        val viewModel = (activity as? ILocationUi)?.locationViewModel
        // The adapter shares this list, which is refilled in place and then announced with
        // notifyDataSetChanged.
        val suggestions = ArrayList<String>()
        val adapter = LocationListAdapter(suggestions, inflater)
        list.adapter = adapter
        // The hint is chosen only when the view is created.
        if (viewModel?.isPostalCodeMandatoryAndPending() == true) wrapper.hint = getString(R.string.postal_code_prompt)
        // A null argument leaves the field empty.
        input.setText(arguments?.getString(ARG_PLACE))
        viewModel?.locationSuggestionsLiveData?.observe(viewLifecycleOwner) {
            suggestions.clear()
            suggestions.addAll(it.orEmpty())
            adapter.notifyDataSetChanged()
        }
        // Every edit clears the shown error and asks for suggestions for the raw, untrimmed text.
        input.doAfterTextChanged {
            wrapper.error = null
            viewModel?.updateLocationSuggestions(it.toString())
        }
        list.setOnItemClickListener { _, _, position, _ -> enter(suggestions[position], wrapper) }
        // Returning true consumes the key. Other actions return false and go to the default
        // handling.
        input.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                enter(v.text.toString(), wrapper)
                true
            } else false
        }
        return view
    }

    /** A blank place, or anything but a postal code while one is required, is refused. */
    private fun enter(place: String, wrapper: TextInputLayout) {
        // The view model is looked up again at entry time rather than kept from onCreateView.
        val viewModel = (activity as? ILocationUi)?.locationViewModel
        val text = place.trim()
        // For example, "  " trims to empty and is refused. "Toronto" is refused only while a
        // postal code is required.
        if (text.isEmpty() || (viewModel?.isPostalCodeMandatoryAndPending() == true && !StringHelper.validatePostcode(text))) {
            wrapper.error = getString(R.string.invalid_location_or_postal_code)
            return
        }
        viewModel?.onLocationEntered(text)
        (activity as? ILocationInputListener)?.onLocationEntered(text)
        // Dismisses even after the activity has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_PLACE = "place"

        @JvmStatic
        fun getInstance(place: String?): LocationInputDialog =
            LocationInputDialog().apply { arguments = Bundle().apply { putString(ARG_PLACE, place) } }
    }
}
