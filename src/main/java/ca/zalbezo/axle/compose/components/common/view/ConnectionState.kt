/*
 * Tracks whether the device has an internet-capable network and exposes it to Compose. A snapshot
 * comes from scanning every network the ConnectivityManager knows, while changes arrive through a
 * NetworkCallback registered inside a callbackFlow. connectivityState seeds a State with the
 * snapshot, then overwrites it with each flow emission. The helpers are instance members, so
 * callers reach them through Available or Unavailable.
 */
package ca.zalbezo.axle.compose.components.common.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

sealed class ConnectionState {
    
    object Available : ConnectionState()
    
    object Unavailable : ConnectionState()
    
    // Available as soon as any known network offers internet capability
    private fun resolveState(connectivityManager: ConnectivityManager): ConnectionState {
        for (network in connectivityManager.allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // A null capabilities result, as for a network that has already gone, is skipped. For
            // example, Wi-Fi without internet plus cellular with it returns Available when the
            // loop reaches cellular.
            if (networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return Available
            }
        }
        return Unavailable
    }
    
    private fun createNetworkCallback(onNetworkChange: (ConnectionState) -> Unit): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            /**
             * Each callback object owns its own set, so every flow collection starts empty, and a
             * repeated onAvailable for the same Network is stored once. With Wi-Fi and cellular
             * both up, losing Wi-Fi leaves cellular in the set, so the result stays Available.
             */
            private val networks = mutableSetOf<Network>()
            
            override fun onAvailable(network: Network) {
                networks.add(network)
                onNetworkChange(Available)
            }
            
            /**
             * Reports Unavailable only when no matched network remains up.
             */
            override fun onLost(network: Network) {
                networks.remove(network)
                onNetworkChange(if (networks.isEmpty()) Unavailable else Available)
            }
        }
    }
    
    @ExperimentalCoroutinesApi
    @Composable
    fun connectivityState(): State<ConnectionState> {
        val context = LocalContext.current
        
        // Starts from the current state, then follows connectivity changes
        return produceState(
            initialValue = context.getCurrentConnectivityState()
        ) {
            context.observeConnectivityAsFlow()
                .collect { value = it }
        }
    }
    
    fun Context.getCurrentConnectivityState(): ConnectionState {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return resolveState(connectivityManager)
    }
    
    @ExperimentalCoroutinesApi
    fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> {
        return callbackFlow {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            
            // trySend does not suspend inside the system callback. If the channel is closed or its
            // buffer is full, the status is dropped instead.
            val networkCallback = createNetworkCallback { status ->
                trySend(status)
            }
            
            // The request matches only internet-capable networks, so the callback's set follows
            // the same test as resolveState.
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                networkCallback
            )
            
            // Emit the state at subscription time before any callback fires
            trySend(resolveState(connectivityManager))
            
            // The producer stays suspended here until the collector is cancelled. Only then is the
            // callback unregistered, so its lifetime matches the collection.
            awaitClose {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }
}
