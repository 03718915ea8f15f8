/*
 * Bundle and Intent readers pick the typed getter on API 33 and up and the deprecated untyped
 * getter below it. Callers then need no version check of their own. A missing key or a value of
 * the wrong type gives null.
 */
package ca.zalbezo.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Reads extras through the typed getters of API 33 and the untyped ones before it. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Serializable> Bundle.serializable(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getSerializable(key, clazz) else getSerializable(key) as? T

/**
 * The class comes from the reified type, so callers write only the key.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = serializable(key, T::class.java)

/**
 * Below API 33 the generic cast is erased and checks only Serializable, not clazz.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Serializable> Intent.serializable(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getSerializableExtra(key, clazz) else getSerializableExtra(key) as? T

/**
 * The list is read as a raw ArrayList and its elements are never checked, so a wrong element type
 * fails only where an element is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Bundle.serializableArrayList(key: String, clazz: Class<T>): ArrayList<T>? =
    serializable(key, ArrayList::class.java) as ArrayList<T>?

@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Intent.serializableArrayList(key: String, clazz: Class<T>): ArrayList<T>? =
    serializable(key, ArrayList::class.java) as ArrayList<T>?

@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Parcelable> Bundle.parcelable(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(key, clazz) else getParcelable(key) as? T

/**
 * The class comes from the reified type, so callers write only the key.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = parcelable(key, T::class.java)

@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Parcelable> Intent.parcelable(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(key, clazz) else getParcelableExtra(key) as? T
