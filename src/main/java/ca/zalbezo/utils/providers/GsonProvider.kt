/*
 * Returns two shared Gson instances, plain and pretty-printing, each created lazily on first
 * request and reused across all GsonProvider objects.
 */
package ca.zalbezo.utils.providers

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonProvider : IGsonProvider {
    companion object {
        private val dataGson: Gson by lazy { Gson() }
        private val prettyGson: Gson by lazy { GsonBuilder().setPrettyPrinting().create() }
    }

    override fun provideDefault(): Gson = dataGson

    override fun providePretty(): Gson = prettyGson
}
