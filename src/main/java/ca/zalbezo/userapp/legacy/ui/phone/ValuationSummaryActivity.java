/*
 * Hosts the valuation summary fragment and gives it, as its arguments, the bundle stored in the
 * intent under the fragment's ARG_KEY extra.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.valuation.summary.ValuationSummaryFragment;

public class ValuationSummaryActivity extends BaseATAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);

        // A restored fragment keeps its earlier arguments, so a fresh one is built only when the
        // container is empty. commitNow attaches it synchronously.
        if ((ValuationSummaryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) == null) {
            Fragment fragment = ValuationSummaryFragment.newInstance();
            fragment.setArguments(getIntent().getBundleExtra(ValuationSummaryFragment.ARG_KEY));
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_placeholder, fragment);
            transaction.commitNow();
        }
    }
}
