package ca.zalbezo.userapp.valuation.summary;

import androidx.fragment.app.Fragment;

/**
 * The valuation's estimates and summary; its arguments come from the form under ARG_KEY.
 */
public class ValuationSummaryFragment extends Fragment {

    public static final String ARG_KEY = "ValuationSummaryArgs";

    public static ValuationSummaryFragment newInstance() {
        return new ValuationSummaryFragment();
    }
}
