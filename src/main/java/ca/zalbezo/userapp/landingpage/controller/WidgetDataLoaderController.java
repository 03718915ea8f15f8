/*
 * Loads the landing page widgets and keeps them current. load() runs a list task, stores the
 * returned list, starts a fetch task for each incomplete widget that has a source, and posts the
 * list to the data listener. Each per-widget result replaces its entry in the stored list before
 * the listener hears of it, and onFinished follows any callback where the shared pending count
 * reads zero. A last-search widget that asks for the current location waits until
 * setUpdatedSearchLocation supplies one. A saved-vehicles widget gets a cursor observer that
 * fetches it again on each change, and cleanup() releases that observer.
 */
package ca.zalbezo.userapp.landingpage.controller;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.asyntasks.landingpage.GetLastSearchAsyncTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.landingpage.GetWidgetAsyncTaskBase;
import ca.zalbezo.userapp.legacy.network.asyntasks.landingpage.GetWidgetAsyncTaskListener;
import ca.zalbezo.userapp.legacy.network.asyntasks.landingpage.GetWidgetListAsyncTask;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder;
import ca.zalbezo.userapp.model.landingpage.LastSearchWidget;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.List;

public class WidgetDataLoaderController {

    /**
     * Every method is called through the main-looper handler, so implementations run on the UI
     * thread; onFinished comes right after a list, widget or error callback, but only when
     * GetWidgetAsyncTaskBase.getPendingWidgetCount() returns zero at that moment.
     */
    public interface WidgetDataListener {
        void onWidgetListReceived(@NonNull List<BaseWidget> widgets);
        void onWidgetListReceivedError(@NonNull String message);
        void onWidgetReceived(@NonNull BaseWidget widget);
        void onWidgetReceivedError(@NonNull String message);
        void onFinished();
    }

    /**
     * Called when a last-search widget wants the current location; the caller is expected to
     * answer through setUpdatedSearchLocation.
     */
    public interface WidgetDataLoadingControlListener {
        void onNewLocationRequired();
    }

