/*
 * Common base for landing page widget loaders. A factory picks the concrete task from the widget
 * type, and a static counter tracks tasks that have started but not finished. onPreExecute
 * increments the counter and onPostExecute decrements it. Subclasses must therefore call super in
 * both for getPendingWidgetCount to return to zero.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.landingpage;

import androidx.lifecycle.LifecycleOwner;

import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.landingpage.LastSearchWidget;
import ca.zalbezo.userapp.model.landingpage.SavedVehiclesWidget;
import ca.zalbezo.utils.ATLog;

public abstract class GetWidgetAsyncTaskBase extends ATAsyncTask<Void, Void, Void> {

    protected GetWidgetAsyncTaskListener mListener;

    /**
     * Shared by every instance of every subclass; changes go through the synchronized static
     * methods below.
     */
    private static int pendingCount = 0;

    /**
     * Returns null for widget types other than the three handled, and each cast assumes the
     * widget's class matches its reported type.
     */
    public static GetWidgetAsyncTaskBase createGetWidgetAsyncTask(BaseWidget widget, LifecycleOwner owner) {
        switch (widget.getWidgetType()) {
            case SearchListing:
                return new GetWidgetAsyncTask(widget.getSource());
            case LastSearch:
                return new GetLastSearchAsyncTask((LastSearchWidget) widget);
            case SavedVehicles:
                return new GetSavedVehiclesAsyncTask((SavedVehiclesWidget) widget, owner);
            default:
                ATLog.e(GetWidgetAsyncTask.class.getSimpleName(),
                        "GetWidgetAsyncTask: Unknown widget type to create the async task for lazy loading.");
                return null;
        }
    }

    public static int getPendingWidgetCount() {
        return pendingCount;
    }

    private static synchronized void incrementPendingCount() {
        pendingCount++;
    }

    private static synchronized void decrementPendingCount() {
        pendingCount--;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        incrementPendingCount();
    }

    public void setListener(GetWidgetAsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPostExecute(Void lastVoid) {
        super.onPostExecute(lastVoid);
        decrementPendingCount();
    }
}
