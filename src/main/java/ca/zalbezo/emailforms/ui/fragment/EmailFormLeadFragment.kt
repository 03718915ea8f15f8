/*
 * Shows the tabbed email form and keeps a view model in step with it. The config in the arguments
 * seeds the view model once. After that, every text field and switch pushes its value on each
 * change, and choosing a tab swaps the config's form type. While the view exists, the tab layout
 * follows the view model's current tab configuration. The toolbar's single send item either
 * submits the form or flags each visible invalid field.
 */
package ca.zalbezo.emailforms.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import ca.zalbezo.common.R as CommonR
import ca.zalbezo.email_forms.R
import ca.zalbezo.emailforms.databinding.FragmentEmailFormLeadBinding
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig
import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.TabbedFormType
import ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

/**
 * The tabbed email form: binds [FragmentEmailFormLeadBinding] to [EmailFormLeadViewModel], fed by
 * the [EmailFormConfig] in its arguments; the toolbar's send action checks and submits the form.
 */
class EmailFormLeadFragment : Fragment() {

    /**
     * Evaluated once, on first use, so the store, extras and factory producers all resolve the
     * same owner. NONE skips locking, so it must only be read from one thread.
     */
    private val ownerProducer = lazy(LazyThreadSafetyMode.NONE) { ViewModelStoreOwnerProvider(FragmentProvider(this))() }

    val leadViewModel: EmailFormLeadViewModel by createViewModelLazy(
        EmailFormLeadViewModel::class,
        ViewModelStoreProvider(ownerProducer),
        CreationExtrasProvider(null, ownerProducer),
        ViewModelFactoryProvider(this, ownerProducer),
    )

    /**
     * Assigned in onCreateView; reading it earlier throws, and each new view replaces it.
     */
    lateinit var binding: FragmentEmailFormLeadBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailFormLeadBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = leadViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view model that already holds a config keeps it, so a recreated view neither resets
        // the form nor loads the SSO info again. Arguments without a config leave it unset.
        if (leadViewModel.emailFormConfig.value == null) {
            BundleCompat.getParcelable(requireArguments(), ARG_CONFIG, EmailFormConfig::class.java)?.let {
                leadViewModel.setEmailFormConfig(it)
                leadViewModel.loadSSOInfo()
            }
        }
        with(binding) {
            emailFormToolbar.setNavigationOnClickListener { requireActivity().finish() }
            emailFormToolbar.menu.add(CommonR.string.form_send_message).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Any menu item triggers send, since only one is added; returning true marks the click
            // handled.
            emailFormToolbar.setOnMenuItemClickListener { send(); true }
            emailFormTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only tabbed dealer configs react, and only to tabs tagged with a form type.
                    // A new type is written back as a copy of the config; picking the type already
                    // set does nothing.
                    val config = leadViewModel.emailFormConfig.value as? EmailDealerConfigWithTabs ?: return
                    val type = tab.tag as? TabbedFormType ?: return
                    if (type != config.emailFormType) leadViewModel.setEmailFormConfig(config.copy(emailFormType = type))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
            // Each field forwards its full text after every edit.
            watch(emailFormNameEditText, leadViewModel::setName)
            watch(emailFormEmailEditText, leadViewModel::setEmail)
            watch(emailFormPhoneEditText, leadViewModel::setPhone)
            watch(emailFormMessageEditText, leadViewModel::setMessage)
            watch(emailFormOfferEditText, leadViewModel::setOffer)
            watch(emailFormDateTimeEditText, leadViewModel::setDateTime)
            watch(emailFormSubjectEditText, leadViewModel::setSubject)
            watch(emailFormReasonEditText, leadViewModel::setReason)
            watch(emailFormTradeInEditText, leadViewModel::setTradeIn)
            emailFormTradeInSwitch.setOnCheckedChangeListener { _, checked -> leadViewModel.setTradeInSwitchChecked(checked) }
            emailFormSendCopySwitch.setOnCheckedChangeListener { _, checked -> leadViewModel.setSendCopyChecked(checked) }
            getIcoBtn.setOnClickListener { leadViewModel.launchIco(requireActivity()) }
        }
        // Runs in the view's lifecycle scope, so it stops with the view and starts again for each
        // new one.
        viewLifecycleOwner.lifecycleScope.launch {
            leadViewModel.currentTabConfiguration.collect(EmailFormTabsCollector(this@EmailFormLeadFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // The ICO flow runs in its own activity; its offer is read again on coming back.
        leadViewModel.tryUpdateIcoVehicle(requireContext())
    }

    private fun watch(editText: EditText, setter: (String) -> Unit) {
        // A null Editable is forwarded as an empty string.
        editText.doAfterTextChanged { setter(it?.toString().orEmpty()) }
    }

    /** Sends the form when it is valid; otherwise shows the errors of its fields. */
    internal fun send() {
        with(leadViewModel) {
            // Validation is reset and the SSO info saved before submitting. The submit coroutine
            // is tied to the view, so leaving the screen cancels it.
            if (isFormValid.value) {
                resetValidation()
                saveSSOInfo()
                viewLifecycleOwner.lifecycleScope.launch { submitAndShowResult(this@EmailFormLeadFragment) }
            } else {
                // Only visible fields are checked, so only their errors show; message and trade-in
                // are always checked.
                if (nameVisibility.value) validateNameEmitError()
                if (emailVisibility.value) validateEmailEmitError()
                if (phoneVisibility.value) validatePhoneEmitError()
                validateMessageEmitError()
                if (offerVisibility.value) validateOfferEmitError()
                validateTradeInEmitError()
            }
        }
    }

    /**
     * The type is ignored here and in the three methods below, so every form type gets the same
     * fixed text.
     */
    fun getTitleForScreenType(type: EmailFormType): Int = R.string.submission_successful

    fun getDefaultMessageForScreenType(type: EmailFormType): Int = R.string.email_form_sent_message

    fun getFailureTitleForScreenType(type: EmailFormType): Int = R.string.unsuccessful_submission

    /**
     * Unlike its siblings it resolves the string itself, which needs the fragment to be attached.
     */
    fun getDefaultErrorMessageForScreenType(type: EmailFormType): String = getString(R.string.unsuccessful_submission)

    companion object {
        private const val ARG_CONFIG = "EmailFormConfig"

        fun newInstance(config: EmailFormConfig) = EmailFormLeadFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CONFIG, config) }
        }
    }
}
