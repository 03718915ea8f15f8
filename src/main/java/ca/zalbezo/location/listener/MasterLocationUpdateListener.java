/*
 * Relays location results and location errors to every registered update listener. It implements
 * the same interface, so one instance can stand in for many receivers.
 */
package ca.zalbezo.location.listener;

import android.location.Address;

import ca.zalbezo.location.LocationUpdateListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class MasterLocationUpdateListener implements LocationUpdateListener {

	private final CopyOnWriteArrayList<LocationUpdateListener> listeners;

	public MasterLocationUpdateListener() {
		listeners = new CopyOnWriteArrayList<LocationUpdateListener>();
	}

	public void addListener(final LocationUpdateListener listener) {
		// addIfAbsent keeps each listener at most once, so a repeated add does not double its
		// callbacks.
		this.listeners.addIfAbsent(listener);
	}

	@Override
	public void onFindLocation(final Address address) {
		for (final LocationUpdateListener listener : this.listeners) {
			// A null can be stored through addListener, so null entries are skipped instead of
			// throwing during a broadcast.
			if (listener != null) {
				listener.onFindLocation(address);
			}
		}
	}

	@Override
	public void onFindLocationError(final String message, final boolean isGoogleApiAvailable) {
		for (final LocationUpdateListener listener : this.listeners) {
			if (listener != null) {
				listener.onFindLocationError(message, isGoogleApiAvailable);
			}
		}
	}

	public void removeListener(final LocationUpdateListener listener) {
		this.listeners.remove(listener);
	}
}