    /**
     * Null until a list load completes with a data listener set; per-widget results then overwrite
     * entries in place.
     */
    private List<BaseWidget> widgets;
    /**
     * One listener shared by the initial widget fetches, the saved-vehicles refreshes and the
     * deferred last-search fetch, so all their results reach the same list and data listener.
     */
    private GetWidgetAsyncTaskListener widgetListener = new GetWidgetAsyncTaskListener() {
        @Override
        public void onError(@NonNull final String message) {
            ATLog.e(getClass().getSimpleName(), "Error: " + message);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataListener != null) {
                        dataListener.onWidgetReceivedError(message);

                        //Check that it is the last widget before triggering onFinished().
                        if (GetWidgetAsyncTaskBase.getPendingWidgetCount() == 0) {
                            dataListener.onFinished();
                        }
                    }
                }
            });
        }

        @Override
        public void onGetWidgetComplete(@NonNull final BaseWidget widget) {
            ATLog.d(getClass().getSimpleName(), "Widget reloaded: " + widget);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The list is updated before the listener is told, so getWidgetList() already
                    // holds the new widget inside onWidgetReceived.
                    replaceWidgetInList(widget);

                    if (dataListener != null) {
                        dataListener.onWidgetReceived(widget);

                        //Check that it is the last widget before triggering onFinished().
                        if (GetWidgetAsyncTaskBase.getPendingWidgetCount() == 0) {
                            dataListener.onFinished();
                        }
                    }
                }
            });
        }
    };

    private WidgetDataListener dataListener;
    private WidgetDataLoadingControlListener controlListener;
    private ContentObserver contentObserver;
    /**
     * Bound to the main looper, so listener callbacks and the content observer's onChange all run
     * on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only when a control listener was present to be asked for a location; cleared by
     * setUpdatedSearchLocation.
     */
    private boolean awaitingLocation = false;
    private LastSearchWidget lastSearchWidget = null;
    private Activity activity;
    private Cursor cursor;

    public WidgetDataLoaderController(@NonNull Activity activity) {
        this.activity = activity;
    }

    public List<BaseWidget> getWidgetList() {
        return widgets;
    }

    public void setControlListener(@Nullable WidgetDataLoadingControlListener listener) {
        controlListener = listener;
    }

    public void setWidgetDataListener(@Nullable WidgetDataListener listener) {
        dataListener = listener;
    }

    /**
     * Releases the saved-vehicles cursor and its observer; call it when the owning screen goes
     * away.
     */
    public void cleanup() {
        if (cursor != null) {
            cursor.unregisterContentObserver(contentObserver);
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Matches on both type and description and replaces every matching entry, not just the first;
     * does nothing before a list has been stored.
     */
    private void replaceWidgetInList(@NonNull BaseWidget newWidget) {
        if (widgets == null || newWidget == null) {
            return;
        }
        for (int index = 0; index < widgets.size(); ++index) {
            if (newWidget.getWidgetType().equals(widgets.get(index).getWidgetType()) &&
                    newWidget.getWidgetDescription().equals(widgets.get(index).getWidgetDescription())) {

                widgets.set(index, newWidget);
            }
        }
    }

    @Nullable
    public BaseWidget findWidgetOnDescription(@Nullable List<BaseWidget> widgets, @NonNull String description) {
        if (widgets == null || widgets.size() <= 0) {
            return null;
        }

        for (BaseWidget widget : widgets) {
            if (description.equals(widget.getWidgetDescription())) {
                return widget;
            }
        }

        return null;
    }

    public void load(SearchParameters params, final LifecycleOwner owner) {
        GetWidgetListAsyncTask getWidgetListAsyncTask = new GetWidgetListAsyncTask(params);
        getWidgetListAsyncTask.setListener(new GetWidgetListAsyncTask.GetWidgetListAsyncTaskListener() {
            @Override
            public void onError(@NonNull final String message) {
                ATLog.e(getClass().getSimpleName(), "Error: " + message);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataListener != null) {
                            dataListener.onWidgetListReceivedError(message);

                            //Check that it is the last widget before triggering onFinished().
                            if (GetWidgetAsyncTaskBase.getPendingWidgetCount() == 0) {
                                dataListener.onFinished();
                            }
                        }
                    }
                });
            }

            @Override
            public void onGetWidgetListComplete(@NonNull final List<BaseWidget> widgets) {
                ATLog.d(getClass().getSimpleName(), "Widgets: " + widgets);

                // With no data listener at this point the list is neither stored nor fetched, and
                // no callback is posted.
                if (dataListener == null) {
                    ATLog.e(getClass().getSimpleName(), "Listener not set.");
                    return;
                }

                if (widgets == null) {
                    ATLog.e(getClass().getSimpleName(), "Widget list is null.");
                    return;
                }

                // Stored before any task starts, so results that arrive later find their entries
                // to replace.
                WidgetDataLoaderController.this.widgets = widgets;
                for (BaseWidget widget : widgets) {
                    // Null widgets, widgets already complete and widgets without a source are left
                    // as they arrived and get no fetch.
                    if (widget == null ||
                            widget.isComplete() ||
                            !StringHelper.isNotEmpty(widget.getSource())) {
                        continue;
                    }

                    GetWidgetAsyncTaskBase getWidgetAsyncTaskBase =
                            GetWidgetAsyncTaskBase.createGetWidgetAsyncTask(widget, owner);
                    if (getWidgetAsyncTaskBase != null) {
                        if (widget.getWidgetType() == LandingPageWidgetBuilder.WidgetType.LastSearch) {
                            // A true result means the last-search fetch must not run now, either
                            // for lack of parameters or because it waits for a location.
                            if (applySearchParameters(widget, getWidgetAsyncTaskBase)) {
                                continue;
                            }
                        } else if (widget.getWidgetType() == LandingPageWidgetBuilder.WidgetType.SavedVehicles) {
                            // Registered before the fetch runs; if the list held several
                            // saved-vehicles widgets, each call would replace the previous cursor
                            // and observer.
                            registerSavedVehiclesObserver(owner);
                        }

                        getWidgetAsyncTaskBase.setListener(widgetListener);
                        getWidgetAsyncTaskBase.execute();
                    }
                }

                // Posted after the fetch tasks are started, so the pending count checked here can
                // already be above zero.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataListener != null) {
                            dataListener.onWidgetListReceived(widgets);

                            //Check that it is the last widget before triggering onFinished().
                            if (GetWidgetAsyncTaskBase.getPendingWidgetCount() == 0) {
                                dataListener.onFinished();
                            }
                        }
                    }
                });
            }
        });

        getWidgetListAsyncTask.execute();
    }

    /**
     * Returns false only after giving the task the widget's stored parameters. Example: a location
     * with useCurrentLocation() true returns true; with a control listener set, awaitingLocation
     * becomes true and a location is requested, but with none set the flag stays false and the
     * widget is not fetched.
     */
    private boolean applySearchParameters(@NonNull BaseWidget widget, GetWidgetAsyncTaskBase getWidgetAsyncTaskBase) {
        LastSearchWidget lastSearchWidget = (LastSearchWidget) widget;
        // Kept so setUpdatedSearchLocation can build a new task for this widget later.
        this.lastSearchWidget = lastSearchWidget;
        SearchParameters searchParameters = lastSearchWidget.getSearchParameters();

        if (searchParameters == null) {
            return true;
        }

        if (searchParameters.getLocation() != null &&
                searchParameters.getLocation().useCurrentLocation()) {
            if (controlListener != null) {
                awaitingLocation = true;
                controlListener.onNewLocationRequired();
            }
        } else {
            ((GetLastSearchAsyncTask) getWidgetAsyncTaskBase).setSearchParameters(searchParameters);
            return false;
        }

        return true;
    }

    public void setUpdatedSearchLocation(SearchLocation location, LifecycleOwner owner) {
        // Acts only on a pending request with a real location; the flag is cleared even when no
        // task could be built or the widget has no parameters, so a second location does nothing.
        if (awaitingLocation && location != null && lastSearchWidget != null) {
            GetLastSearchAsyncTask asyncTask = (GetLastSearchAsyncTask)
                    GetWidgetAsyncTaskBase.createGetWidgetAsyncTask(lastSearchWidget, owner);
            SearchParameters searchParameters = lastSearchWidget.getSearchParameters();

            if (searchParameters != null && asyncTask != null) {
                // Writes into the widget's own SearchParameters object, so the location stays on
                // the widget after this fetch.
                searchParameters.setLocation(location);
                asyncTask.setSearchParameters(searchParameters);
                asyncTask.setListener(widgetListener);
                asyncTask.execute();
            }

            awaitingLocation = false;
        }
    }

    /**
     * Each call releases the previous cursor and observer before registering new ones.
     */
    private void registerSavedVehiclesObserver(final LifecycleOwner owner) {
        // Closing any earlier cursor first means at most one saved-vehicles cursor and observer
        // exist at a time.
        cleanup();
        String[] projection = TraderProviderContract.PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE;
        String sortOrder = TraderProviderContract.LIST_SORT_ORDER[7];
        cursor = SSODBHelper.querySavedVehicle(TraderApplication.getTraderDB(), projection, null, null, sortOrder);

        if (cursor == null) {
            ATLog.e(getClass().getSimpleName(), "Unable to get cursor.");
            return;
        }

        // Given the main-looper handler, so onChange is delivered on the UI thread.
        contentObserver = new ContentObserver(handler){
            @Override
            public void onChange(boolean selfChange) {
                ATLog.d(getClass().getSimpleName(), "Changes detected on SavedVehicles..");
                // Looks up the stored list at change time and refreshes the first saved-vehicles
                // widget found; the result comes back through the shared widget listener.
                int found = indexOfWidgetType(LandingPageWidgetBuilder.WidgetType.SavedVehicles);
                if (found > -1) {
                    GetWidgetAsyncTaskBase getWidgetAsyncTaskBase =
                            GetWidgetAsyncTaskBase.createGetWidgetAsyncTask(widgets.get(found), owner);
                    if (getWidgetAsyncTaskBase != null) {
                        getWidgetAsyncTaskBase.setListener(widgetListener);
                        getWidgetAsyncTaskBase.execute();
                        ATLog.d(getClass().getSimpleName(), "Updating SavedVehicles...");
                    }
                }
            }
        };

        // Ties the cursor to the saved-vehicle content URI, so changes notified on that URI reach
        // the observer registered next.
        cursor.setNotificationUri(activity.getContentResolver(), TraderProviderContract.SavedVehicleContract.CONTENT_URI);
        cursor.registerContentObserver(contentObserver);
    }

    /**
     * Expects the stored list to be non-null; its only caller is the observer, which is registered
     * after the list is stored.
     */
    private int indexOfWidgetType(LandingPageWidgetBuilder.WidgetType type) {
        for (int i = 0; i < widgets.size(); i++) {
            if (widgets.get(i).getWidgetType() == type) {
                return i;
            }
        }
        return -1;
    }
}
