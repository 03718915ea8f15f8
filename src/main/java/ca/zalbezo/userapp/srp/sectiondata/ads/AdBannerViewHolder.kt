package ca.zalbezo.userapp.srp.sectiondata.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.userapp.databinding.ViewBannerAdLayoutBinding
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController
import java.lang.ref.WeakReference

class AdBannerViewHolder(
    parent: ViewGroup,
    private val binding: ViewBannerAdLayoutBinding = ViewBannerAdLayoutBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    private fun loadBannerAd(
        bannerCache: SearchResultBannerAdController,
        adController: BannerAdController
    ) {
        adController.setContentURL(bannerCache.contentUrl)
        if (binding.bannerAdContainer.parent !== binding.bannerAdLayout) {
            showCachedAdView(binding.bannerAdContainer)
        }
        // load the ad into the container if needed
        adController.loadAdIfNecessary(binding.bannerAdContainer, bannerCache.newsFeedParameter, null)
        // set the state of the bannerAds based on visibility
        adController.setBannerAdCallback(this::onBannerVisibilityChanged)
        // The container is cached weakly by adapter position, so a later bind at the same position
        // can reuse it unless it was collected.
        bannerCache.adViewCache.put(absoluteAdapterPosition, WeakReference(binding.bannerAdContainer))
        // increment the position count of the news feed parameter
        bannerCache.newsFeedParameter.incrementPositionCount()
    }

    /**
     * The callback value is applied straight as a View visibility constant to both the title and
     * the layout.
     */
    private fun onBannerVisibilityChanged(i: Int, adController: AdController) {
        binding.bannerAdTitle.visibility = i
        binding.bannerAdLayout.visibility = i
    }

    private fun showCachedAdView(cachedView: View) {
        (cachedView as ViewGroup).run {
            // A view can have only one parent, so it is detached first; adding it while attached
            // would throw.
            parent?.let {
                (it as ViewGroup).removeView(this)
            }
            binding.bannerAdLayout.removeAllViews()
            binding.bannerAdLayout.addView(this)
        }
    }

    /**
     * A cached container that is still alive is reattached; otherwise a fresh ad is loaded and
     * cached.
     */
    fun onBind(
        bannerCache: SearchResultBannerAdController,
        bannerAdController: BannerAdController
    ) {
        (bannerCache.adViewCache[absoluteAdapterPosition] as WeakReference<*>?)?.get()
            ?.let {
                showCachedAdView(it as View)
            } ?: run {
            loadBannerAd(bannerCache, bannerAdController)
        }
        // The controller is recorded on every bind, including cache hits, so repeated binds add it
        // again; a banner that loaded nothing has none.
        bannerAdController.adController?.let { bannerCache.adControllers.add(it) }
    }
}
