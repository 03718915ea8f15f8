/*
 * Lets the user edit the note on a vehicle passed in as "extra_vehicle", and always finishes with
 * RESULT_OK and a vehicle in the result intent. Back, the home item and the custom action bar icon
 * all go through warnUserDataIsUnsaved. It compares the trimmed text with the stored note and
 * either finishes at once or asks whether to save, discard or stay. Saving rejects HTML, starts an
 * asynchronous update through SSOUpdateVehicleController and only changes the vehicle's note and
 * saved flag when the callback reports success.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.controller.SSOUpdateVehicleController;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;

public class AddNoteActivity extends BaseATAppCompatActivity implements View.OnClickListener {

    private SSOUpdateVehicleController mSSOUpdateVehicleController;

    private EditText mAddNoteEditText;

    private ATVehicle mVehicle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            TraderApplication.setupActionBar(getResources(), actionBar, false, false);
            actionBar.setDisplayShowTitleEnabled(true);
            LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflator.inflate(R.layout.action_bar_edit_mode, null);
            TextView title = (TextView) v.findViewById(R.id.actionBarText);
            title.setText(getString(R.string.notes));
            v.findViewById(R.id.actionBarIcon).setOnClickListener(this);
            // The mask covers custom view, title and home, but only custom is set, so the inflated
            // title and icon replace the standard title and home affordance.
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_CUSTOM,
                    ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setCustomView(v);
        }

        mAddNoteEditText = (EditText) findViewById(R.id.addNoteEditText);
        Intent intent = getIntent();
        if (null != intent) {
            // retrieve the vehicle holding the note
            Bundle extras = intent.getExtras();
            if (null != extras) {
                // The edit box starts with the vehicle's current note, so unsavedDataExist
                // compares against that original value.
                mVehicle = Api33Kt.serializable(extras, "extra_vehicle", ATVehicle.class);
            }
            mAddNoteEditText.setText(mVehicle.getNote());
        }


        // Focus and keyboard come up on open because editing is the screen's only task.
        requestNoteEditTextFocusAndShowKeyboard();
        handleBackPressed();

    }

    /**
     * Every exit path passes through here, including "don't save", which passes the unchanged
     * vehicle back so the caller always gets a vehicle.
     */
    private void finishAddNoteWithUpdatedVehicle(ATVehicle updatedVehicle) {
        Intent update = new Intent();
        update.putExtra("extra_vehicle", updatedVehicle);
        setResult(Activity.RESULT_OK, update);
        finish();
    }

    private void handleBackPressed() {
        ApplicationUtils.handleBackPressed(this, this::warnUserDataIsUnsaved);
    }

    private void requestNoteEditTextFocusAndShowKeyboard() {
        mAddNoteEditText.requestFocus();
        AndroidUtils.showKeyboard(this, mAddNoteEditText);
    }

    /**
     * A null or empty stored note counts as "", so opening a note-less vehicle and leaving the
     * field blank or spaces-only is not treated as a change.
     */
    private boolean unsavedDataExist() {
        String newNotes = mAddNoteEditText.getText().toString().trim();
        String oldNotes = "";
        if (mVehicle != null && !StringHelper.isEmpty(mVehicle.getNote())) {
            oldNotes = mVehicle.getNote();
        }
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_sso", "AddNoteActivity unsavedDataExist: \nnewNotes: " + newNotes +
                    "\noldNotes: " + oldNotes);
        }
        return !oldNotes.equals(newNotes);
    }

    private void warnUserDataIsUnsaved() {
        // With no change the activity finishes quietly; with a change the user picks Save, Cancel
        // or Don't save.
        if (unsavedDataExist()) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(ca.zalbezo.utils.android.R.string.warning);
            builder1.setMessage(ATApp.getApp().getResources().getString(R.string.unsaved_confirmation));
            builder1.setCancelable(true);
            builder1.setPositiveButton(
                    R.string.save,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            saveNotes();
                        }

                    });
            // A null listener only dismisses the dialog, leaving the user in the editor with the
            // text intact.
            builder1.setNeutralButton(ca.zalbezo.utils.android.R.string.cancel, null);
            builder1.setNegativeButton(
                    R.string.dont_save,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finishAddNoteWithUpdatedVehicle(mVehicle);
                        }
                    });

            builder1.show();
        } else {
            finishAddNoteWithUpdatedVehicle(mVehicle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("AlwaysShowAction")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Save is added in code with SHOW_AS_ACTION_ALWAYS, which is why the lint warning is
        // suppressed above.
        menu.add(1, R.id.menu_ad_detail_add_note_save, 0, ATApp.getApp().getResources().getString(R.string.save)).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            warnUserDataIsUnsaved();
            return true;
        }
        if (itemId == R.id.menu_ad_detail_add_note_save) {
            // Pressing Save with nothing changed finishes without any network call.
            if (unsavedDataExist()) {
                saveNotes();
            } else {
                finishAddNoteWithUpdatedVehicle(mVehicle);
            }
            // The keyboard is hidden in both branches because saveNotes returns before the update
            // completes, so the screen may stay visible.
            AndroidUtils.requestHideKeyboard(this, mAddNoteEditText);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void saveNotes() {
        final String notes = mAddNoteEditText.getText().toString().trim();
        // Text matching the HTML pattern is refused with a toast and nothing is sent.
        if (StringValidator.isValidPattern(notes, StringValidator.FieldFormat.html)) {
            AndroidUtils.showToastInCenter(this, R.string.found_html_in_note, Toast.LENGTH_SHORT);
            return;
        }
        UpdateVehicleController.Listener callBack = updateResult -> {
            // A non-null result is treated as a failure: the activity stays open with the user's
            // text, and mVehicle is left untouched.
            if (updateResult != null) {
                // on error just hide the keyboard
                AndroidUtils.requestHideKeyboard(this, mAddNoteEditText);
            } else {
                // The vehicle is only changed after a successful update, so the returned vehicle
                // matches what the server accepted.
                mVehicle.setIsSaved(1); // set to be saved
                mVehicle.setNote(notes);
                AndroidUtils.showToastInCenter(this, R.string.saved, Toast.LENGTH_SHORT);
                finishAddNoteWithUpdatedVehicle(mVehicle);
            }
        };


        mSSOUpdateVehicleController = new SSOUpdateVehicleController(
                this,
                mVehicle,
                callBack,
                notes,
                true);

        mSSOUpdateVehicleController.startUpdateVehicleAsyncTask(
                UpdateVehicleController.UpdateAction.MyGarageSave);

        // The analytics event is sent as soon as the update starts, whatever its outcome.
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ClickVdpCtaAddNote(AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())));
    }

    @Override
    public void onClick(View v) {
        // Only the custom action bar icon is wired to this listener, and it behaves like back.
        int i = v.getId();
        if (i == R.id.actionBarIcon) {
            warnUserDataIsUnsaved();
        }
    }
}
