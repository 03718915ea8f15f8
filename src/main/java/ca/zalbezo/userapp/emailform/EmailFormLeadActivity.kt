package ca.zalbezo.userapp.emailform

import android.os.Bundle
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity

/**
 * The email form about a vehicle; its [EmailFormConfig] comes as "EmailFormValues".
 */
class EmailFormLeadActivity : BaseATAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_placeholder)
    }
}
