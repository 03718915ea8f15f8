/*
 * A compound layout that inflates a price-alert switch and a push-alert switch into itself, and
 * keeps the push switch tied to the price switch. Turning the price switch on shows the push
 * switch and turns it on; turning it off hides the push switch. Callers pick the price switch's
 * description with setAlertFlags and read both switch states through the getters.
 */
package ca.zalbezo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ca.zalbezo.ui.databinding.UiAlertViewBinding
import ca.zalbezo.utils.android.R

class PriceDropAlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToRoot true, so the switches become children of this layout. It is
     * declared before init because the listener set up there needs it.
     */
    private val binding =
        UiAlertViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The push alert switch is only offered while the price alert switch is on
        binding.switchPriceAlert.setListener { isOn ->
            if (isOn) {
                binding.switchPushAlert.visibility = View.VISIBLE
                // Each time the price switch turns on, the push switch is forced back on, whatever
                // state it was left in.
                binding.switchPushAlert.setSwitchOn(true)
                binding.switchPushAlert.setDescription(context.getString(R.string.mre_subscription_dialog_notification))
            } else {
                binding.switchPushAlert.visibility = View.GONE
            }
        }
    }

    val priceAlertSwitchContentDescription: String get() = binding.switchPriceAlert.getDescription()
    val switchPriceAlertView : SwitchView get() = binding.switchPriceAlert
    val switchPushAlertView : SwitchView get() = binding.switchPushAlert
    val isAlertSwitchOn : Boolean get() = binding.switchPriceAlert.isSwitchOn()
    val isPushSwitchOn : Boolean get() = binding.switchPushAlert.isSwitchOn()

    fun setAlertFlags(isPriceAlert : Boolean, isSavedSearch : Boolean, isFromSRP : Boolean) {
        // When both flags are true, the container and both switches are hidden and the description
        // is left unchanged.
        if (isPriceAlert && isSavedSearch) {
            binding.alertContainer.visibility = View.GONE
            binding.switchPriceAlert.isVisible = false
            binding.switchPushAlert.isVisible = false
        } else {
            // The conditions are checked in order and the first match wins. For example,
            // isPriceAlert true, isSavedSearch false and isFromSRP true fails the first two and
            // picks pricedropalert_text. The else branch is reached only when isFromSRP is the one
            // true flag.
            binding.switchPriceAlert.setDescription(when {
                !isPriceAlert && !isSavedSearch && !isFromSRP -> context.getString(R.string.price_drop_similar_search_text)
                isPriceAlert && !isSavedSearch && !isFromSRP -> context.getString(R.string.saved_search_new_listings_text)
                isPriceAlert -> context.getString(R.string.pricedropalert_text)
                isSavedSearch -> context.getString(R.string.savesearch_text)
                else -> context.getString(R.string.not_pricedropalert_savesearch_text)
            })
        }
    }
}
