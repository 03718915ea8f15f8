/*
 * Shows location status in a TextView and visibility changes in an optional ProgressBar. Four
 * labels, taken from resources or passed in by the caller, are fixed at construction. Each
 * DisplayState maps to one label, and a SearchLocation shows its place text. A null TextView or
 * ProgressBar is tolerated: the matching setter returns without doing anything, but the inProgress
 * flag is still recorded.
 */
package ca.zalbezo.location;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.zalbezo.location.interfaces.LocationUIControllerInterface;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.utils.StringHelper;

public class LocationUIController implements LocationUIControllerInterface {
    String currentLocationLabel;
    String detectingLabel;
    TextView displayView;
    String locationLabel;
    private boolean inProgress = false;
    String postalCodeLabel;
    ProgressBar progressBar;

    /**
     * Labels come from the utils library's string resources and are read once here, so later
     * locale changes do not update them.
     */
    public LocationUIController(Context context, TextView displayView, ProgressBar progressBar) {
        this.displayView = displayView;
        this.progressBar = progressBar;
        this.locationLabel = context.getString(ca.zalbezo.utils.android.R.string.location);
        this.currentLocationLabel = context.getString(ca.zalbezo.utils.android.R.string.current_location);
        this.detectingLabel = context.getString(ca.zalbezo.utils.android.R.string.detecting);
        this.postalCodeLabel = context.getString(ca.zalbezo.utils.android.R.string.postal_code);
    }

    /**
     * Caller-supplied labels; a label passed as null or empty means that state leaves the current
     * text unchanged.
     */
    public LocationUIController(TextView displayView, ProgressBar progressBar, String noLocation, String currentLocation, String detecting, String postalCodeRequired) {
        this.displayView = displayView;
        this.progressBar = progressBar;
        this.locationLabel = noLocation;
        this.currentLocationLabel = currentLocation;
        this.detectingLabel = detecting;
        this.postalCodeLabel = postalCodeRequired;
    }

    /**
     * The cast requires the TextView's context to be a FragmentActivity. Any other context type
     * throws ClassCastException.
     */
    private FragmentActivity getActivity() {
        return (FragmentActivity) this.displayView.getContext();
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    @Override // ca.zalbezo.location.interfaces.LocationUIControllerInterface
    public void setInProgress(boolean progress) {
        // The flag is stored before the null check, so isInProgress reflects the last call even
        // when there is no progress bar.
        this.inProgress = progress;
        View progressBar = this.progressBar;
        if (progressBar == null) {
            return;
        }
        // INVISIBLE, not GONE, so the bar keeps its layout space while hidden.
        progressBar.setVisibility(progress ? View.VISIBLE : View.INVISIBLE);
    }

    private void setDisplayText(String text) {
        TextView textView = this.displayView;
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    @Override // ca.zalbezo.location.interfaces.LocationUIControllerInterface
    public void setLocationDisplayEditText(LocationUIControllerInterface.DisplayState state) {
        // Each state writes its label only when the label is non-empty. Otherwise the earlier text
        // stays, e.g. an empty detectingLabel leaves the previous text during Detecting. A null
        // state throws NullPointerException when the switch runs.
        switch (state) {
            case NoLocation:
                if (StringHelper.isNotEmpty(this.locationLabel)) {
                    setDisplayText(this.locationLabel);
                    return;
                }
                return;
            case CurrentLocation:
                if (StringHelper.isNotEmpty(this.currentLocationLabel)) {
                    setDisplayText(this.currentLocationLabel);
                    return;
                }
                return;
            case Detecting:
                if (StringHelper.isNotEmpty(this.detectingLabel)) {
                    setDisplayText(this.detectingLabel);
                    return;
                }
                return;
            case PostalCodeRequired:
                if (StringHelper.isNotEmpty(this.postalCodeLabel)) {
                    setDisplayText(this.postalCodeLabel);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // ca.zalbezo.location.interfaces.LocationUIControllerInterface
    public void setLocationDisplayEditText(SearchLocation location) {
        // Shows the place text as it is, with no empty-label fallback as in the DisplayState
        // overload.
        setDisplayText(location.getPlace());
    }
}
