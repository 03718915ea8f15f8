/*
 * Hosts the vehicle details pager as a Compose screen, built around a view model whose config is
 * created from the search controller and the starting page. The search controller watches the
 * fragment lifecycle from onCreate and pushes pager size changes to the view model through
 * refreshPagerSize. While the content is composed, view-model events are collected by an
 * EventCollector that calls back into this fragment.
 */
package ca.zalbezo.userapp.modules.vehicledetailspager

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.presentation.composables.ComposeFragment
import ca.zalbezo.extensions.serializable
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.navigation.VehicleDetailsParams
import ca.zalbezo.utils.navigation.NavigationCodes
import ca.zalbezo.vehicledetailspager.presentation.VehicleDetailsPagerScreen
import ca.zalbezo.vehicledetailspager.presentation.VehicleDetailsPagerViewModelDefault

class VehicleDetailsPagerFragment : ComposeFragment() {

    internal val searchController: VehicleDetailsPagerSearchController by lazy {
        VehicleDetailsPagerSearchController(this::refreshPagerSize)
    }

    /**
     * Created only when the view model factory first runs, and it reads initialPage, so arguments
     * need to be set before the view model is first accessed.
     */
    private val config: VehicleDetailsPagerConfigDefault by lazy {
        VehicleDetailsPagerConfigDefault(childFragmentManager, initialPage, this, searchController)
    }

    private val viewModel: VehicleDetailsPagerViewModelDefault by viewModels { viewModelFactory { initializer { VehicleDetailsPagerViewModelDefault(config) }}}

    internal fun getChildVehicle(index: Int): ATVehicle? {
        return searchController.provideChild(index)
    }

    /**
     * Page 0 when there are no arguments or no params under the key.
     */
    private val initialPage: Int
        get() = params?.initialPage ?: 0

    private fun refreshPagerSize(pagerSize: Int) {
        viewModel.onRefresh(pagerSize)
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current
        // A new processor is made on each recomposition, but the running collector keeps the one
        // captured when the effect launched.
        val processor = VehicleDetailsPagerEventProcessorDefault()
        // Collection restarts only when the context changes, and it stops when Content leaves
        // composition.
        LaunchedEffect(context) {
            viewModel.events.flow.collect(
                EventCollector(fragment = this@VehicleDetailsPagerFragment, processor = processor)
            )
        }
        VehicleDetailsPagerScreen(viewModel)
    }

    val params: VehicleDetailsParams?
        get() = arguments?.serializable("vehicleDetails", VehicleDetailsParams::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(searchController)
    }

    companion object {
        fun fromVehicleDetailsParams(params: VehicleDetailsParams) =
            VehicleDetailsPagerFragment().apply {
                // Stored under the same key that params reads back.
                arguments = Bundle().apply { putSerializable("vehicleDetails", params) }
            }
    }

    enum class ResultArgs {
        IndexOnSearchKey;
    }

    enum class ResultCodes : NavigationCodes<VehicleDetailsPagerFragment> {
        ScrollToIndex;
    }
}
