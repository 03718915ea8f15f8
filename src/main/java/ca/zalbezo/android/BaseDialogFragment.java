/*
 * DialogFragment base that keeps the New Relic trace given through TraceFieldInterface, and can
 * tell whether a dialog with the shared tag is already showing.
 */
package ca.zalbezo.android;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class BaseDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * Every subclass shares this tag, the simple name of DialogFragment itself.
     */
    public static final String TAG = DialogFragment.class.getSimpleName();
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    private boolean getOverrideArgument() {
        return (getArguments() != null && getArguments().getBoolean("ArgumentOverride", false));
    }

    protected boolean isDialogFragmentShowing(FragmentManager fm) {
        Fragment dialogFragment = fm.findFragmentByTag(TAG);
        if (dialogFragment == null) {
            return false;
        }

        // A found fragment counts as showing when it is visible, or when this fragment's arguments
        // lack ArgumentOverride set to true.
        return dialogFragment.isVisible() || !getOverrideArgument();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
