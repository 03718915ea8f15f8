/*
 * Shows a banner ad in a list row. If the weak reference cached for this adapter position still
 * holds a view, that view is moved into the row; otherwise the row's container is handed to the
 * AdController to refresh and is cached. The cache and controller list live on the shared
 * SearchResultBannerAdController.
 */
package ca.zalbezo.userapp.srp.sectiondata.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.userapp.databinding.ViewBannerAdLayoutBinding
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController
import java.lang.ref.WeakReference

class AdNewsfeedViewHolder(
    parent: ViewGroup,
    private val binding: ViewBannerAdLayoutBinding = ViewBannerAdLayoutBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(bannerCache: SearchResultBannerAdController, adController: AdController) {
        //How we determine if the view is already initialized
        bannerCache.adViewCache[absoluteAdapterPosition]?.get()?.also { adView ->
            showCachedView(adView)
        } ?: attachAd(bannerCache, adController)
        // Runs on both paths of the bind.
        bannerCache.adControllers.add(adController)
    }

    private fun showCachedView(cachedView: View) {
        val adView = cachedView as ViewGroup
        // A view can have only one parent and addView throws otherwise, so the cached view leaves
        // its old row first.
        val adParent = adView.parent
        if (adParent != null) {
            (adParent as ViewGroup).removeView(adView)
        }
        binding.bannerAdLayout.run {
            removeAllViews()
            addView(adView)
        }
    }

    private fun attachAd(bannerCache: SearchResultBannerAdController, adController: AdController) {
        binding.bannerAdLayout.run {
            val container = binding.bannerAdContainer
            // Only re-parents when the container isn't already the layout's child, as happens
            // after showCachedView.
            if (container.parent !== this) {
                (container.parent as? ViewGroup)?.removeView(container)
                removeAllViews()
                addView(container)
            }
        }
        binding.bannerAdContainer.also {
            adController.setParent(it)
            adController.refresh()
        }
        // Failure hides the title and the layout; success below shows both.
        adController.setOnFailure {
            binding.run {
                bannerAdTitle.isVisible = false
                bannerAdLayout.isVisible = false
            }
        }
        adController.setOnSuccess {
            binding.run {
                bannerAdTitle.isVisible = true
                bannerAdLayout.isVisible = true
            }
        }
        // Held weakly, so after collection get() returns null and the next bind at this position
        // attaches afresh.
        bannerCache.adViewCache[absoluteAdapterPosition] = WeakReference(binding.bannerAdContainer)
    }
}
