package ca.zalbezo.userapp.util.providers

import com.google.gson.Gson

/**
 * Default implementation of gson provider contract pluggable which provides singleton instances of [Gson]
 */
class GsonProvider : IGsonProvider {

    /**
     * @return a default instance of [Gson] for whenever it is needed for data parsing.
     */
    override fun provideDefault(): Gson {
        // Every GsonProvider instance returns the same object, because it lives in the companion.
        return dataGson
    }

    /**
     * The companion is shared by all instances, so creating a new provider does not build a new
     * Gson.
     */
    companion object {
        /**
         * A lazily created shared instance of gson.
         */
        private val dataGson: Gson by lazy {
            // Built on first use; Kotlin's default lazy is synchronized, so concurrent first calls
            // still see one instance.
            Gson()
        }
    }
}
