/*
 * Fetches vehicle details in the background for a source id and foreign id, then loads the stored
 * vehicle only if that call did not fail.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException
import ca.zalbezo.userapp.legacy.network.apiadapter.vdp.VdpDetailApiAdapter
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.utils.ATLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun loadSingleVehicle(
  sourceId: String?,
  foreignId: String?,
  lifecycleOwner: LifecycleOwner
): Job =
  lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
    // Both ids must be present and sourceId must parse as an Int. For example, "12" proceeds,
    // while "12a" or null ends the coroutine quietly with nothing fetched.
    val sourceIdInt = sourceId?.toIntOrNull() ?: return@launch
    val foreignIdStr = foreignId ?: return@launch
    val mATVehicle = ATVehicle()
    mATVehicle.setSourceID(sourceIdInt)
    mATVehicle.setForeignID(foreignIdStr)
    val vehicleDetailApiAdapter =
      VdpDetailApiAdapter.getDefault(mATVehicle)
    // Only network and authentication failures are caught and logged under the at_api tag. Other
    // exceptions escape the coroutine, which runs on the IO dispatcher and is cancelled with the
    // owner's lifecycle.
    try {
      vehicleDetailApiAdapter.callApi()
      if (!vehicleDetailApiAdapter.failed()) {
        ATVehicleHelper.loadATVehicle(sourceIdInt, foreignIdStr)
      }
    } catch (e: NetworkCommunicationException) {
      ATLog.e("at_api", e)
    } catch (e: AuthenticationFailedException) {
      ATLog.e("at_api", e)
    }
  }
