package ca.zalbezo.userapp.valuation.form;

import androidx.fragment.app.Fragment;

/**
 * The valuation form: year, make, model, trim and the rest, then the estimate.
 */
public class ValuationFormFragment extends Fragment {

    public static ValuationFormFragment newInstance() {
        return new ValuationFormFragment();
    }
}
