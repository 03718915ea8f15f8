/*
 * Changes the password from the old, new and confirm fields when the Save action is chosen. If the
 * new and confirm values differ, a toast shows and no request is sent. Otherwise a CHANGE_PASSWORD
 * task carries the old and new passwords. Unless its result reports an error, a success toast
 * shows and the screen closes.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.databinding.ActivitySsoChangePasswordBinding
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.network.asyntasks.SSOAccountAsynTask
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity
import ca.zalbezo.userapp.model.sso.SSOChangePassword
import ca.zalbezo.utils.AndroidUtils

/** Changes the signed-in organic account's password through the legacy SSO API; Save sends it. */
class SSOChangePasswordActivity : BaseATAppCompatActivity() {

    /**
     * Set in onCreate, before any menu item can be chosen.
     */
    private lateinit var binding: ActivitySsoChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ssoChangePasswordTermsOfUseTextView.setOnClickListener { AppHelper.startTermsOfUseWebViewActivity(this) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.FIRST, R.id.menu_sso_password_change_done, 0, R.string.save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Returning true makes the menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, such as home, gets the default handling.
        if (item.itemId != R.id.menu_sso_password_change_done) return super.onOptionsItemSelected(item)
        val newPassword = binding.ssoChangePasswordNewPasswordEditText.text.toString()
        // Only equality is checked: two empty fields pass and are sent.
        if (newPassword != binding.ssoChangePasswordConfirmPasswordEditText.text.toString()) {
            AndroidUtils.showToastInCenter(this, R.string.error_password_mismatch, Toast.LENGTH_SHORT)
            // The tap is consumed even though nothing is sent.
            return true
        }
        SSOAccountAsynTask(this, SSOAccountAsynTask.SSOAccountTask.CHANGE_PASSWORD) { result ->
            if (result != null && result.hasError()) {
                AndroidUtils.showToastInCenter(this, result.errorMessage, Toast.LENGTH_LONG)
            } else {
                AndroidUtils.showToastInCenter(this, R.string.change_password_successful, Toast.LENGTH_SHORT)
                finish()
            }
        }.execute(SSOChangePassword(binding.ssoChangePasswordOldPasswordEditText.text.toString(), newPassword))
        return true
    }
}
