/*
 * Extension helpers that Java sees as ATVehicleHelperKt: a vehicle lookup that needs both
 * composite ids, and an up-sell query tag.
 */
@file:JvmName("ATVehicleHelperKt")

package ca.zalbezo.userapp.model.vehicle

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.userapp.model.UpSellInfo

fun CompositeId.loadATVehicle(): ATVehicle? {
    val sourceId = sourceId ?: return null
    val foreignId = foreignId ?: return null
    return ATVehicleHelper.loadATVehicle(sourceId, foreignId)
}

/**
 * A source value v gives "v|hl"; a null receiver or a null source gives "".
 */
fun UpSellInfo?.toQueryString(): String {
    return this?.mSource?.let { "${it.value}|hl" } ?: ""
}
