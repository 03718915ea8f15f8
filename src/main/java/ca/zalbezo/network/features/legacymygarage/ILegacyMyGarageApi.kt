package ca.zalbezo.network.features.legacymygarage

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A wrapper around our Legacy My Garage api. The endpoints, params and so on are all defined here.
 */

interface ILegacyMyGarageApi {

    /**
     * Fetch all the records associated with the [email] address.
     *
     * Api Doc -
     * RoutePath: /v2/mygarage/all?email={email}
     * HttpMethod: GET
     * Consumes: Nothing
     */
    @GET("/v2/mygarage/all")
    fun get(@Query("email") email: String): Response<String>

}
