/*
 * Binds a news feed ad row. On the first bind it creates an AdController from the holder's
 * context, using a config built from the news feed controller's width, height and key-value
 * bundle. Every bind then passes that controller, with the shared banner cache, to the holder's
 * onBind.
 */
package ca.zalbezo.userapp.srp.sectiondata.ads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig
import ca.zalbezo.userapp.legacy.ui.controller.adsutils.AdRequestConfigs
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultNewsFeedController
import ca.zalbezo.userapp.srp.BaseSrpSectionItem
import ca.zalbezo.userapp.srp.SrpViewType

class AdNewsfeedSectionItem(
    private val bannerAdController: SearchResultBannerAdController,
    private val mSearchResultNewsFeedController: SearchResultNewsFeedController
) : BaseSrpSectionItem(SrpViewType.NEWS_FEED) {

    /**
     * Null until the first bind. Because the item holds it, it outlives any single holder and
     * stays after recycling.
     */
    private var adController: AdController? = null

    /**
     * Width, height and bundle are read only when the controller is first created. Later changes
     * on the news feed controller do not reach an existing AdController.
     */
    private fun buildAdRequestConfig(): AdRequestBuilderConfig {
        val adWidth = mSearchResultNewsFeedController.adWidth
        val adHeight = mSearchResultNewsFeedController.adHeight
        val adBundleKvp = mSearchResultNewsFeedController.adBundle

        return AdRequestConfigs.buildNewsFeedConfig(adWidth, adHeight, adBundleKvp)
    }

    override fun createViewHolder(parent: ViewGroup) = AdNewsfeedViewHolder(parent)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder as AdNewsfeedViewHolder) {
            if (adController == null) {
                // Uses the context of whichever holder is bound first.
                adController = AdController.fromContext(itemView.context, buildAdRequestConfig())
            }
            adController?.run {
                onBind(
                    bannerCache = bannerAdController,
                    adController = this@run
                )
            }
        }
    }
}
