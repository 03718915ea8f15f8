package ca.zalbezo.ico.utils

import android.content.Context

import ca.zalbezo.ico.model.IcoOffer
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.utils.TMGLog

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.json.JSONException
import org.json.JSONObject

object IcoWebViewHelper {
    private const val instantCashOfferPreferenceName = "InstantCashOfferPreference"
    private const val webViewPreferenceName = "ICOPreferenceForWebView"
    private const val dealerForeignIdKey = "dealerForeignId"

    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * The web view store, keyed by dealerForeignId, is tried first; the dealerId store is
     * consulted only when dealerForeignId is null or has no stored value.
     */
    @ExperimentalSerializationApi
    fun getIcoOffer(context: Context, dealerForeignId: String?, dealerId: String?): IcoOffer? {
        var icoOffer: IcoOffer? = null

        val icoOfferString = dealerForeignId?.let {
            SharedPrefHelper.getPreferenceString(
                context,
                webViewPreferenceName,
                it
            )
        }
            ?: dealerId?.let {
                SharedPrefHelper.getPreferenceString(
                    context,
                    instantCashOfferPreferenceName,
                    it
                )
            }

        // A missing string returns null; when both parses fail the result also stays null rather
        // than throwing.
        icoOfferString?.let {
            try {
                //Parse it as the latest version of the IcoOffer class
                icoOffer = json.decodeFromString(IcoOffer.serializer(), icoOfferString)

            } catch (e: Exception) {
                //If this failed, the schema could be outdated and hence this could still be legacy offer object
                TMGLog.eLogErrorAndCrashInDev(
                    IcoWebViewHelper::class.java.name,
                    "Failed to parse an ico date: $icoOfferString",
                    e,
                    true
                )
                // The fallback runs only after the current schema fails, so a stored string that
                // matches both formats is always read as the current model.
                try {
                    //Try parsing them as a legacy ICO offer class model
                    val legacyOffer = json.decodeFromString<IcoOfferLegacy>(icoOfferString)
                    icoOffer = legacyOffer.toIcoOffer()
                } catch (e: Exception) {
                    TMGLog.eLogErrorAndCrashInDev(
                        IcoWebViewHelper::class.java.name,
                        "Failed to parse a legacy ICO date: $icoOfferString",
                        e,
                        true
                    )
                }
            }
        }
        // Null here means no stored offer or an unreadable one; callers cannot tell which.
        return icoOffer
    }

    //Stores the offer JSON keyed by its dealerForeignId, if it has one
    fun storeIcoOffer(context: Context, jsonParams: String) {
        // Invalid JSON is logged and dropped, leaving any previously stored offer for that dealer
        // in place.
        try {
            val json = JSONObject(jsonParams)
            json.optString(dealerForeignIdKey, "").let {
                //First parameter is the preference file name, 2nd is the key where the offer should be stored
                if (it.isNotEmpty()) {
                    // The raw input string is stored, not the parsed object, so getIcoOffer must
                    // be able to decode it later.
                    SharedPrefHelper.storePreference(context, webViewPreferenceName, it, jsonParams)
                }
            }
        } catch (e: JSONException) {
            TMGLog.eLogErrorAndCrashInDev(
                IcoWebViewHelper::class.qualifiedName,
                "Failed to store an ICO Offer, exception creating JSONObject",
                e,
                true
            )
        }
    }
}
