/*
 * Shows a web fragment in a placeholder layout, with the "actionBarTitle" extra as the title when
 * it is non-empty and an action bar exists. showWebViewFragment is the override point: subclasses
 * set mFragment before calling it. A WebViewFragment built from all extras is created only when
 * none was set.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.fragment.WebViewFragment;
import ca.zalbezo.utils.StringHelper;

/**
 * Shows the web page given as "WEBURL" under the title given as "actionBarTitle".
 */
public class WebViewActivity extends BaseATAppCompatActivity {

    protected FragmentManager mFragmentManager;
    protected Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);
        String title = getIntent().getStringExtra("actionBarTitle");
        if (getSupportActionBar() != null && StringHelper.isNotEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        // Must be set before showWebViewFragment, which uses it.
        mFragmentManager = getSupportFragmentManager();
        showWebViewFragment();
    }

    public void showWebViewFragment() {
        if (mFragment == null) {
            mFragment = WebViewFragment.newInstance(getIntent().getExtras());
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // replace drops any fragment already in the placeholder.
        fragmentTransaction.replace(R.id.fragment_placeholder, mFragment);
        // commitNow attaches the fragment before onCreate returns.
        fragmentTransaction.commitNow();
    }
}
