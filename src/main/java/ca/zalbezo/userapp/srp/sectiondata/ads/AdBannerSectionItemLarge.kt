/*
 * Large banner ad row of the search results. It matches the standard banner row except that its
 * BannerAdController uses the SRP large banner sizes. Each bind hands the controller and the
 * shared banner cache to AdBannerViewHolder.onBind.
 */
package ca.zalbezo.userapp.srp.sectiondata.ads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.srp.BaseSrpSectionItem
import ca.zalbezo.userapp.srp.SrpViewType

class AdBannerSectionItemLarge(
    private val bannerCache: SearchResultBannerAdController
) : BaseSrpSectionItem(SrpViewType.SRP_LARGE_BANNER_AD) {

    /**
     * Created once per item and reused on every bind of this item.
     */
    private val bannerAdController = BannerAdController(
        DFPAdHelper.BannerAdLocation.SEARCH_RESULT_SCREEN, *DFPAdHelper.getSrpLargeBannerAdSizes()
    )

    override fun createViewHolder(parent: ViewGroup) = AdBannerViewHolder(parent)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as AdBannerViewHolder).onBind(bannerCache, bannerAdController)
    }
}
