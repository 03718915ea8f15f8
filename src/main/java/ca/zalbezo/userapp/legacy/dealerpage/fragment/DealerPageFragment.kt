/*
 * Fills its header twice: at once from the ad's own dealer info, then from the dealer-detail use
 * case when that succeeds. The inventory comes from a MasterSearchController that fetches the
 * first page of the dealer's default search. This fragment is both the controller's result
 * callback and the adapter's SearchResultInterface, so each result rebuilds the sections, and the
 * adapter asks back here for counts, sorting and clicks. The controller is released in
 * onDestroyView.
 */
package ca.zalbezo.userapp.legacy.dealerpage.fragment

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.extensions.serializable
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.ui.fragments.BaseFragment
import ca.zalbezo.userapp.databinding.FragmentDealerPageBinding
import ca.zalbezo.userapp.legacy.paginate.AtPaginator
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback
import ca.zalbezo.userapp.legacy.paginate.PaginateResult
import ca.zalbezo.userapp.legacy.search.MasterSearchController
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.navigation.VehicleDetailsParams
import ca.zalbezo.userapp.navigation.startVehicleDetails
import ca.zalbezo.userapp.srp.BaseSrpSection
import ca.zalbezo.userapp.srp.SearchResultInterface
import ca.zalbezo.userapp.srp.SrpSectionListGenerator
import ca.zalbezo.userapp.srp.SrpSectionRecylcerViewAdapter
import ca.zalbezo.userapp.srp.sectiondata.AbstractAdSummaryViewHolder
import kotlinx.coroutines.launch

/**
 * A dealer's page: its details (GetDealerDetailUseCase) over its inventory, a dealer-page search
 * shown in the result sections that SrpSectionListGenerator builds for DEALER_PAGE_RESULT.
 * Arguments: "extra_vehicle" (an ad of the dealer), "ATAdTrackingInfo", "Keywords".
 */
class DealerPageFragment : BaseFragment(), SearchResultInterface, IPaginateCallback<ATVehicle> {
    private lateinit var binding: FragmentDealerPageBinding
    private lateinit var vehicle: ATVehicle
    private lateinit var searchController: MasterSearchController
    private lateinit var searchParameters: SearchParameters
    private lateinit var adapter: SrpSectionRecylcerViewAdapter<BaseSrpSection>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDealerPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Required: the header, the dealer lookup and the search all key off this ad.
        vehicle = args.serializable("extra_vehicle", ATVehicle::class.java)!!
        // Shown immediately so the header is never blank while the details load; a failed lookup
        // leaves these values in place.
        showDealer(vehicle.dealerInfo?.name, vehicle.dealerInfo?.fullAddressString)
        lifecycleScope.launch {
            // The id pairs the company foreign id with the source id parsed as an int, and a
            // missing or non-numeric source id becomes null. On success only the non-null address
            // parts are joined: address "A", no city and province "B" give "A, B".
            GetDealerDetailUseCase().execute(CompositeId(vehicle.companyForeignId, vehicle.companySourceId?.toIntOrNull()))
                .collect { result ->
                    result.onSuccess { showDealer(it.name, listOfNotNull(it.address, it.city, it.province).joinToString(", ")) }
                }
        }
        val list = binding.dealerPageResultContainer.searchResultList
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter calls back through this fragment as its SearchResultInterface.
        adapter = SrpSectionRecylcerViewAdapter(requireActivity(), list, this, binding.root, false)
        list.adapter = adapter
        searchController = MasterSearchController(requireContext())
        // The paginator, ad location and callback are all in place before getFirstPage runs, so
        // the first page already goes through them.
        searchController.setAtPaginator(AtPaginator.makeVehicleSearchPaginator(searchController))
        searchController.setAdLocation(AdLocationHelper.AdLocation.DEALER_PAGE_RESULT)
        searchController.addResultCallback(this)
        // The default dealer search for this company, with the "Keywords" argument passed along as
        // given.
        searchParameters = DealerPageHelper.getDefaultDealerPageSearchParameters(requireContext(),
            vehicle.companyForeignId, null, null, args.getString("Keywords"))
        searchController.getFirstPage(searchParameters, false)
    }

    override fun onDestroyView() {
        // Unregistered and cancelled before the view goes, so a late result cannot reach the
        // destroyed binding.
        searchController.removeResultCallback(this)
        searchController.cancel()
        super.onDestroyView()
    }

    private fun showDealer(name: String?, address: String?) {
        binding.dealerPageHeader.dealerPageDealerName.text = name
        binding.dealerPageHeader.dealerPageDealerAddress.text = address
    }

    /**
     * Rebuilds the whole section list each time, from the ad and the stored parameters rather than
     * from the result passed in.
     */
    private fun generateSections() {
        adapter.setSections(SrpSectionListGenerator.generateSections(vehicle, this,
            AdLocationHelper.AdLocation.DEALER_PAGE_RESULT, searchParameters))
    }

    override fun handleResult(searchResult: PaginateResult<ATVehicle>?, searchLocation: SearchLocation?,
                              sortOrderValue: String?, searchParameters: SearchParameters?) {
        // Its arguments are ignored: every page result hides the progress and rebuilds the
        // sections.
        binding.dealerPageResultContainer.progressContainer.visibility = View.GONE
        generateSections()
    }

    override fun handleError(errorMessage: String?) {
        binding.dealerPageResultContainer.progressContainer.visibility = View.GONE
        // Any search error ends the page through the helper's dialog instead of leaving an empty
        // list.
        DealerPageHelper.showDealerInventoryUnavailableDialogToFinishActivity(this)
    }

    override fun notifyDataSetChanged() = adapter.notifyDataSetChanged()

    override fun generateAdTrackingInfo(holder: AbstractAdSummaryViewHolder?) = ATAdTrackingInfo()

    @Deprecated("")
    override fun generateAdTrackingInfo(holder: AdSummaryItemBuilder.AdSummaryViewHolder?) = ATAdTrackingInfo()

    /**
     * This page has no newsfeed or banner controller, so the sections get null for both.
     */
    override fun getNewsfeedController() = null

    override fun getBannerAdController() = null

    override fun getMasterSearchController() = searchController

    /**
     * The dealer search also serves as the default sort parameters, with sort index 0 and an empty
     * sort label.
     */
    override fun getDefaultSortSearchParameters() = searchParameters

    override fun getSortText() = ""

    /**
     * Built from the controller's total count.
     */
    override fun generateResultCountText(): String =
        DealerPageHelper.getDealerPageResultCountText(searchController.totalCount, null, null, resources)

    override fun setCurrentPositionIncludeTopAd(currentPositionIncludeTopAd: Int) {}

    override fun onRegularVehicleClicked(holder: RecyclerView.ViewHolder?, atVehicle: ATVehicle, secondaryPageNumber: Int) {
        startVehicleDetails(requireActivity(), VehicleDetailsParams.fromDefault(atVehicle, AdLocationHelper.AdLocation.DEALER_PAGE_RESULT))
    }

    /**
     * A top ad opens its details exactly like a regular result.
     */
    override fun onTopAdVehicleClicked(holder: RecyclerView.ViewHolder?, atVehicle: ATVehicle, secondaryPageNumber: Int) =
        onRegularVehicleClicked(holder, atVehicle, secondaryPageNumber)

    override fun getSortIndex() = 0

    override fun getStateListDrawable(): StateListDrawable? = null

    companion object {
        /**
         * The Bundle is used as given, so it must carry "extra_vehicle" for onViewCreated.
         */
        @JvmStatic
        fun newInstance(args: Bundle?) = DealerPageFragment().apply { arguments = args }
    }
}
