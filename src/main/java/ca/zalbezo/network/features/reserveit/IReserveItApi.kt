/*
 * A Retrofit endpoint that posts an ad id and returns the reserve status inside the raw HTTP
 * response.
 */
package ca.zalbezo.network.features.reserveit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface IReserveItApi {

    @POST("ReserveVehicle/GetStatus")
    suspend fun getReserveStatus(@Body request: ReserveStatusRequest): Response<ReserveStatusResponse>

}
