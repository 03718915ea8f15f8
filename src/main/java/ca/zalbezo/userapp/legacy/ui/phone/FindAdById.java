/*
 * Looks up a single vehicle from the server by a foreign id and a source id typed into two fields.
 * A clear button resets the fields. At most one LoadSingleVehicleFromServerAsyncTask is kept in
 * mLoadItemDetailTask: a new lookup cancels the previous live one, and pausing the screen cancels
 * it too.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.asyntasks.LoadSingleVehicleFromServerAsyncTask;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.utils.AndroidUtils;

public class FindAdById extends BaseATAppCompatActivity
        implements View.OnClickListener {

    /**
     * Holds the latest lookup task so it can be cancelled when a new one starts or the screen
     * pauses.
     */
    private LoadSingleVehicleFromServerAsyncTask mLoadItemDetailTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_ad_id);

        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("Find Ad by Id");
        }

        Button findAdById = (Button) findViewById(R.id.debug_ad_find_by_id_btn);
        findAdById.setOnClickListener(this);
        Button clearFields = (Button) findViewById(R.id.debug_clear_fields);
        clearFields.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home just finishes, because this screen returns no result.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadAdById(String foreignId, String srcId) {
        // Any still-running lookup is cancelled before its reference is overwritten, so only one
        // lookup is active at a time.
        if (ATAsyncTask.isTaskAlive(mLoadItemDetailTask)) {
            mLoadItemDetailTask.cancel(false);
        }
        mLoadItemDetailTask = new LoadSingleVehicleFromServerAsyncTask(this, AdLocationHelper.AdLocation.NOT_SPECIFIED);
        // The task receives the foreign id first and the source id second.
        String[] params = {foreignId, srcId};
        mLoadItemDetailTask.execute(params);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.debug_ad_find_by_id_btn) {
            EditText foreignId_et = (EditText) findViewById(R.id.debug_foreign_id);
            EditText sourceId_et = (EditText) findViewById(R.id.debug_src_id);

            String foreignIdString = foreignId_et.getText().toString();
            String sourceIdString = sourceId_et.getText().toString();

            // Blank or whitespace-only input is rejected, but values that pass are sent untrimmed.
            if (sourceIdString.trim().isEmpty() || foreignIdString.trim().isEmpty()) {
                AndroidUtils.showToast(this, "Invalid ID(s)", Toast.LENGTH_LONG);
                return;
            }

            loadAdById(foreignIdString, sourceIdString);


        } else if (i == R.id.debug_clear_fields) {
            EditText foreignId_et = (EditText) findViewById(R.id.debug_foreign_id);
            EditText sourceId_et = (EditText) findViewById(R.id.debug_src_id);
            // Clearing puts the source field back to "5" rather than empty, while the foreign id
            // field is emptied.
            sourceId_et.setText("5");
            foreignId_et.setText("");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // A lookup in flight is cancelled when the screen pauses, so it does not continue after
        // the user leaves.
        if (ATAsyncTask.isTaskAlive(mLoadItemDetailTask)) {
            mLoadItemDetailTask.cancel(false);
        }
    }
}
