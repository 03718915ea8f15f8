/*
 * Rebuilds the fragment's TabLayout each time a tab configuration is emitted, adding up to three
 * tabs in fixed order: general, appointment, then offer. Each tab gets a custom text label and
 * carries its configuration object as its tag. A tab is selected on insertion when the form type,
 * read from the view model at emit time, belongs to that tab's group.
 */
package ca.zalbezo.emailforms.ui.fragment

import android.widget.TextView
import ca.zalbezo.emailforms.model.AppointmentTabs
import ca.zalbezo.emailforms.model.BookAppointment
import ca.zalbezo.emailforms.model.BookAppointmentHomeTestDrive
import ca.zalbezo.emailforms.model.GeneralTabs
import ca.zalbezo.emailforms.model.OfferTabs
import ca.zalbezo.emailforms.model.TestDrive
import ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel
import ca.zalbezo.ui.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles logic for the fragments tabs
 */
class EmailFormTabsCollector(private val fragment: EmailFormLeadFragment) :
    FlowCollector<EmailFormLeadViewModel.EmailFormTabConfiguration?> {

    /**
     * A null value clears all tabs and adds none.
     */
    override suspend fun emit(value: EmailFormLeadViewModel.EmailFormTabConfiguration?) {
        //  populate the tabs using config
        fragment.binding.emailFormTabs.removeAllTabs()
        value?.generalTab?.let {
            // The second addTab argument selects this tab when the current form type is
            // GeneralTabs.
            fragment.binding.emailFormTabs.addTab(
                fragment.binding.emailFormTabs.newTab().apply {
                    setCustomView(R.layout.view_tab_text)
                    customView?.run {
                        // If the label view is not found, the tab keeps no text instead of
                        // failing.
                        findViewById<TextView>(R.id.indicator_text)?.run {
                            text = fragment.requireContext().getString(ca.zalbezo.email_forms.R.string.general_inquiry)
                        }
                    }

                    // Storing the general tab config as the tag ties the tab to its config object.
                    tag = it
                },
                fragment.leadViewModel.emailFormConfig.value?.emailFormType is GeneralTabs
            )
        }
        value?.appointmentTab?.let {
            fragment.binding.emailFormTabs.addTab(
                fragment.binding.emailFormTabs.newTab().apply {
                    setCustomView(R.layout.view_tab_text)
                    customView?.run {
                        findViewById<TextView>(R.id.indicator_text)?.run {
                            text = fragment.requireContext().getString(
                                when (it) {
                                    TestDrive -> ca.zalbezo.email_forms.R.string.schedule_test_drive
                                    BookAppointmentHomeTestDrive, BookAppointment -> ca.zalbezo.email_forms.R.string.book_appointment_tab_text
                                }
                            )
                        }
                    }
                    tag = it
                },
                fragment.leadViewModel.emailFormConfig.value?.emailFormType is AppointmentTabs
            )
        }
        value?.offerTab?.let {
            fragment.binding.emailFormTabs.addTab(
                fragment.binding.emailFormTabs.newTab().apply {
                    setCustomView(R.layout.view_tab_text)
                    customView?.run {
                        findViewById<TextView>(R.id.indicator_text)?.run {
                            text = fragment.requireContext().getString(ca.zalbezo.email_forms.R.string.make_offer)
                        }
                    }
                    tag = it
                },
                fragment.leadViewModel.emailFormConfig.value?.emailFormType is OfferTabs
            )
        }
    }
}
