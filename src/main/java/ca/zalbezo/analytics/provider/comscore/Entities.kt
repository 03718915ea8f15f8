/*
 * Label keys and the placeholder string IdParams.toMap writes wherever a value is absent.
 */
@file:JvmName("EntitiesKt")

package ca.zalbezo.analytics.provider.comscore

internal const val NULL_VALUE = "*null"

internal const val ID_KEY = "cs_fpid"
internal const val ID_LOGIN_STATE_KEY = "cs_fpit"
internal const val DEMOGRAPHIC_DATA_KEY = "cs_fpdm"
internal const val DEMOGRAPHIC_DATA_ORIGIN_KEY = "cs_fpdt"
