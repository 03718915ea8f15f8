/*
 * Holds one ad detail response that Gson builds by reflection, matching each JSON key named in
 * @SerializedName to a property. Every property is nullable because keys absent from the JSON stay
 * null. Properties typed Any? receive Gson's generic values, such as maps, lists, doubles, strings
 * or booleans. The "Province" key lands in provinceRaw as an unparsed string. Nested objects such
 * as CarProof, DealerInfo and SpecInfo are filled by the same key matching.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdDetail(
	@SerializedName("CarProof")
	val carProof: CarProof?,
	@SerializedName("ConditionalAnalysis")
	val conditionalAnalysis: ConditionalAnalysis?,
	@SerializedName("ContactInfo")
	val contactInfo: ContactInfo?,
	@SerializedName("Cpo")
	val cpo: Any?,
	@SerializedName("DealerInfo")
	val dealerInfo: DealerInfo?,
	@SerializedName("Description")
	val description: String?,
	@SerializedName("Diagnostics")
	val diagnostics: Any?,
	@SerializedName("Features")
	val features: List<String>?,
	@SerializedName("FinanceInfo")
	val financeInfo: FinanceInfo?,
	@SerializedName("FinanceInfoV2")
	val financeInfoV2: FinanceInfoV2?,
	@SerializedName("ForeignId")
	val foreignId: String?,
	@SerializedName("FuelEconomy")
	val fuelEconomy: FuelEconomy?,
	@SerializedName("Hero")
	val hero: AdDetailHero?,
	@SerializedName("HighlyRated")
	val highlyRated: Any?,
	@SerializedName("IsPassengerVehicle")
	val isPassengerVehicle: Boolean?,
	@SerializedName("ListingHistory")
	val listingHistory: ListingHistory?,
	@SerializedName("Media")
	val media: AdDetailMedia?,
	@SerializedName("MobialReviewSummary")
	val mobialReviewSummary: Any?,
	@SerializedName("NewCarPricingInfo")
	val newCarPricingInfo: Any?,
	@SerializedName("OlympusDealer")
	val olympusDealer: Boolean?,
	@SerializedName("Options")
	val options: Any?,
	@SerializedName("Permissions")
	val permissions: AdDetailPermissions?,
	@SerializedName("PriceAnalysis")
	val priceAnalysis: PriceAnalysis?,
	@SerializedName("Province")
	val provinceRaw: String?,
	@SerializedName("ReviewSummary")
	val reviewSummary: Any?,
	@SerializedName("SimilarVehicles")
	val similarVehicles: Any?,
	@SerializedName("SourceId")
	val sourceId: Int?,
	@SerializedName("SpecInfo")
	val specInfo: SpecInfo?,
	@SerializedName("SubPrime")
	val subPrime: Any?,
	@SerializedName("TestDriveRewardOffer")
	val testDriveRewardOffer: Any?,
	@SerializedName("UpSells")
	val upSells: List<UpSell>?,
	@SerializedName("WarrantyDescription")
	val warrantyDescription: Any?
)
