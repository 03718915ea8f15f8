/*
 * Builds the ordered list of recycler sections shown on a vehicle detail page from one ATVehicle,
 * the hosting VDPTransparencyFragment, its adapter and view model. generateSections walks a fixed
 * sequence of checks, and each passing check appends one section, so list order is display order.
 * Each check reads the vehicle's data, fragment state such as the dealer event ad status, similar
 * vehicles and search parameters, and the Config flags. Config flags are read once from remote
 * config and shared by every call. The dealer event part is split into generateDealerEventSection
 * so it can also be built on its own.
 */
package ca.zalbezo.userapp.vdp;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel;
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.deal_builder.ui.DealBuilderWidgetSection;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.payment_calculator.ui.views.PaymentCalculatorSection;
import ca.zalbezo.private_sell_listing.VdpInovatecWidgetSection;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.reserve_it.providers.ReserveItWidgetSectionProvider;
import ca.zalbezo.reserve_it.view.VdpReserveItWidgetSection;
import ca.zalbezo.try_before_you_buy.TBYBVehicle;
import ca.zalbezo.try_before_you_buy.VdpTbybWidgetSection;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.util.ContactInfoHelper;
import ca.zalbezo.userapp.legacy.util.DealerUpsellUtils;
import ca.zalbezo.userapp.model.newcar.NewCarPricingInfo;
import ca.zalbezo.userapp.model.newcar.VehicleHighlightPackage;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.transparency.ConditionAnalysis;
import ca.zalbezo.userapp.model.transparency.DealerEvent;
import ca.zalbezo.userapp.model.transparency.FeaturesAndOptions;
import ca.zalbezo.userapp.model.transparency.ListingHistory;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.transparency.SpecInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.Permissions;
import ca.zalbezo.userapp.modules.paymentcalculator.PaymentCalculatorStateLegacyKt;
import ca.zalbezo.userapp.tbyb.TBYBWebViewWithChatActivity;
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment;
import ca.zalbezo.userapp.vdp.sectiondata.InsuranceWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.PriceGraphWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.SimilarVehiclePeopleAlsoViewedWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpAdReportSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpBuyOnlineWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpConditionAnalysisWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpCpoWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpDealerEventDFPSectionItem;
import ca.zalbezo.userapp.vdp.sectiondata.VdpDealerEventSectionItem;
import ca.zalbezo.userapp.vdp.sectiondata.VdpDealerWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpDescriptionWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpDisclaimerWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpExpandableSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpFeatureAndOptionWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpFuelEconomyCityHighwaySectionItem;
import ca.zalbezo.userapp.vdp.sectiondata.VdpFuelEconomyYearlyFuelCostSectionItem;
import ca.zalbezo.userapp.vdp.sectiondata.VdpHeroWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpHighlightsWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpIcoWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpListingHistoryHeaderSectionItem;
import ca.zalbezo.userapp.vdp.sectiondata.VdpListingHistorySectionItem;
import ca.zalbezo.userapp.vdp.sectiondata.VdpMreSaveSearchWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpOwnerReviewSummarySection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpPricingSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpSpecsWidgetSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpSubprimeSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpTakeNoteSection;
import ca.zalbezo.userapp.vdp.sectiondata.VdpWarrantyDetailsSectionItem;
import ca.zalbezo.userapp.vdp.viewmodel.VdpTransparencyViewModel;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection;
import ca.zalbezo.vehicledetails.domain.utils.InsuranceEligibility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Stateless helper; every member is static, and the only shared state is the flags held in Config.
 */
public class VdpSectionListGenerator {

