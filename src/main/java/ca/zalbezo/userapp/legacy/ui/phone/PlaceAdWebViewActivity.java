package ca.zalbezo.userapp.legacy.ui.phone;

import ca.zalbezo.userapp.legacy.ui.fragment.PlaceAdWebViewFragment;

/**
 * The sell web view on its own screen: create or edit an ad, or the instant cash offer ("IsForIco").
 */
public class PlaceAdWebViewActivity extends WebViewActivity {

    @Override
    public void showWebViewFragment() {
        if (mFragment == null) {
            mFragment = PlaceAdWebViewFragment.newInstance(getIntent().getExtras());
        }
        super.showWebViewFragment();
    }
}
