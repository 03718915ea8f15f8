/*
 * Shows SubprimeWebViewFragment in place of the parent's web view fragment, reusing the parent's
 * fragment field and manager.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.fragment.SubprimeWebViewFragment;

public class SubprimeWebViewActivity extends WebViewActivity {

    @Override
    public void showWebViewFragment() {
        if (mFragment == null) {
            mFragment = SubprimeWebViewFragment.newInstance(getIntent().getExtras());
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, mFragment);
        // commitNow applies the replacement synchronously, before this method returns.
        fragmentTransaction.commitNow();
    }

}
