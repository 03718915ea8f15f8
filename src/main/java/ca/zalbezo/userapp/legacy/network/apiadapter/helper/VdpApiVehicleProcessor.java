/*
 * Copies the detail sections of a vehicle-detail JSON response onto an existing ATVehicle. Each
 * section is built by its model's own factory, and a result is applied only when it is non-null,
 * so a missing section leaves the vehicle's current value in place. The finance calculator layout
 * is derived from the vehicle's private-seller flag and category, which this code reads but never
 * sets. The vehicle is marked complete once every section has been applied.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.helper;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.userapp.model.UpSell;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.newcar.NewCarPricingInfo;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSummary;
import ca.zalbezo.userapp.model.transparency.CertifiedPreOwned;
import ca.zalbezo.userapp.model.transparency.ConditionAnalysis;
import ca.zalbezo.userapp.model.transparency.FeaturesAndOptions;
import ca.zalbezo.userapp.model.transparency.FuelEconomy;
import ca.zalbezo.userapp.model.transparency.HeroItem;
import ca.zalbezo.userapp.model.transparency.ListingHistory;
import ca.zalbezo.userapp.model.transparency.Media;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.transparency.SpecInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.Permissions;
import ca.zalbezo.userapp.model.vehicle.SubPrime;
import ca.zalbezo.userapp.model.vehicle.VehiclePropName;
import ca.zalbezo.utils.StringHelper;

import org.json.JSONObject;

public class VdpApiVehicleProcessor {
    /**
     * json must be non-null because methods are called on it directly; vehicle.getCategory() must
     * also return a non-null value for the finance layout step.
     */
    public static void storeContentFromJson(JSONObject json, ATVehicle vehicle) {
        // isNull is true both for an absent key and for a JSON null, so the text is only
        // overwritten when the key holds a value.
        if (!json.isNull(VdpAdDetailKey.Description.name()))
            vehicle.setAdText(json.optString(VdpAdDetailKey.Description.name()));
        if (!json.isNull(VdpAdDetailKey.WarrantyDescription.name()))
            vehicle.setWarrantyDetails(json.optString(VdpAdDetailKey.WarrantyDescription.name()));


        // Permissions and Dealer receive the nested object under their own key, which
        // optJSONObject yields as null when absent, whereas most other factories receive the whole
        // json.
        Permissions permissions = Permissions.fromApiJson(json.optJSONObject(Permissions.PermissionsApiKey.Permissions.name()));
        if (permissions != null) {
            vehicle.setPermissions(permissions);
        }

        OwnerReviewSummary ownerReviewSummary = OwnerReviewSummary.fromJson(json);
        if (ownerReviewSummary != null) {
            vehicle.setOwnerReviewSummary(ownerReviewSummary);
        }

        Dealer dealer = Dealer.fromApiJson(json.optJSONObject(Dealer.DealerApiKey.DealerInfo.name()));
        if (dealer != null) {
            vehicle.setDealerInfo(dealer);
        }

        Media media = Media.fromJson(json);
        if (media != null) {
            vehicle.setMedia(media);
        }

        HeroItem heroItem = HeroItem.fromJson(json);
        if (heroItem != null) {
            vehicle.setHeroItem(heroItem);
        }

        FeaturesAndOptions featuresAndOptions = FeaturesAndOptions.fromJson(json);
        if (featuresAndOptions != null) {
            vehicle.setFeauresAndOptions(featuresAndOptions);
        }

        // Fills the object returned by getCarProof in place instead of setting a new one.
        vehicle.getCarProof().fromJson(json);

        FuelEconomy fuelEconomy = FuelEconomy.fromJson(json);
        if (fuelEconomy != null) {
            vehicle.setFuelEconomy(fuelEconomy);
        }

        ConditionAnalysis conditionAnalysis = ConditionAnalysis.fromJson(json);
        if (conditionAnalysis != null) {
            vehicle.setConditionAnalysis(conditionAnalysis);
        }

        ListingHistory listingHistory = ListingHistory.fromJson(json);
        if (listingHistory != null) {
            vehicle.setListingHistory(listingHistory);
        }

        PriceAnalysis priceAnalysis = PriceAnalysis.fromJson(json);
        if (priceAnalysis != null) {
            vehicle.setPriceAnalysis(priceAnalysis);
        }

        SpecInfo specInfo = SpecInfo.fromJson(json);
        if (specInfo != null) {
            vehicle.setSpecInfo(specInfo);
        }

        CertifiedPreOwned certifiedPreOwned = CertifiedPreOwned.fromJson(json);
        if (certifiedPreOwned != null) {
            vehicle.setCertifiedPreOwned(certifiedPreOwned);
        }

        // The layout depends on whether the seller is private and whether the category is a
        // personal vehicle; it and the app resources are passed to the V1 parser.
        FinanceCalculatorData.FinanceCalculatorUILayout financeCalculatorUILayout = FinanceCalculatorData.FinanceCalculatorUILayout.getUILayout(
                vehicle.isPrivate(),
                vehicle.getCategory().isPersonalVehicle());

        FinanceCalculatorData financeCalculatorData = FinanceCalculatorData.fromJson(json, financeCalculatorUILayout, ATApp.getApp().getResources());
        if (financeCalculatorData != null) {
            vehicle.setFinanceCalculatorData(financeCalculatorData);
        }

        // The V1 and V2 finance data are parsed independently, and each is set whenever it is
        // present.
        FinanceCalculatorDataV2 financeCalculatorDataV2 = FinanceCalculatorDataV2.Companion.fromJson(json);
        if (financeCalculatorDataV2 != null) {
            vehicle.setFinanceCalculatorDataV2(financeCalculatorDataV2);
        }

        NewCarPricingInfo newCarPricingInfo = NewCarPricingInfo.fromJson(json);
        if (newCarPricingInfo != null) {
            vehicle.setNewCarPricingInfo(newCarPricingInfo);
        }

        // SubPrime is attached only when both its URL and its text are non-empty, so a half-filled
        // block leaves the vehicle's previous value.
        SubPrime subPrime = new SubPrime();
        subPrime.fromJson(json);
        if (StringHelper.isNotEmpty(subPrime.getUrl()) && StringHelper.isNotEmpty(subPrime.getText())) {
            vehicle.setSubPrime(subPrime);
        }

        if (!json.isNull(VdpAdDetailKey.OlympusDealer.name())) {
            // Stored as a string property; a JSON true becomes "true".
            vehicle.addProperty(VehiclePropName.OLYMPUS_DEALER, json.optString(VdpAdDetailKey.OlympusDealer.name(), "false"));
        }

        String upsellKey = VdpAdDetailKey.UpSells.name();
        if (!json.isNull(upsellKey)) {
            // optJSONArray yields null when the value is not an array; UpSell.parseJson writes its
            // results directly onto the vehicle.
            UpSell.parseJson(json.optJSONArray(upsellKey), vehicle);
        }

        // Runs last, after every section has been applied.
        vehicle.setComplete();
    }

    /**
     * Constant names double as JSON keys through name(), so renaming a constant changes the key
     * being read.
     */
    public enum VdpAdDetailKey {
        Description, WarrantyDescription, OlympusDealer, UpSells
    }
}
