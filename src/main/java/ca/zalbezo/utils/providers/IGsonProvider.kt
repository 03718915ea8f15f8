/*
 * Contract for supplying a default Gson and a pretty-printing Gson.
 */
package ca.zalbezo.utils.providers

import com.google.gson.Gson

interface IGsonProvider {
    fun provideDefault(): Gson
    fun providePretty(): Gson
}
