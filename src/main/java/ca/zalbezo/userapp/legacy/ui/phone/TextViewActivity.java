/*
 * Shows a simple screen whose action bar title and body text come from the launching intent's
 * "actionBarTitle" and "textViewText" extras, with one always-visible close action that finishes
 * the activity. Each extra is optional: if it is absent or empty, the layout's default stays in
 * place.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.utils.StringHelper;

public class TextViewActivity extends BaseATAppCompatActivity {

    // ##################################################################################################
    // Life Cycle Stuff
    // ##################################################################################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, because Android refuses
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_text_view);

        if (getSupportActionBar() != null) {
            TraderApplication.setupActionBar(getResources(),
                    getSupportActionBar(), false, false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // Turns off the progress spinner that the feature request enables, but only when an
            // action bar exists.
            setProgressBarIndeterminateVisibility(false);

            final String actionBarTitle = getIntent().getStringExtra("actionBarTitle");
            if (StringHelper.isNotEmpty(actionBarTitle)) {
                getSupportActionBar().setTitle(actionBarTitle);
            }
        }

        final String textViewText = getIntent().getStringExtra("textViewText");

        if (StringHelper.isNotEmpty(textViewText)) {
            ((TextView) findViewById(R.id.text_view)).setText(textViewText);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the item in group 1 at order 0. Its id is the one onOptionsItemSelected checks, so
        // changing one without the other stops the close button from working.
        final MenuItem mi = menu.add(1, R.id.menu_webview_close, 0, ATApp.getApp().getResources().getString(ca.zalbezo.utils.android.R.string.close));
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mi.setIcon(R.drawable.ic_action_close_light);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuId = item.getItemId();
        if (menuId == R.id.menu_webview_close) {
            finish();
            return true;
        }
        // Any other item, such as home or up, is left to the base class.
        return super.onOptionsItemSelected(item);
    }

}
