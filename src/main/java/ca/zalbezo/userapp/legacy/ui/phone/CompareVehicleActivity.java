/*
 * Hosts a single CompareVehicleFragment, built from the launching intent's extras, in a
 * placeholder layout. The back key first leaves the fragment's edit mode and closes the activity
 * only when it is not editing, while the home item always closes it.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.fragment.CompareVehicleFragment;

public class CompareVehicleActivity extends BaseATAppCompatActivity {

  private FragmentManager mFragmentManager;
  private CompareVehicleFragment mCompareVehicleFrag;

  @Override
  public void onBackPressed() {
    if (mCompareVehicleFrag != null && mCompareVehicleFrag.isInEditMode()) {
      mCompareVehicleFrag.toggleEditFragment();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must come before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_placeholder);

    mFragmentManager = this.getFragmentManager();
    showCompareVehicleFragment();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home: {
      finish();
      return true;
    }

    default:
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Handles transition to {@link CompareVehicleFragment}.
   */
  public void showCompareVehicleFragment() {
    // Keeps one fragment instance, so repeated calls reuse it instead of building a new one from
    // the extras.
    if (mCompareVehicleFrag == null) {
      mCompareVehicleFrag = CompareVehicleFragment.newInstance(getIntent().getExtras());
    }

    FragmentTransaction ft = mFragmentManager.beginTransaction();
    ft.replace(R.id.fragment_placeholder, mCompareVehicleFrag);
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    ft.commit();

    // Runs the commit immediately, so the fragment is attached when this method returns rather
    // than on a later pass of the main thread.
    mFragmentManager.executePendingTransactions();
  }
}
