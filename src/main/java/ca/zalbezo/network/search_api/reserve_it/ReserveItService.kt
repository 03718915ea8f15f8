/*
 * Retrofit interface that posts the ad id as a JSON body to the reservation status route.
 */
package ca.zalbezo.network.search_api.reserve_it

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReserveItService {

    @POST("ReserveVehicle/GetStatus")
    suspend fun getReserveStatus(@Body request: ReserveStatusRequest): Response<ReserveStatusResponse>
}
