/*
 * Lists linked accounts taken from the view model the provider picks for this activity. The
 * container is hidden when there are none, and one row per account is inflated into the list. Each
 * row's button runs an UNLINK task for that account. An error result shows a centred long toast;
 * any other result hides the row.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.os.Bundle
import android.view.View
import android.widget.Toast
import ca.zalbezo.userapp.databinding.ActivitySsoAdvancedSettingsBinding
import ca.zalbezo.userapp.databinding.ViewSsoLinkedAccountBinding
import ca.zalbezo.userapp.legacy.network.asyntasks.SSOAccountAsynTask
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity
import ca.zalbezo.utils.AndroidUtils

/** Lists the accounts linked to the signed-in user, each with a button that unlinks it. */
class SSOAdvancedSettingsActivity : BaseATAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySsoAdvancedSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once on creation; rows are not rebuilt later.
        val accounts = SSOAccountProfileViewModelProvider().get(this).getLinkedAccountsList(this)
        binding.ssoAdvancedSettingsLinkedAccountsContainerLinearLayout.visibility =
            if (accounts.isEmpty()) View.GONE else View.VISIBLE
        accounts.forEach { account ->
            val row = ViewSsoLinkedAccountBinding.inflate(layoutInflater, binding.ssoAdvancedSettingsLinkedAccountsListLinearLayout, true)
            row.ssoLinkedAccountTextView.text = account
            row.ssoLinkedAccountButton.setText(ca.zalbezo.userapp.R.string.unlink)
            row.ssoLinkedAccountButton.setOnClickListener {
                SSOAccountAsynTask(this, SSOAccountAsynTask.SSOAccountTask.UNLINK) { result ->
                    if (result != null && result.hasError()) {
                        AndroidUtils.showToastInCenter(this, result.errorMessage, Toast.LENGTH_LONG)
                    } else {
                        // The row is hidden, not removed; the container stays visible even when
                        // every row is hidden.
                        row.root.visibility = View.GONE
                    }
                }.execute(account)
            }
        }
    }
}
