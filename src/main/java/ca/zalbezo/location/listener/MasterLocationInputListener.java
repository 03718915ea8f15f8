/*
 * Fans each entered location string out to every registered input listener. It is itself an input
 * listener, so it can be handed anywhere a single listener is expected.
 */
package ca.zalbezo.location.listener;

import ca.zalbezo.location.dialog.LocationInputDialog;

import java.util.concurrent.CopyOnWriteArrayList;

public class MasterLocationInputListener implements LocationInputDialog.ILocationInputListener {

	/**
	 * Copy-on-write list, so listeners can be added or removed while a broadcast loops over a
	 * snapshot.
	 */
	private final CopyOnWriteArrayList<LocationInputDialog.ILocationInputListener> listeners;

	public MasterLocationInputListener() {
		listeners = new CopyOnWriteArrayList<LocationInputDialog.ILocationInputListener>();
	}

	public void addListener(final LocationInputDialog.ILocationInputListener listener) {
		// Plain add, so registering the same listener twice makes it receive each string twice.
		this.listeners.add(listener);
	}

	@Override
	public void onLocationEntered(final String locationString) {
		for (final LocationInputDialog.ILocationInputListener listener : this.listeners) {
			if (listener != null) {
				listener.onLocationEntered(locationString);
			}
		}
	}

	public void removeListener(final LocationInputDialog.ILocationInputListener listener) {
		this.listeners.remove(listener);
	}
}
