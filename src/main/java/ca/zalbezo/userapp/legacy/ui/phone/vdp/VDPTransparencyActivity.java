/*
 * Hosts a VDPTransparencyFragment in a placeholder layout. It reuses the fragment the manager
 * already holds under FRAGMENT_TAG, for example after recreation, and otherwise builds one from
 * the launching intent's extras. Permission results go to Salesforce first and then to the
 * PermissionManager singleton, with default handling as the fallback.
 */
package ca.zalbezo.userapp.legacy.ui.phone.vdp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce;
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment;
import ca.zalbezo.utils.PermissionManager;

public class VDPTransparencyActivity extends BaseATAppCompatActivity {

	private static final String FRAGMENT_TAG = "VDPTransparencyFragment";

	private FragmentManager mFragmentManager;
	private VDPTransparencyFragment mVDPTransparencyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment_placeholder);

		mFragmentManager = getSupportFragmentManager();
		Fragment transparencyFragment = mFragmentManager.findFragmentByTag(FRAGMENT_TAG);
		// The instanceof check also rejects null, so a first launch takes the else branch and adds
		// the fragment.
		if(transparencyFragment instanceof VDPTransparencyFragment) {
			mVDPTransparencyFragment = (VDPTransparencyFragment)transparencyFragment;
		} else {
			showVDPTransparencyFragment();
		}

		TraderApplication.setupActionBar(getResources(), getSupportActionBar(), true, true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsList, @NonNull int[] grantResults) {
		Salesforce.onPermissionsResult(permissionsList);
		// The superclass handling runs only when PermissionManager returns false for this request.
		if (!PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissionsList, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissionsList, grantResults);
		}
	}

	public void showVDPTransparencyFragment() {
		// A new fragment is built only when none is held and the intent carries extras; that
		// bundle gets IsUserVisible set to true before newInstance receives it.
		if(null == mVDPTransparencyFragment && null != getIntent() && null != getIntent().getExtras()) {
			Bundle extras = getIntent().getExtras();
			extras.putBoolean("IsUserVisible", true);
			mVDPTransparencyFragment = VDPTransparencyFragment.newInstance(extras);
		}
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_placeholder, mVDPTransparencyFragment, FRAGMENT_TAG);
		// commitNow applies the replacement synchronously, so the fragment is attached before
		// onCreate goes on to set up the action bar.
		fragmentTransaction.commitNow();
	}

}
