/*
 * Hosts the valuation form fragment in a placeholder container, creating and adding it only when
 * that container holds no fragment yet.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.valuation.form.ValuationFormFragment;

public class ValuationFormActivity extends BaseATAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);

        ValuationFormFragment fragment = (ValuationFormFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        // After recreation the restored fragment is found here, so dropping this check would stack
        // a second form on top. commitNow attaches the new one before onCreate returns.
        if (fragment == null) {
            fragment = ValuationFormFragment.newInstance();
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_placeholder, fragment);
            transaction.commitNow();
        }
    }
}
