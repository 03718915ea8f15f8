package ca.zalbezo.utils.exceptions

import kotlin.reflect.KClass

// Only exceptions whose exact class is listed are handled; anything else is rethrown.
inline fun <R> (() -> R).multiCatch(
    vararg exceptionTypes: KClass<out Throwable>,
    onExceptionHandled: (Exception) -> R,
): R {
    return try {
        this()
    } catch (e: Throwable) {
        // Compares exact classes, so a subclass of a listed type is rethrown.
        if (e::class !in exceptionTypes) throw e
        onExceptionHandled(e as Exception)
    }
}
