package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.telemetry.TelemetryOrigin

// Finds the first caller outside the SDK and maps its simple class name to a telemetry origin
internal fun getNormalisedOrigin(stackTrace: Array<StackTraceElement> = Throwable().stackTrace): String {
    // Drops every SDK frame, so the first remaining frame is the caller outside the SDK.
    val filteredStack = stackTrace.filter { !it.className.contains("com.lorrovia.sdk.ubform") }
    val className = filteredStack.firstOrNull()?.className
    val origin = TelemetryOrigin.values().firstOrNull { origin ->
        origin.className?.let {
            // Substring match on the simple class name, so the first enum entry whose name fits
            // wins.
            className?.split('.')?.last()?.contains(it)
        } ?: false
    }
    // Falls back to NATIVE when no frame is outside the SDK or no origin matches.
    return origin?.telemetryName ?: TelemetryOrigin.NATIVE.telemetryName
}
