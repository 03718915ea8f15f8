package ca.zalbezo.userapp.util.providers

import com.google.gson.Gson

/**
 * Contract for the providers of [Gson] objects
 */
interface IGsonProvider {

    /**
     * Provider which will return default gson object whenever needed.
     */
    fun provideDefault(): Gson
}
