/*
 * Shows a full-screen dialog that lists contactless services for a listing under an "available"
 * and a "not available" header, each row with a call-to-action that calls back into the parent
 * fragment and then dismisses the dialog. newInstance packs the flags and listing ids into the
 * arguments Bundle. createBody reads them, builds the rows with getEducationItems, and attaches
 * them to a RecyclerView through ContactlessEducationAdapter. Which rows appear depends on
 * remote-config features and argument flags. A reservation-status view model shared with the
 * parent is observed, and once a status other than NOT_AVAILABLE arrives,
 * updateAdapterOnReserveItCall gives the online-reservation row its click action.
 */
package ca.zalbezo.contactlesseducation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zalbezo.contactlesseducation.models.ContactlessEducationListItem
import ca.zalbezo.contactlesseducation.models.ContactlessEducationSectionTitle
import ca.zalbezo.contactlesseducation.models.ContactlessEducationService
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.features.reserveit.ReserveStatus
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.reserve_it.view_model.ReserveItViewModel
import ca.zalbezo.reserve_it.view_model.ReserveItViewModelFactory
import ca.zalbezo.ui.dialogs.FullscreenDialogFragment
import ca.zalbezo.uiutils.VerticalSpaceItemDecoration

class ContactlessEducationFragment : FullscreenDialogFragment() {

    /**
     * Kept after createBody so updateAdapterOnReserveItCall can change the reservation row's
     * listener later; while it is null, such updates do nothing.
     */
    private var adapter: ContactlessEducationAdapter? = null
    /**
     * Each listener is the parent fragment cast to the matching interface in onAttach, or null
     * when the parent does not implement it; with a null listener the row's CTA only dismisses the
     * dialog.
     */
    private var onBookAppointmentClickListener: OnBookAppointmentClickListener? = null
    private var onBuyOnlineClickListener: OnBuyOnlineClickListener? = null
    private var onVirtualAppraisalClickListener: OnVirtualAppraisalClickListener? = null
    private var onHomeTestDriveClickListener: OnHomeTestDriveClickListener? = null
    private var onOnlineReservationClickListener: OnOnlineReservationClickListener? = null
    private var onDeliveryClickListener: OnDeliveryClickListener? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Copied from arguments in createBody; together with the ContactlessServices feature it
     * decides whether the reservation row is listed, and it gates updateAdapterOnReserveItCall.
     */
    private var isReserveItActive: Boolean = false
    /**
     * sourceId and foreignId form the CompositeId given to the view-model factory, so both must be
     * read from arguments before viewModel is first accessed.
     */
    private var sourceId: Int = 0
    private lateinit var foreignId: String
    /**
     * Set by the reservation-status observer to true for any status whose name differs from
     * NOT_AVAILABLE. It starts false, so rows built before the first emission give the reservation
     * row no listener.
     */
    private var isReserveItCallSuccessful = false