    /**
     * Both the reserve-it section and the TBYB section hold the fragment through a WeakReference,
     * so a section kept by the adapter does not keep the fragment reachable. Analytics vehicle and
     * listing location are mapped fresh from the vehicle on each call.
     */
    private static VdpReserveItWidgetSection createReserveItSection(ATVehicle vehicle, Fragment fragment) {
        return ReserveItWidgetSectionProvider.INSTANCE.getReserveItWidgetSection(
                VdpViewType.RESERVE_IT,
                2,
                new WeakReference<>(fragment),
                vehicle.toVehicleId(),
                AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation())
        );
    }

    /**
     * Callback body for the TBYB section. It opens the TBYB web view activity on the given
     * activity with the prepared TBYBVehicle. Listing location and analytics vehicle passed to the
     * activity are mapped again from the captured vehicle.
     */
    private static void startTryBeforeYouBuy(ATVehicle vehicle, Activity activity, TBYBVehicle tbybVehicle, AnalyticsListingLocation listingLocation, AnalyticsVehicleModel analyticsVehicleModel) {
        TBYBWebViewWithChatActivity.Companion.startTryBeforeYouByActivity(
                activity,
                tbybVehicle,
                AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation()),
                AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle)
        );
    }

    //region Dealer event
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static AbstractVdpRecyclerSection generateDealerEventSection(@NonNull VDPTransparencyFragment fragment,
                                                                        @NonNull ATVehicle vehicle,
                                                                        @NonNull VdpSectionRecyclerViewAdapter adapter) {
        // Stays null, and null is returned, when the DFP ad is not wanted and
        // DealerEvent.isDealerEventEnabled rejects the vehicle; callers must handle a null result.
        VdpExpandableSection dealerEventSection = null;

        // create dealer event one, which corresponds to the backend data
        if (!fragment.shouldShowDealerEventDFPAd() && DealerEvent.isDealerEventEnabled(vehicle)) {
            // getDealerInfo() is dereferenced without a check here; isDealerEventEnabled passing
            // is what this line relies on for a non-null dealer info and event.
            DealerEvent dealerEvent = vehicle.getDealerInfo().getDealerEvent();
            dealerEventSection = new VdpExpandableSection(vehicle, adapter, VdpViewType.DEALER_EVENT_HEADER);
            dealerEventSection.setTitle(dealerEvent.getTitle(), "vdp_dealer_event_title");
            dealerEventSection.setShouldRememberStateChange(false);
            dealerEventSection.addItem(new VdpDealerEventSectionItem(vehicle));
        }

        // Replace the dealer event section with the DFP one if there is a flag indicating so.
        if (fragment.shouldShowDealerEventDFPAd()) {
            // When the DFP flag is set, the first block was skipped by its own negated check, so
            // this branch always builds the section from scratch rather than replacing a backend
            // one.
            dealerEventSection = new VdpExpandableSection(vehicle, adapter, VdpViewType.DEALER_EVENT_HEADER);
            // Both variants use the same tracking key "vdp_dealer_event_title"; only the visible
            // title differs, taken from resources here instead of the event.
            dealerEventSection.setTitle(ATApp.getApp().getString(R.string.vdp_dealer_event_dfp_title), "vdp_dealer_event_title");
            dealerEventSection.setShouldRememberStateChange(false);
            // The DFP item takes the fragment's ad controller, so the ad shown comes from that
            // controller rather than from vehicle.getDealerInfo().
            dealerEventSection.addItem(new VdpDealerEventDFPSectionItem(vehicle, fragment.getDealerEventAdController()));

            ATLog.d(VdpSectionListGenerator.class.getSimpleName(), "DFP dealer event section added.");
        }

        // Result is the DFP section, the backend section, or null, never both.
        return dealerEventSection;
    }
    //endregion

    public static ArrayList<AbstractVdpRecyclerSection> generateSections(@NonNull VDPTransparencyFragment fragment,
                                                                         @NonNull ATVehicle vehicle,
                                                                         @NonNull VdpSectionRecyclerViewAdapter adapter,
                                                                         @NonNull VdpTransparencyViewModel viewModel,
                                                                         boolean showReserveWithTbybOffers) {
        // Sections are appended in display order; moving an if-block moves that section on screen.
        ArrayList<AbstractVdpRecyclerSection> sections = new ArrayList<>();

        // Hero is unconditional and always first.
        sections.add(new VdpHeroWidgetSection(vehicle, viewModel, fragment));

        // Private-seller finance widget appears only when the remote flag is on and the vehicle is
        // a private listing.
        if (Config.isPrivateFinanceWidgetEnabled() && vehicle.isPrivate()) {
            if (fragment != null) {
                sections.add(new VdpInovatecWidgetSection(
                    VdpViewType.INOVATEC_FINANCE,
                    2,
                    fragment.getParentFragmentManager(),
                    vehicle.getYear(),
                    vehicle.getMake(),
                    vehicle.getModel(),
                    vehicle.getTrim(),
                    vehicle.getMileage(),
                    vehicle.getPrice(),
                    vehicle.getMainImageUrl(),
                    vehicle.getAdId(),
                    vehicle.getCategory().toOriginalString(),
                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation())
                ));
            }
        }

        // TBYB / Deal Builder / Reserve It section
        String googleClientId = AnalyticsIdentifiersService.INSTANCE.getGaClientId();
        // TBYB needs the digital retail flag, TBYB on the vehicle and a non-empty digital retail
        // URL. If any fails, the else-if may show Deal Builder instead, so at most one of the two
        // is added.
        if (Config.isDigitalRetailEnabled() && vehicle.hasTryBeforeYouBuyEnabled() && fragment != null && !StringHelper.isEmpty(vehicle.getDigitalRetailUrl())) {
            // Chat group id comes from remote config and is passed into TBYBVehicle with the GA
            // client id read just above.
            String chatGroupID = RemoteConfigFeature.TBYBWebViewFeature.INSTANCE.getChatGroupId();
            // Display title is locale-dependent: toMMTYString when AndroidUtils.isFrench() is
            // true, otherwise toYMMTString. Contact name and email come from ContactInfoHelper at
            // build time.
            TBYBVehicle tbybVehicle =
                new TBYBVehicle(
                    vehicle.getAdId(),
                    vehicle.getDealerForeignId(),
                    vehicle.getMainImageUrl(),
                    vehicle.getYear(),
                    vehicle.getMake(),
                    vehicle.getModel(),
                    AndroidUtils.isFrench() ? vehicle.toMMTYString() : vehicle.toYMMTString(),
                    ContactInfoHelper.getDisplayName(),
                    ContactInfoHelper.getEmail(),
                    chatGroupID,
                    googleClientId,
                    null
                );
            // First lambda opens the TBYB activity; the second reuses the fragment's Deal Builder
            // dialog.
            sections.add(
                new VdpTbybWidgetSection(
                    (activity, vehicleParam, listingLocation, analyticsVehicleModel) ->
                        startTryBeforeYouBuy(vehicle, activity, vehicleParam, listingLocation, analyticsVehicleModel),
                    fragment::showDealBuilderWebViewDialog,
                    tbybVehicle,
                    VdpViewType.TBYB_SECTION,
                    2,
                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation()),
                    vehicle.hasMoneyBackGuarantee(),
                    new WeakReference<>(fragment),
                    vehicle.toVehicleId()
                )
            );
        } else if (fragment != null && Config.isDealBuilderEligible(vehicle)) {
            // Reached only when the TBYB branch failed. isDealBuilderEligible also requires a
            // non-empty digital retail URL, so a vehicle with no URL gets neither widget.
            sections.add(
                new DealBuilderWidgetSection(
                    VdpViewType.MOTO_COMMERCE,
                    2,
                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation()),
                    fragment::showDealBuilderWebViewDialog
                )
            );
        }
        //The reserve it section should be displayed if the feature toggle is enabled on the vehicle object and the foreign ID is not null.
        // OR
        //If it has TBYB and reserving with TBYB offers is requested
        if ((vehicle.isReserveItEnabled() && vehicle.getForeignID() != null && !vehicle.hasTryBeforeYouBuyEnabled()) ||
            showReserveWithTbybOffers && vehicle.hasTryBeforeYouBuyEnabled() && vehicle.getForeignID() != null) {
            // Ordering of the two clauses: && binds tighter than ||. Example: reserve-it enabled,
            // foreign ID set, TBYB off means the first clause passes. With TBYB on, the section is
            // added only when showReserveWithTbybOffers is true and the foreign ID is set,
            // whatever isReserveItEnabled says.
            sections.add(createReserveItSection(vehicle, fragment));
        }

        // Payment calculator section
        FinanceCalculatorDataV2 financeCalculatorDataV2 = vehicle.getFinanceCalculatorDataV2();
        // Computed independently of the TBYB branch. Example: TBYB and Deal Builder flags both on
        // with a URL set: the TBYB widget is shown, and this is still true, so the payment
        // calculator below is suppressed.
        boolean dealBuilderEligible = Config.isDealBuilderEligible(vehicle);

        // All conditions must hold: V2 finance data present, dealer (not private) listing,
        // personal-vehicle category, not Deal Builder eligible, and ad tracking info present. At
        // least one of the Finance or Lease incentive infos must also be non-null.
        if (financeCalculatorDataV2 != null && !vehicle.isPrivate() && vehicle.getCategory().isPersonalVehicle() && !dealBuilderEligible
            && fragment.getAdTrackingInfo() != null &&
            (financeCalculatorDataV2.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Finance) != null ||
                financeCalculatorDataV2.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Lease) != null)) {
            // Calculator state is built once here from context, vehicle, ad tracking info and the
            // V2 finance data.
            sections.add(new PaymentCalculatorSection(
                VdpViewType.FINANCE_CALCULATOR,
                2,
                fragment,
                PaymentCalculatorStateLegacyKt.makePaymentCalculatorState(fragment.getContext(), vehicle, fragment.getAdTrackingInfo(), vehicle.getFinanceCalculatorDataV2())
            ));
        }

        if (vehicle.getSubPrime() != null) {
            sections.add(new VdpSubprimeSection(vehicle, fragment));
        }

        // Pricing section
        if (NewCarPricingInfo.shouldShowVdpPricingSection(vehicle)) {
            sections.add(new VdpPricingSection(vehicle));
        }

        // ICO section
        if (vehicle.isICOEnabled()) {
            // getActivity() is passed straight through and may be null if the fragment is detached
            // when sections are built.
            sections.add(new VdpIcoWidgetSection(fragment.getActivity(), vehicle, fragment));
        }

        // Description Section
        if (StringHelper.isNotEmpty(vehicle.adText())) {
            sections.add(new VdpDescriptionWidgetSection(ATApp.getApp(), vehicle, VdpViewType.DESCRIPTION, adapter, fragment));
        }

        // Vehicle Highlights section
        if (NewCarPricingInfo.hasNewCarVehicleHighlightsData(vehicle)) {
            // hasNewCarVehicleHighlightsData is checked first, yet pricing info and its package
            // list are still null- and size-checked, so an empty list adds nothing.
            NewCarPricingInfo newCarPricingInfo = vehicle.getNewCarPricingInfo();
            if (newCarPricingInfo != null) {
                ArrayList<VehicleHighlightPackage> vehicleHighlightPackages = newCarPricingInfo.getVehicleHighlightPackages();
                if (vehicleHighlightPackages != null && vehicleHighlightPackages.size() > 0) {
                    sections.add(new VdpHighlightsWidgetSection(ATApp.getApp(), vehicle, VdpViewType.VEHICLE_HIGHLIGHT, adapter, fragment));
                }
            }
        }

        // Show a Buy Online widget if digital retail is enabled and the vehicle has digital retail and TBYB turned on
        if (Config.isDigitalRetailEnabled() && vehicle.hasDigitalRetail() && vehicle.hasTryBeforeYouBuyEnabled()) {
            // Separate from the TBYB widget above: needs hasDigitalRetail() rather than a
            // non-empty digital retail URL, so both or either may appear.
            sections.add(new VdpBuyOnlineWidgetSection(vehicle));
        }

        // PCW section
        PriceAnalysis priceAnalysis = vehicle.getPriceAnalysis();
        // Price graph needs price analysis with simple graph data available; analysis alone is not
        // enough.
        if (priceAnalysis != null && priceAnalysis.isSimpleGraphDataAvailable()) {
            sections.add(new PriceGraphWidgetSection(fragment, vehicle));
        }

        // Vehicle Features and Options section
        //NCNewCar is excluded from FeaturesOption.
        FeaturesAndOptions featuresAndOptions = vehicle.getFeaturesAndOptions();
        // New-car listings that DealerUpsellUtils.isNCNewCar flags are skipped. Otherwise the
        // section needs a non-null FeaturesAndOptions whose list is non-empty.
        if (!DealerUpsellUtils.isNCNewCar(vehicle) && featuresAndOptions != null
            && (featuresAndOptions.getFeatureAndOptionList().size() > 0 || featuresAndOptions.getFeatureAndOptionList().size() > 0)) {
            sections.add(new VdpFeatureAndOptionWidgetSection(ATApp.getApp(), vehicle, VdpViewType.FEATURES_AND_OPTIONS, adapter, fragment));
        }

        // Get insurance price section
        if (InsuranceEligibility.Companion.getInstance().isEligible(vehicle.getProvinceEnum(), vehicle.getCategory())) {
            // Eligibility is decided by province and category through the shared
            // InsuranceEligibility instance.
            sections.add(new InsuranceWidgetSection(vehicle, fragment));
        }

        // Vehicle Specs section
        SpecInfo specInfo = vehicle.getSpecInfo();
        // getSpecifications() is called on a non-null SpecInfo and its size must be above zero.
        if (specInfo != null && specInfo.getSpecifications().size() > 0) {
            sections.add(new VdpSpecsWidgetSection(ATApp.getApp(), vehicle, VdpViewType.SPECIFICATION_HEADER, adapter, fragment));
        }

        // Vehicle Condition Analysis section
        ConditionAnalysis conditionAnalysis = vehicle.getConditionAnalysis();
        Permissions permissions = vehicle.getPermissions();
        // Needs transparency permission, a condition analysis, and at least one of the odometer or
        // options flags. Example: permission on, odometer shown and options hidden still adds the
        // section.
        if (permissions != null && permissions.isEnableTransparency() && conditionAnalysis != null
            && (conditionAnalysis.isShowOdometer() || conditionAnalysis.isShowOptions())) {
            sections.add(new VdpConditionAnalysisWidgetSection(vehicle, VdpViewType.CONDITION_ANALYSIS_ODOMOTER, fragment));
        }

        // Fuel economy section
        if (vehicle.getFuelEconomy() != null) {
            // Fuel economy always gets both the city/highway item and the yearly fuel cost item
            // when fuel economy data exists.
            VdpExpandableSection fuelEconomySection = new VdpExpandableSection(vehicle, adapter, VdpViewType.FUEL_ECONOMY_HEADER);
            fuelEconomySection.setTitle(ATApp.getApp().getString(R.string.vdp_fuel_economy_section_title), "vdp_fuel_economy_section_title");
            fuelEconomySection.addItem(new VdpFuelEconomyCityHighwaySectionItem(vehicle));
            fuelEconomySection.addItem(new VdpFuelEconomyYearlyFuelCostSectionItem(vehicle));

            sections.add(fuelEconomySection);
        }

        // CPO Section
        if (vehicle.getCertifiedPreOwned() != null) {
            sections.add(new VdpCpoWidgetSection(vehicle, VdpViewType.CERTIFIED_PRE_OWNED_HEADER));
        }

        // Listing history section
        ListingHistory listingHistory = vehicle.getListingHistory();
        if (listingHistory != null) {
            // Listing history header item is added whenever history exists; the price history row
            // is added only for a non-empty price history list.
            VdpExpandableSection priceListingSection = new VdpExpandableSection(vehicle, adapter, VdpViewType.LISTING_HISTORY_HEADER);
            priceListingSection.setTitle(ATApp.getApp().getString(R.string.vdp_price_listing_section_title), "vdp_price_listing_section_title");
            priceListingSection.addItem(new VdpListingHistoryHeaderSectionItem(vehicle));

            if (listingHistory.getPriceHistory() != null && listingHistory.getPriceHistory().size() > 0) {
                priceListingSection.addItem(new VdpListingHistorySectionItem(vehicle));
            }
            sections.add(priceListingSection);
        }

        // Warranty details if available
        if (!vehicle.isPrivate() && StringHelper.isNotEmpty(vehicle.getWarrantyDetails())) {
            // Warranty section is for dealer listings only; private listings are skipped even with
            // warranty text.
            VdpExpandableSection section = new VdpExpandableSection(vehicle, adapter, VdpViewType.WARRANTY_DETAILS_HEADER);
            section.setTitle(ATApp.getApp().getString(R.string.vdp_warranty_details_title), "vdp_warranty_details_title");
            section.addItem(new VdpWarrantyDetailsSectionItem(vehicle));
            sections.add(section);
        }

        // Contact details section
        if (vehicle.getDealerInfo() != null) {
            // Contact section keys on dealer info alone and uses the fragment's ad location, not
            // the vehicle's.
            sections.add(new VdpDealerWidgetSection(fragment.getActivity(), vehicle, fragment.getAdLocation(), fragment));
        }

        // Dealer event Section
        if (fragment.getIsDealerEventDFPAdLoadedOrFailed()) {
            // Once the DFP ad has loaded or failed, the real dealer event section is built; a null
            // result adds nothing.
            AbstractVdpRecyclerSection section = generateDealerEventSection(fragment, vehicle, adapter);
            if (section != null) sections.add(section);
        } else {
            // Before the ad settles, a header with the DFP title and no items is added, so a
            // dealer event slot is present even when generateDealerEventSection would later return
            // null.
            VdpExpandableSection dealerEventSection = new VdpExpandableSection(vehicle, adapter, VdpViewType.DEALER_EVENT_HEADER);
            dealerEventSection.setTitle(ATApp.getApp().getString(R.string.vdp_dealer_event_dfp_title), "vdp_dealer_event_title");
            sections.add(dealerEventSection);
        }

        // Buyer Ad Report
        if (vehicle.isPrivate()) {
            // Ad report is for private listings only.
            sections.add(new VdpAdReportSection(vehicle, fragment));
        }

        // Owner review summary section
        sections.add(new VdpOwnerReviewSummarySection(vehicle, fragment));

        // Take a Note Section
        sections.add(new VdpTakeNoteSection(vehicle, fragment));

        // Similar vehicle section
        if (fragment.getSimilarVehicleControllerV2() != null && fragment.shouldShowSimilarVehicles() && fragment.getSimilarVehicleControllerV2().hasSimilarVehicle()) {
            // getSimilarVehicleControllerV2() is checked for null first, so the later
            // hasSimilarVehicle() call cannot hit a null controller. The section also needs
            // shouldShowSimilarVehicles().
            sections.add(new SimilarVehiclePeopleAlsoViewedWidgetSection(vehicle, VdpViewType.SIMILAR_VEHICLE, fragment.getSimilarVehicleControllerV2()));
        }

        // Save-Search Section
        SearchParameters searchParameters = fragment.getSearchParameters();
        // Save-search is shown when there are no search parameters, or when the search does not
        // span multiple make/models.
        if (searchParameters == null || !searchParameters.hasMultipleMakeModel()) {
            sections.add(new VdpMreSaveSearchWidgetSection(vehicle, fragment, fragment));
        }

        // VDP Disclaimer Section
        sections.add(new VdpDisclaimerWidgetSection(vehicle));
        // Owner review, take note and disclaimer are always present, with the disclaimer last.
        return sections;
    }

    //region Config

    /**
     * Synchronously initializes configuration values for the VdpSectionListGenerator.
     */
    public static class Config {

        /**
         * Each flag is read once, when Config is first initialized, and then stays fixed; later
         * remote config changes are not seen until the class is loaded again.
         */
        private static final boolean dealBuilderEnabled = RemoteConfigFeature.DealBuilder.INSTANCE.isEnabled();

        private static final boolean digitalRetailEnabled = RemoteConfigFeature.DigitalRetailEnabled.INSTANCE.isEnabled();

        /**
         * Together with vehicle.isPrivate() this gates the private finance widget.
         */
        private static final boolean privateFinanceWidgetEnabled = RemoteConfigFeature.PrivateFinanceWidget.INSTANCE.isEnabled();

        //region Virtual packages initialization
        public static final boolean IsVirtualPackagesEnabled = RemoteConfigFeature.VirtualPackages.INSTANCE.isEnabled();
        //endregion

        private Config() {
        }

        /**
         * Package-private getters expose the cached flags to generateSections.
         */
        static boolean isDigitalRetailEnabled() {
            return digitalRetailEnabled;
        }

        static boolean isPrivateFinanceWidgetEnabled() {
            return privateFinanceWidgetEnabled;
        }

        /**
         * Eligibility currently comes down entirely to the Deal Builder flag plus a digital retail
         * URL.
         */
        static boolean isDealBuilderEligible(@NonNull ATVehicle vehicle) {
            return Config.isDealBuilderEnabledWithUrl(vehicle);
        }

        /**
         * Example: flag on and URL empty gives doNotShowDealBuilder true and a result of false.
         * Flag on and URL set gives true. Flag off always gives false.
         */
        private static boolean isDealBuilderEnabledWithUrl(@NonNull ATVehicle vehicle) {
            boolean doNotShowDealBuilder = StringHelper.isEmpty(vehicle.getDigitalRetailUrl());
            return dealBuilderEnabled && !doNotShowDealBuilder;
        }
    }

//endregion
}
