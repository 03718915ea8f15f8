/*
 * Standard banner ad row of the search results. Each item builds its own BannerAdController for
 * the search result screen with the DEAC banner sizes. Each bind passes it, together with the
 * shared banner cache, to AdBannerViewHolder.onBind.
 */
package ca.zalbezo.userapp.srp.sectiondata.ads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.srp.BaseSrpSectionItem
import ca.zalbezo.userapp.srp.SrpViewType

class AdBannerSectionItem(
    private val bannerCache: SearchResultBannerAdController
) : BaseSrpSectionItem(SrpViewType.BANNER_AD) {

    /**
     * Built once per item, so every rebind of this item reuses the same controller.
     */
    private val bannerAdController = BannerAdController(
        DFPAdHelper.BannerAdLocation.SEARCH_RESULT_SCREEN, *DFPAdHelper.getDEACBannerAdSizes()
    )

    override fun createViewHolder(parent: ViewGroup) = AdBannerViewHolder(parent)

    /**
     * The cast throws ClassCastException if a holder of another type is passed in.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as AdBannerViewHolder).onBind(bannerCache, bannerAdController)
    }
}