    /**
     * Scoped to the parent fragment, so this dialog shares the parent's instance. The factory runs
     * only when the parent has none yet, and it then reads foreignId, which throws if accessed
     * before createBody assigns it. The endpoint comes from the SearchApi registry, whose entry is
     * a Lazy resolved here.
     */
    private val viewModel: ReserveItViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            @Suppress("UNCHECKED_CAST")
            val endpoint = (SearchApi.getInstance().endpoints[ReserveItEndpoint::class.java] as Lazy<ReserveItEndpoint>).value
            ReserveItViewModelFactory(CompositeId(foreignId, sourceId), endpoint)
        }
    )

    /**
     * Order matters: arguments are read first because getEducationItems needs isReserveItActive
     * and the view-model factory needs the ids. The adapter is built before the observer is
     * registered, so updateAdapterOnReserveItCall always has an adapter to update.
     */
    override fun createBody(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_contactless_education, container, false)
        // Absent arguments or keys fall back to defaults instead of failing.
        sourceId = arguments?.getInt(KEY_SOURCE_ID) ?: DEFAULT_INT_VALUE
        foreignId = arguments?.getString(KEY_FOREIGN_ID) ?: ""
        isReserveItActive = arguments?.getBoolean(KEY_IS_RESERVE_IT_REMOTE_ENABLED, false) ?: false
        recyclerView = view.findViewById(R.id.rv_contactless_education)!!
        adapter = ContactlessEducationAdapter(getEducationItems())
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@ContactlessEducationFragment.context)
            setBackgroundColor(
                    ContextCompat.getColor(
                            this@ContactlessEducationFragment.context!!,
                            ca.zalbezo.utils.android.R.color.ico_light_grey
                    )
            )
            // Adds a fixed vertical gap between rows, sized in pixels from the reboot_space_03
            // dimension.
            addItemDecoration(
                    VerticalSpaceItemDecoration(
                            this@ContactlessEducationFragment.resources
                                    .getDimensionPixelSize(ca.zalbezo.ui.R.dimen.reboot_space_03)
                    )
            )
            adapter = this@ContactlessEducationFragment.adapter
        }

        // Bound to the view lifecycle, so observation stops when the view is destroyed. Each
        // delivered status reruns the availability check and the adapter update.
        viewModel.isVehicleReserved().observe(viewLifecycleOwner) {
            isReserveItCallSuccessful = it.name != ReserveStatus.NOT_AVAILABLE.name
            updateAdapterOnReserveItCall()
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave a listener null rather than throwing when the parent lacks that
        // interface.
        onBookAppointmentClickListener = parentFragment as? OnBookAppointmentClickListener
        onBuyOnlineClickListener = parentFragment as? OnBuyOnlineClickListener
        onVirtualAppraisalClickListener = parentFragment as? OnVirtualAppraisalClickListener
        onHomeTestDriveClickListener = parentFragment as? OnHomeTestDriveClickListener
        onOnlineReservationClickListener = parentFragment as? OnOnlineReservationClickListener
        onDeliveryClickListener = parentFragment as? OnDeliveryClickListener
    }

    /**
     * Clearing the references leaves the fragment no hold on the parent after detaching, and any
     * CTA clicked afterwards only dismisses.
     */
    override fun onDetach() {
        super.onDetach()
        onBookAppointmentClickListener = null
        onBuyOnlineClickListener = null
        onVirtualAppraisalClickListener = null
        onHomeTestDriveClickListener = null
        onOnlineReservationClickListener = null
        onDeliveryClickListener = null
    }

    /**
     * The toolbar argument is unused; the title is set through the base class by resource id.
     */
    override fun setToolbarUi(toolbar: Toolbar) {
        setTitleRes(R.string.contactless_education_dialog_title)
    }

    /**
     * Adds rows in a fixed order (book appointment, buy online, virtual appraisal, home test
     * drive, online reservation, delivery), each only under its gate, then sorts the rows and
     * inserts headers. Book appointment, home test drive and delivery need only
     * ContactlessServices, buy online needs only DigitalRetail, and virtual appraisal and online
     * reservation also need their argument flag.
     */
    private fun getEducationItems(): List<ContactlessEducationListItem> {
        val isContactlessServicesEnabled =
                RemoteConfigCore.remoteConfig.isFeatureEnabled(RemoteConfigFeature.ContactlessServices)
        val isDigitalRetailEnabled =
                RemoteConfigCore.remoteConfig.isFeatureEnabled(RemoteConfigFeature.DigitalRetail)
        // Filled from newInstance's isIcoRemoteEnabled; it gates the virtual appraisal row.
        val isVirtualAppraisalEnabled = arguments?.getBoolean(KEY_IS_ICO_REMOTE_ENABLED, false) ?: false
        // Each has* flag is passed into its own service row; the sort below groups rows by
        // isAvailable.
        val hasBookAppointment: Boolean = arguments?.getBoolean(KEY_HAS_BOOK_APPOINTMENT, false) ?: false
        val hasBuyOnline: Boolean = arguments?.getBoolean(KEY_HAS_BUY_ONLINE, false) ?: false
        val hasVirtualAppraisal: Boolean = arguments?.getBoolean(KEY_HAS_VIRTUAL_APPRAISAL, false) ?: false
        val hasHomeTestDrive: Boolean = arguments?.getBoolean(KEY_HAS_HOME_TEST_DRIVE, false) ?: false
        val hasOnlineReservation: Boolean = arguments?.getBoolean(KEY_HAS_ONLINE_RESERVATION, false) ?: false
        val hasDelivery: Boolean = arguments?.getBoolean(KEY_HAS_DELIVERY, false) ?: false

        return mutableListOf<ContactlessEducationListItem>().apply {
            if (isContactlessServicesEnabled) {
                // The trailing lambda is the CTA action: notify the parent, then dismiss, so the
                // dialog closes even when no listener is attached.
                add(
                    ContactlessEducationService(
                        getString(R.string.book_an_appointment),
                        R.drawable.ic_book_an_appointment,
                        R.drawable.ic_inactive_book_an_appointment,
                        getString(R.string.description_book_an_appointment),
                        hasBookAppointment,
                        getString(R.string.schedule_a_time)
                    ) {
                        onBookAppointmentClickListener?.onEducationBookAppointmentCtaClick()
                        dismiss()
                    }
                )
            }

            if (isDigitalRetailEnabled) {
                add(
                    ContactlessEducationService(
                        getString(R.string.buy_online),
                        R.drawable.ic_buy_online,
                        R.drawable.ic_inactive_buy_online,
                        getString(R.string.buy_online_description),
                        hasBuyOnline,
                        getString(R.string.build_my_deal)
                    ) {
                        onBuyOnlineClickListener?.onEducationBuyOnlineCtaClick()
                        dismiss()
                    }
                )
            }

            if (isContactlessServicesEnabled && isVirtualAppraisalEnabled) {
                add(
                    ContactlessEducationService(
                        getString(R.string.virtual_appraisal),
                        R.drawable.ic_virtual_appraisal,
                        R.drawable.ic_inactive_virtual_appraisal,
                        getString(R.string.virtual_appraisal_description),
                        hasVirtualAppraisal,
                        getString(R.string.get_an_instant_cash_offer)
                    ) {
                        onVirtualAppraisalClickListener?.onEducationVirtualAppraisalCtaClick()
                        dismiss()
                    }
                )
            }

            if (isContactlessServicesEnabled) {
                add(
                    ContactlessEducationService(
                        getString(R.string.home_test_drive),
                        R.drawable.ic_home_test_drive,
                        R.drawable.ic_inactive_home_test_drive,
                        getString(R.string.home_test_drive_description),
                        hasHomeTestDrive,
                        getString(R.string.book_a_test_drive_now)
                    ) {
                        onHomeTestDriveClickListener?.onEducationHomeTestDriveCtaClick()
                        dismiss()
                    }
                )
            }

            // Unlike the other rows, the listener is chosen at build time: it is null while
            // isReserveItCallSuccessful is false, as on the first build, so this CTA has no action
            // until updateAdapterOnReserveItCall supplies one.
            if (isContactlessServicesEnabled && isReserveItActive) {
                add(
                    ContactlessEducationService(
                        getString(R.string.online_reservation),
                        R.drawable.ic_online_reservation,
                        R.drawable.ic_inactive_online_reservation,
                        getString(R.string.online_reservation_description),
                        hasOnlineReservation,
                        getString(R.string.reserver_this_vehicle),
                        if (!isReserveItCallSuccessful) null else ContactlessEducationService.OnCtaListener {
                            onOnlineReservationClickListener?.onEducationOnlineReservationCtaClick()
                            dismiss()
                        }
                    )
                )
            }

            if (isContactlessServicesEnabled) {
                add(
                    ContactlessEducationService(
                        getString(R.string.delivery),
                        R.drawable.ic_delivery,
                        R.drawable.ic_inactive_delivery,
                        getString(R.string.delivery_description),
                        hasDelivery,
                        getString(R.string.inquire_now)
                    ) {
                        onDeliveryClickListener?.onEducationDeliveryCtaClick()
                        dismiss()
                    }
                )
            }

            // Moves available services ahead of unavailable ones, and rows with equal availability
            // compare as 0. Kotlin's sortWith is stable, so each group keeps the build order
            // above. Only service rows exist at this point, so the else branch is reached only for
            // equal availability.
            sortWith { o1, o2 ->
                return@sortWith when {
                    (o1 is ContactlessEducationService
                            && o2 is ContactlessEducationService
                            && o1.isAvailable
                            && !o2.isAvailable) -> -1
                    (o1 is ContactlessEducationService
                            && o2 is ContactlessEducationService
                            && !o1.isAvailable
                            && o2.isAvailable) -> 1
                    else -> 0
                }
            }

            // Found after sorting, so this is where the unavailable group begins.
            val firstUnavailableIndex = indexOfFirst { it is ContactlessEducationService && !it.isAvailable }

            // When every service is available, or no rows were added, the index is -1 and no "not
            // available" header is inserted.
            if (firstUnavailableIndex != -1) {
                add(
                    firstUnavailableIndex,
                    ContactlessEducationSectionTitle(getString(R.string.services_not_available_for_this_listing)),
                )
            }

            // Inserted last so it does not shift firstUnavailableIndex. Example: A available, B
            // unavailable, C available sorts to A, C, B. The unavailable header goes at 2, giving
            // A, C, header, B, and this header at 0 yields header, A, C, header, B. If every
            // service is unavailable, the two headers end up next to each other.
            add(
                0,
                ContactlessEducationSectionTitle(getString(R.string.services_available_for_this_listing))
            )
        }
    }

    /**
     * Called from the reservation-status observer. It acts only when the reservation row can exist
     * and the last status allowed it. The adapter locates the row by title, so this string must
     * match the one used in getEducationItems; when the check fails, nothing changes and any
     * listener already set stays.
     */
    fun updateAdapterOnReserveItCall() {
        if(isReserveItActive && isReserveItCallSuccessful) {
            val reserveItTitle = getString(R.string.online_reservation)
            adapter?.updateServiceCtaClickListener(reserveItTitle) {
                onOnlineReservationClickListener?.onEducationOnlineReservationCtaClick()
                dismiss()
            }
        }
    }

    /**
     * Implemented by the parent fragment and looked up in onAttach; each method is called once per
     * CTA click, just before the dialog dismisses.
     */
    interface OnBookAppointmentClickListener {
        fun onEducationBookAppointmentCtaClick()
    }

    interface OnBuyOnlineClickListener {
        fun onEducationBuyOnlineCtaClick()
    }

    interface OnVirtualAppraisalClickListener {
        fun onEducationVirtualAppraisalCtaClick()
    }

    interface OnHomeTestDriveClickListener {
        fun onEducationHomeTestDriveCtaClick()
    }

    interface OnOnlineReservationClickListener {
        fun onEducationOnlineReservationCtaClick()
    }

    interface OnDeliveryClickListener {
        fun onEducationDeliveryCtaClick()
    }

    /**
     * Argument keys shared by newInstance, which writes them, and createBody and
     * getEducationItems, which read them; renaming one side alone makes the read fall back to its
     * default.
     */
    companion object {
        private const val KEY_HAS_BOOK_APPOINTMENT = "key_has_book_appointment"
        private const val KEY_HAS_BUY_ONLINE = "key_has_buy_online"
        private const val KEY_HAS_VIRTUAL_APPRAISAL = "key_has_virtual_appraisal"
        private const val KEY_HAS_HOME_TEST_DRIVE = "key_has_home_test_drive"
        private const val KEY_HAS_ONLINE_RESERVATION = "key_has_online_reservation"
        private const val KEY_HAS_DELIVERY = "key_has_delivery"
        private const val KEY_IS_ICO_REMOTE_ENABLED = "key_is_ico_enabled"
        private const val KEY_IS_RESERVE_IT_REMOTE_ENABLED = "key_is_reserve_it_enabled"
        private const val KEY_SOURCE_ID = "key_source_id"
        private const val KEY_FOREIGN_ID = "key_foreign_id"

        private const val DEFAULT_INT_VALUE = 0

        /**
         * Puts every input into the arguments Bundle rather than into fields, so the values
         * survive when the framework recreates the fragment with its no-argument constructor and
         * restores its arguments.
         */
        fun newInstance(
            hasBookAppointment: Boolean,
            hasBuyOnline: Boolean,
            hasVirtualAppraisal: Boolean,
            hasHomeTestDrive: Boolean,
            hasOnlineReservation: Boolean,
            hasDelivery: Boolean,
            sourceId: Int,
            foreignId: String,
            isIcoRemoteEnabled: Boolean,
            isReserveItRemoteEnabled: Boolean
        ): ContactlessEducationFragment = ContactlessEducationFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_HAS_BOOK_APPOINTMENT, hasBookAppointment)
                putBoolean(KEY_HAS_BUY_ONLINE, hasBuyOnline)
                putBoolean(KEY_HAS_VIRTUAL_APPRAISAL, hasVirtualAppraisal)
                putBoolean(KEY_HAS_HOME_TEST_DRIVE, hasHomeTestDrive)
                putBoolean(KEY_HAS_ONLINE_RESERVATION, hasOnlineReservation)
                putBoolean(KEY_HAS_DELIVERY, hasDelivery)
                putInt(KEY_SOURCE_ID, sourceId)
                putString(KEY_FOREIGN_ID, foreignId)
                putBoolean(KEY_IS_ICO_REMOTE_ENABLED, isIcoRemoteEnabled)
                putBoolean(KEY_IS_RESERVE_IT_REMOTE_ENABLED, isReserveItRemoteEnabled)
            }
        }
    }
}
