/*
 * A promo widget item that can carry an ad controller, null by default.
 */
package ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata

import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem

class BannerPromoWidgetItem(var adController: AdController? = null) : PromoWidgetItem()
