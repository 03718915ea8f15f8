/*
 * Bundler-wide constants: a zero quantity and a vehicle-list batch size of 8.
 */
@file:JvmName("BaseATFirebaseBundlerKt")

package ca.zalbezo.analytics.provider.firebase.internal.bundler

internal const val VALUE_QUANTITY_ZERO = 0L

internal const val VEHICLE_LIST_BATCH_SIZE = 8
