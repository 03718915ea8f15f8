/*
 * Builds and fills the rows of vehicle ad lists. The inflate methods create a swipeable row shell,
 * nest a content layout inside it, look up the child views once into a holder, and store that
 * holder as the row's tag. The fill methods later read the holder back from the tag and copy one
 * vehicle's title, price, mileage, distance, photos and badges into those views. Rows are
 * recycled, so each fill first clears the holder's non-view fields, the images and the price
 * views, and hides most badges before deciding which to show. Saved and compared state comes from
 * the saved-vehicle and compare RAM caches at fill time. findHolder lets a handler on a nested
 * child view walk up to the row's holder.
 */
package ca.zalbezo.userapp.legacy.ui.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.ui.utils.ImageLoader;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder.SavedVehicleResultViewHolder;
import ca.zalbezo.userapp.legacy.ui.helper.AdSummaryItemBadgesHelper;
import ca.zalbezo.userapp.legacy.ui.helper.FinanceCalculatorHelper;
import ca.zalbezo.userapp.legacy.ui.widget.AdListItemSwipeScrollView;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.DealerUpsellUtils;
import ca.zalbezo.userapp.legacy.util.MobileHLHelper;
import ca.zalbezo.userapp.legacy.util.PriceAnalsysisHelper;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.userapp.model.transparency.Media;
import ca.zalbezo.userapp.model.transparency.PriceAnalysis;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSummaryItemBuilder {

    /**
     * Screen width in dp at or above which the "NEW" label next to the contactless or
     * try-before-you-buy badge may appear. For example, 1440 px at density 3.0 gives 480 dp and
     * shows it, while 1080 px at density 2.625 gives about 411 dp and leaves it hidden.
     */
    private static final int NARROW_SCREEN_DP_THRESHOLD = 432;

    @Deprecated
    private static void bindSearchResultViews(SearchResultViewHolder holder, View view) {
        holder.itemContainer = (ViewGroup)view.findViewById(R.id.search_result_item_container);
        holder.mDetailContainerLeft = (ViewGroup)view.findViewById(R.id.detail_container_left);
        holder.mMainPhoto = (ImageView)view.findViewById(R.id.main_photo);
        holder.mMainPhotoContainer = view.findViewById(R.id.main_photo_container);
        holder.mPhotoCountContainer = view.findViewById(R.id.photo_count_container);
        holder.mPhotoCount = (TextView)view.findViewById(R.id.photo_count);
        holder.mTitle = (TextView)view.findViewById(R.id.title);
        holder.mDetailTextLeft = (TextView)view.findViewById(R.id.detail_text_left);
        holder.mDetailTextRight = (TextView)view.findViewById(R.id.detail_text_right);
        holder.mPrice = (TextView)view.findViewById(R.id.text_price);
        holder.mPricePromoLabel = (TextView)view.findViewById(R.id.price_promo_label);
        holder.mStrikeThroughPrice = (TextView)view.findViewById(R.id.text_original_price_strikethru_upsell);
        holder.mMsrpPriceFrame = (LinearLayout)view.findViewById(R.id.msrp_price_frame);
        holder.mMsrpPrice = (TextView)view.findViewById(R.id.text_msrp_price);
        holder.mSpsStrikethroughPrice = (TextView)view.findViewById(R.id.text_price_with_strikethrough);
        holder.mSavedVehicleIndicator = view.findViewById(R.id.saved_vehicle_indicator);
        holder.mNewVehicleIndicator = view.findViewById(R.id.text_new_vehicle_indicator);
        holder.mPrivateVehicleIndicator = view.findViewById(R.id.search_result_private_vehicle_indicator);
        holder.mSimilarVehiclesCount = (TextView)view.findViewById(R.id.search_result_similar_vehicle_count_text);
        holder.mFinanceCalculatorContainer = (ViewGroup)view.findViewById(R.id.search_result_finance_calculator_indicator);
        holder.mPaymentCalculatorBadge = (TextView)view.findViewById(R.id.payment_calculator_badge);
        holder.mVehicleContainer = (ViewGroup)view.findViewById(R.id.vehicle_container);
        holder.mOptionContainer = (ViewGroup)view.findViewById(R.id.list_item_options_container);
        holder.mSwipeScroll = (AdListItemSwipeScrollView)view.findViewById(R.id.swipe_scroll);
        holder.mMobileHLVehicleContainer = view.findViewById(R.id.detail_container_left_hl);
        holder.mMobileHLVehicleImage1 = (ImageView)view.findViewById(R.id.mobile_highlight_photo_1);
        holder.mMobileHLVehicleImage2 = (ImageView)view.findViewById(R.id.mobile_highlight_photo_2);
        holder.mDetailTextCarproof = (TextView)view.findViewById(R.id.detail_text_carproof);
        holder.mPlayVideoView = view.findViewById(R.id.search_result_view_play_video_image);
        holder.mFeaturedBanner = (LinearLayout)view.findViewById(R.id.featured_banner);
        holder.mFeaturedBannerText = (TextView)view.findViewById(R.id.great_price_treatment_vertical_text);
        holder.mFinancingOrMoneyBackGuaranteeBadge = (TextView)view.findViewById(R.id.financing_or_money_back_badge);
        holder.mContactlessOrTBYBBadge = (RelativeLayout) view.findViewById(R.id.contactless_or_tbyb_badge_section_layout);
        holder.mContactlessOrTBYBBadgeNewTextLabel = (TextView) view.findViewById(R.id.contactless_or_tbyb_badge_new_text);
        holder.mContactlessOrTBYBBadgeText = (TextView) view.findViewById(R.id.contactless_or_tbyb_badge_text);
        holder.mEditCheckBox = (CheckBox) view.findViewById(R.id.edit_checkbox);
        // The check box itself serves as the edit container, so setEditContainerWidth shows, hides
        // and resizes the check box directly.
        holder.mEditContainer = holder.mEditCheckBox;
        holder.mCompareVehicleIndicator = view.findViewById(R.id.compare_vehicle_indicator);
    }

    /**
     * Fills the title, the price, the right-hand mileage and distance text and the left
     * description. The price is blanked when showPrice is false, so a recycled row never keeps the
     * previous vehicle's price.
     */
    private static void bindTitlePriceAndDistance(Resources res, SearchResultViewHolder holder, ATVehicle vehicle, int selectedRadius, AdLocationHelper.AdLocation adLocation) {
        holder.mTitle.setText(vehicle.toYMMTString());

        if (vehicle.showPrice()) {
            holder.mPrice.setText(vehicle.getFormattedPrice());
        } else {
            holder.mPrice.setText("");
        }
        String distanceString = "";

        // Mileage is left out for new cars of either the NC or NPV kind, and for vehicles with no
        // mileage.
        if (!DealerUpsellUtils.isNCNewCar(vehicle) && !DealerUpsellUtils.isNPVNewCar(vehicle)
                && vehicle.hasMileage()) {
            distanceString = vehicle.getFormattedMileage() + " " + res.getString(R.string.km_lower_cased);
        }

        // In the My Garage saved-vehicle result list, the distance line is added only when the
        // distance is positive; in every other location it is always appended. For example,
        // mileage text M and distance text D give "M km\nD", while My Garage with distance 0.0
        // gives just "M km".
        boolean isMyGarageResultList = AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT.equals(adLocation);
        boolean hasValidDistance = vehicle.getDistance() > 0.0;
        if (!isMyGarageResultList || hasValidDistance) {
            if (StringHelper.isNotEmpty(distanceString)) {
                // The newline is added only when mileage text precedes it, so the distance never
                // starts with a blank line.
                distanceString += "\n";
            }
            distanceString += ATVehicleHelper.getVehicleDistanceString(vehicle, selectedRadius);
        }

        holder.mDetailTextRight.setText(distanceString);
        // GONE when both parts are empty, so the row collapses instead of keeping an empty gap.
        holder.mDetailTextRight.setVisibility(StringHelper.isNotEmpty(distanceString) ? View.VISIBLE : View.GONE);

        // Kept on the holder for this row; resetNoneUIMember clears it at the start of each full
        // fill.
        holder.mVehicleInfo = vehicle.toVehicleBasicInfo();

        fillDescriptionText(holder, vehicle);
    }

    /**
     * Binds a title-only row: price, detail texts and vehicle info are cleared. The photo count
     * goes INVISIBLE, so it keeps its space. The main photo and the badges are not touched here.
     */
    public static void bindSavedVehicleDataOnly(SearchResultViewHolder holder, String title) {
        holder.mTitle.setText(title);
        holder.mPrice.setText("");
        holder.mPhotoCountContainer.setVisibility(View.INVISIBLE);

        holder.mVehicleInfo = null;
        holder.mDetailTextLeft.setText("");
        holder.mDetailTextRight.setText("");
    }

    /** A saved vehicle row without its listing: the title only, never checked for compare. */
    public static void bindSavedVehicleDataOnly(SearchResultViewHolder holder, String title, int editContainerWidth) {
        // A width of 0 or less hides the edit container, as setEditContainerWidth describes.
        bindSavedVehicleDataOnly(holder, title);
        holder.mEditCheckBox.setChecked(false);
        holder.setEditContainerWidth(editContainerWidth);
    }

    /**
     * Builds the left detail text from category-specific fields. They are appended in the fixed
     * slot order description, drive, transmission, fuelType, engineSize, each followed by a space,
     * and empty ones are skipped. For Boats this gives length, then body style, then horse power.
     */
    private static void fillDescriptionText(SearchResultViewHolder holder, ATVehicle vehicle) {
        // This text is replaced below whenever the built string is non-empty; otherwise the view
        // is made invisible, so it is never seen on its own.
        holder.mDetailTextLeft.setText(vehicle.toDescString());

        String description = null;
        String drive = null;
        String transmission = null;
        String fuelType = null;
        String engineSize = null;
        // The local names fit cars only; for other categories they are ordering slots. For
        // Watercraft, for example, engine size goes first, then number of hours, then cooling
        // system.
        switch (vehicle.getCategory()) {
            case CarsTrucksSuvs:
                description = vehicle.getBodyStyle();
                drive = vehicle.getDrive();
                transmission = vehicle.getTransmission();
                fuelType = vehicle.getFuelType();
                engineSize = vehicle.getEngineSize();
                break;

            case MotorcyclesAtvs:
                description = vehicle.getBodyStyle();
                transmission = vehicle.getEngineSize();
                break;

            case Trailers:
                description = vehicle.getBodyStyle();
                transmission = vehicle.getStatus();
                break;

            case Boats:
                description = vehicle.getLengthWithUnitType();
                transmission = vehicle.getBodyStyle();
                engineSize = vehicle.getHorsePower();
                break;

            case HeavyTrucks:
                description = vehicle.getBodyStyle();
                transmission = vehicle.getTransmission();
                break;

            case Snowmobiles:
                description = vehicle.getEngineSize();
                break;

            case Watercraft:
                description = vehicle.getEngineSize();
                transmission = vehicle.getNumberOfHours();
                engineSize = vehicle.getCoolingSystem();
                break;

            case RVs:
                description = vehicle.getLengthWithUnitType();
                transmission = vehicle.getBodyStyle();
                break;

            case HeavyEquipment:
                description = vehicle.getBodyStyle();
                transmission = vehicle.getStatus();
                engineSize = vehicle.getNumberOfHours();
                break;

            case FarmEquipment:
                description = vehicle.getStatus();
                transmission = vehicle.getBodyStyle();
                engineSize = vehicle.getNumberOfHours();
                break;

            default:
                // An unknown category leaves every slot null, so only the CarProof line can
                // appear; the case is reported through TMGLog.
                description = transmission = engineSize = fuelType = drive = null;
                TMGLog.eLogErrorAndCrashInDev("at_data", "fill ad description is getting unknown vehicle category", false);
                break;
        }

        final StringBuilder descriptionString = new StringBuilder();

        if(!StringHelper.isEmpty(description)) {
            descriptionString.append(description);
            descriptionString.append(" ");
        }

        if(!StringHelper.isEmpty(drive)) {
            descriptionString.append(drive);
            descriptionString.append(" ");
        }

        if(!StringHelper.isEmpty(transmission)) {
            descriptionString.append(transmission);
            descriptionString.append(" ");
        }

        if(!StringHelper.isEmpty(fuelType)) {
            descriptionString.append(fuelType);
            descriptionString.append(" ");
        }

        if(!StringHelper.isEmpty(engineSize)) {
            descriptionString.append(engineSize);
            descriptionString.append(" ");
        }

        // Add carproof description text, if has one
        if (vehicle.getCarProofMode() != null && vehicle.getCarProofMode().isVisible()) {
            // The newline is added only when field text precedes it, e.g. "Sedan AWD " followed by
            // "\n" and the report string. The trailing space stays before the newline.
            descriptionString.append(StringHelper.isNotEmpty(descriptionString.toString()) ? "\n" : "");
            descriptionString.append(vehicle.getCarProof().getCarProofReportSrpString());
        }

        // With nothing at all to show, the view becomes INVISIBLE rather than GONE, so the row
        // keeps its layout height.
        if (descriptionString.length() > 0) {
            holder.mDetailTextLeft.setText(descriptionString.toString());
            holder.mDetailTextLeft.setVisibility(View.VISIBLE);
        } else {
            holder.mDetailTextLeft.setVisibility(View.INVISIBLE);
        }

    }

    @Deprecated
    public static void fillSummaryItemView(SectionType sectionType, Resources res, ATVehicle vehicle, View adView, View.OnClickListener clickHandler, AdLocationHelper.AdLocation adLocation, int selectedRadius ) {
        SearchResultViewHolder holder = (SearchResultViewHolder)adView.getTag();
        fillSummaryItemViewWithHolder(sectionType, holder, res, vehicle, adView, clickHandler, adLocation, selectedRadius);
    }

    /**
     * Fills a row of a list that can enter compare edit mode: its check box and compare indicator
     * show whether the vehicle is in compare, and the edit container takes the given width.
     */
    public static void fillSummaryItemView(SectionType sectionType, Resources res, ATVehicle vehicle, View adView, View.OnClickListener clickHandler, AdLocationHelper.AdLocation adLocation, int selectedRadius, int editContainerWidth) {
        // The full fill runs first, and the compare state is applied after it. The compare state
        // is read from CompareVehicleRamCache now, so later compare changes show only when the row
        // is filled again.
        fillSummaryItemView(sectionType, res, vehicle, adView, clickHandler, adLocation, selectedRadius);
        SearchResultViewHolder holder = (SearchResultViewHolder) adView.getTag();
        boolean compared = CompareVehicleRamCache.isCompareVehicle(vehicle);
        holder.mEditCheckBox.setChecked(compared);
        holder.mCompareVehicleIndicator.setVisibility(compared ? View.VISIBLE : View.GONE);
        holder.setEditContainerWidth(editContainerWidth);
    }

    @Deprecated
    public static void fillSummaryItemViewWithHolder(SectionType sectionType, SearchResultViewHolder holder, Resources res, ATVehicle vehicle, View adView, View.OnClickListener clickHandler, AdLocationHelper.AdLocation adLocation, int selectedRadius ) {
        // The click handler goes on the inner item container when the layout has one, else on the
        // whole row.
        if(holder.itemContainer != null) {
            holder.itemContainer.setOnClickListener(clickHandler);
        } else {
            adView.setOnClickListener(clickHandler);
        }

        // Clears the previous vehicle's info, upsell info and images before binding, so none of
        // them leaks into the recycled row.
        holder.resetNoneUIMember();
        resetSearchResultImageViews(holder);

        ((ViewGroup)adView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        bindTitlePriceAndDistance(res, holder, vehicle, selectedRadius, adLocation);

        adView.setClickable(true);
        Media media = vehicle.getMedia();

        updatePhotoCountBadge(sectionType, vehicle, holder);

        // Without media, the empty URL is passed to setImage together with the category's default
        // image resource.
        String photoUrl = "";
        if (media != null) {
            photoUrl = media.getMainPhotoUrl();
        }
        ImageView img = holder.mMainPhoto;

        setImage(img, photoUrl, true, vehicle.getCategory().getDefaultImgResId());
        
        if(SavedVehicleRamCache.isSavedVehicle(vehicle))  {

            holder.mSavedVehicleIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.mSavedVehicleIndicator.setVisibility(View.GONE);
        }

        // Null-checked because the holder may have no private indicator view.
        if (holder.mPrivateVehicleIndicator != null) {
            holder.mPrivateVehicleIndicator.setVisibility(vehicle.isPrivate() ? View.VISIBLE : View.GONE);
        }

        if(DealerUpsellUtils.isNCNewCar(vehicle) || DealerUpsellUtils.isNPVNewCar(vehicle)) {
            holder.mNewVehicleIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.mNewVehicleIndicator.setVisibility(View.GONE);
        }

        // Only regular search results get the highlight treatment and the finance calculator
        // indicator.
        if(AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT.equals(adLocation)) {
            applyMobileHighlightTreatment(holder, vehicle);
            setFinanceCalculatorDisplay(holder.mFinanceCalculatorContainer, res, vehicle);
        }

        // Saved-vehicle sections hide the CarProof line of the highlight container.
        if(isSavedVehicleSection(sectionType)) {
            holder.mDetailTextCarproof.setVisibility(View.GONE);
        }

        // Show the strike-through price only when the MSRP price is not displayed.
        //
        if(!applyMsrpPriceIfDisplayed(res, holder, vehicle)) {
            // Runs only after applyMsrpPriceIfDisplayed has reset every price view, including this
            // one. Calling it before would let the reset hide the strike-through again.
            updateStrikeThroughPrice(holder.mStrikeThroughPrice, vehicle);
        }

        setAdViewedIndicatorVisibility(adView, vehicle);

        if(AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT.equals(adLocation) || AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT.equals(adLocation)) {
            // The similar-vehicles count appears only in regular search results and My Garage
            // saved results; other locations hide it.
            setSimilarVehiclesCount(holder.mSimilarVehiclesCount, res, vehicle);
        } else {
            holder.mSimilarVehiclesCount.setVisibility(View.GONE);
        }

        // Both are hidden first, so at most one of try-before-you-buy and contactless is shown,
        // with try-before-you-buy checked first. The NEW label stays hidden unless a show method
        // turns it on.
        holder.mContactlessOrTBYBBadge.setVisibility(View.GONE);
        holder.mContactlessOrTBYBBadgeNewTextLabel.setVisibility(View.GONE);

        if (AdSummaryItemBadgesHelper.INSTANCE.shouldShowTryBeforeYouBuyBadge(vehicle)) {
            showTryBeforeYouBuyBadge(holder, res);
        } else if (AdSummaryItemBadgesHelper.INSTANCE.shouldShowContactlessBadge(vehicle)) {
            showContactlessBadge(holder, res);
        }

        // Money Back Guarantee takes priority over Easy Financing
        holder.mFinancingOrMoneyBackGuaranteeBadge.setVisibility(View.GONE);
        // Either badge also hides the finance calculator container, so the two do not appear
        // together.
        if (AdSummaryItemBadgesHelper.INSTANCE.shouldShowMoneyBackGuaranteeBadge(vehicle)) {
            showMoneyBackGuaranteeBadge(holder);
        } else if (AdSummaryItemBadgesHelper.INSTANCE.shouldShowEasyFinancingBadge(vehicle)) {
            showEasyFinancingBadge(holder, vehicle);
        }

        // Payment Caculator badge is definitely its own thing separated from above mentioned badges.
        // Use different fields and views.
        //
        showPaymentCalculatorBadge(holder, vehicle);

        // INVISIBLE rather than GONE, so the banner keeps its space even when no pricing analysis
        // applies.
        holder.mFeaturedBanner.setVisibility(View.INVISIBLE);

        if(adLocation == AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT) {
            // The property is upper-cased and matched against the PriceZone constant names. A
            // value that matches no name throws IllegalArgumentException, which is caught and
            // logged, leaving priceZone null and the banner hidden.
            String pricingAnalCondition = vehicle.getProperty("pricinganalysiscondition");
            String pricingAnalText = null;
            PriceAnalysis.PriceZone priceZone = null;

            try {
                priceZone = PriceAnalysis.PriceZone.valueOf(pricingAnalCondition.toUpperCase());
                pricingAnalText = PriceAnalsysisHelper.getSRPPricingAnalysisConditionText(priceZone);
            } catch (IllegalArgumentException e) {
                ATLog.v(AdSummaryItemBuilder.class.getSimpleName(), "fillSummaryItemViewWithHolder: " + e.getMessage());
            }

            // The banner is shown only when a zone parsed and its text is non-empty. The text is
            // rendered from HTML in white on a background color chosen for the zone.
            if (priceZone != null && StringHelper.isNotEmpty(pricingAnalText)) {
                holder.mFeaturedBanner.setVisibility(View.VISIBLE);
                holder.mFeaturedBannerText.setTextColor(AndroidUtils.getColor(adView.getContext(), ca.zalbezo.utils.android.R.color.white));
                holder.mFeaturedBannerText.setText(Html.fromHtml(pricingAnalText));
                holder.mFeaturedBanner.setBackgroundColor(AndroidUtils.getColor(adView.getContext(), PriceAnalsysisHelper.getPriceAnalysisBadgeColor(priceZone)));
            }
        }
    }

    @Deprecated
    public static void fillTopAdView(Resources res, ATVehicle vehicle, View adView, Drawable backgroundDrawable, View.OnClickListener clickHandler) {
        adView.setClickable(true);
        adView.findViewById(R.id.swipe_scroll_root_child).setBackground(backgroundDrawable);
        TopAdViewHolder holder = (TopAdViewHolder) adView.getTag();

        if (holder.itemContainer != null) {
            holder.itemContainer.setOnClickListener(clickHandler);
        } else {
            adView.setOnClickListener(clickHandler);
        }

        // Clears the old bitmap before the new image load, so the recycled row shows no stale
        // photo.
        clearMainPhoto(holder);

        int totalNumberOfPhotos = vehicle.getTotalPhotoCount();
        // The count badge appears only for a positive photo count; unlike search rows, no section
        // type is checked here.
        if (totalNumberOfPhotos > 0) {
            holder.mPhotoCountContainer.setVisibility(View.VISIBLE);
            holder.mPhotoCount.setText(Integer.toString(totalNumberOfPhotos));
        } else {
            holder.mPhotoCountContainer.setVisibility(View.GONE);
        }

        String mainImageUrl = vehicle.getMainImageUrl();

        ImageView img = holder.mMainPhoto;
        setImage(img, mainImageUrl, true, vehicle.getCategory().getDefaultImgResId());

        holder.mTitle.setText(vehicle.toYMMTString());

        // The price is set without a showPrice check, unlike bindTitlePriceAndDistance.
        String price = vehicle.getFormattedPrice();
        holder.mPrice.setText(price);

        if (vehicle.hasMileage()) {
            // Uses a literal " km" suffix, while search rows use the km_lower_cased string
            // resource.
            String mileage = vehicle.getFormattedMileage() + " km";
            holder.mileageText.setVisibility(View.VISIBLE);
            holder.mileageText.setText(mileage);
        } else {
            holder.mileageText.setVisibility(View.GONE);
        }

        setCarproofText(holder.carproofText, vehicle);

        setSimilarVehiclesCount(holder.mSimilarVehiclesCount, res, vehicle);

        // Show the strike-through price only when the MSRP price is not displayed.
        //
        if (!applyMsrpPriceIfDisplayed(res, holder, vehicle)) {
            // Must follow applyMsrpPriceIfDisplayed for the same reason as in
            // fillSummaryItemViewWithHolder: the reset there would otherwise hide the
            // strike-through price.
            updateStrikeThroughPrice(holder.mStrikeThroughPrice, vehicle);
        }

        setAdViewedIndicatorVisibility(adView, vehicle);

        holder.mSavedVehicleIcon.setVisibility(SavedVehicleRamCache.isSavedVehicle(vehicle)
                ? View.VISIBLE
                : View.GONE);
    }

    private static boolean isSavedVehicleSection(SectionType sectionType) {
        return sectionType == SectionType.SavedVehicle;
    }

    private static void clearMainPhoto(TopAdViewHolder holder) {
        // Clear the previous image before a new one is loaded.
        holder.mMainPhoto.setImageBitmap(null);
    }

    /**
     * Chooses the section a search row belongs to; SavedVehicle rows hide the photo count and the
     * CarProof highlight line.
     */
    public enum SectionType {
        RegularVehicle, SavedVehicle
    }

    /**
     * Restores the plain list selector background and shows the normal detail container in place
     * of the two-photo highlight container.
     */
    private static void setDefaultHighlightLayout(AdSummaryViewHolder holder) {
        holder.itemContainer.setBackgroundResource(ca.zalbezo.utils.android.R.drawable.list_item_selector);

        holder.mMobileHLVehicleContainer.setVisibility(View.GONE);
        holder.mDetailContainerLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the left detail container for the two-photo highlight container when the vehicle gets
     * TREATMENT_1, 2 or 3 and has enough images; in every other case the default layout is
     * restored.
     */
    private static void applyMobileHighlightTreatment(AdSummaryViewHolder holder, ATVehicle vehicle) {

        // Without either view there is nothing to swap; the case is logged and the row is left as
        // it was.
        if(holder.itemContainer == null || holder.mMobileHLVehicleContainer == null) {
            TMGLog.eLogErrorAndCrashInDev("at_ui", "Missing view in setHighlightListingFeaturedTreatment.", true);
            return;
        }

        // A null vehicle, or an active XPL or TopSpot listing, always gets the default layout.
        if(vehicle == null || vehicle.isActiveXPL() || vehicle.isActiveTopSpot()) {
            setDefaultHighlightLayout(holder);
            return;
        }

        MobileHLHelper.MobileHLTreatment treatment = MobileHLHelper.getMobileHLTreatment(vehicle);

        boolean hasValidImages = true;

        switch (treatment) {
            case TREATMENT_1:
            case TREATMENT_2:
            case TREATMENT_3:
                // The highlight container is shown first and may be reverted just below when there
                // are too few images.
                holder.mMobileHLVehicleContainer.setVisibility(View.VISIBLE);
                holder.mDetailContainerLeft.setVisibility(View.GONE);

                // At least three images in total and at least two URLs are needed. For example, a
                // total of 2 falls back to the default layout, and a total of 5 with only one URL
                // does too, so index [1] is never read from a one-element array.
                if(vehicle.getTotalImages() <= 2 || vehicle.getImageURLs().length < 2) {
                    hasValidImages = false;
                }

                if(hasValidImages) {
                    // Highlight photos load at SMALL size, since isMedium is false.
                    setImage(holder.mMobileHLVehicleImage1, vehicle.getImageURLs()[0], false, vehicle.getCategory().getDefaultImgResId());
                    setImage(holder.mMobileHLVehicleImage2, vehicle.getImageURLs()[1], false, vehicle.getCategory().getDefaultImgResId());
                    setCarproofText(holder.mDetailTextCarproof, vehicle);

                } else {
                    setDefaultHighlightLayout(holder);
                }

                break;

            default:
                setDefaultHighlightLayout(holder);
        }
    }

    /**
     * Decides whether the finance calculator indicator shows and fills its text. It parses the
     * JSON in the "srpfinanceinfov2" property, merges stored values through
     * FinanceCalculatorHelper, then checks the incentive info, the term/rate list and the payment
     * installment for the Finance type.
     */
    private static void setFinanceCalculatorDisplay(ViewGroup financeCalculatorContainer, Resources res, ATVehicle vehicle) {
        String json = vehicle.getProperty("srpfinanceinfov2");
        // Only the Finance calculator type is used here.
        FinanceCalculatorData.FinanceCalculatorType financeCalculatorType = FinanceCalculatorData.FinanceCalculatorType.Finance;
        FinanceCalculatorDataV2 financingData = null;
        try {
            if(StringHelper.isNotEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                financingData = FinanceCalculatorDataV2.Companion.fromJson(jsonObject);
                FinanceCalculatorHelper.updateDataV2FromStorage(financingData);
            }
        } catch (JSONException e) {
            // The raw JSON is logged. When parsing fails before assignment, financingData stays
            // null and the container is hidden below.
            TMGLog.eLogErrorAndCrashInDev("at_data", json, e, true);
        }

        if (financingData == null || financingData.getFinanceCalculatorIncentiveInfo(financeCalculatorType) == null) {
            financeCalculatorContainer.setVisibility(View.GONE);
        } else {
            double paymentsInDollars = financingData.getLoanAmount(financeCalculatorType, false);
            // The loan amount is truncated toward zero for the term/rate lookup, e.g. 24999.99
            // becomes 24999.
            int loanAmountDollars = (int) paymentsInDollars;
            // Visible only when the term/rate list for that amount is non-empty. The text below is
            // still set when the container is hidden.
            financeCalculatorContainer.setVisibility(financingData.getFinanceCalculatorIncentiveInfo(financeCalculatorType).getTermRateArray(loanAmountDollars, 0.0, ATApp.getApp().getResources()).size() == 0 ? View.GONE : View.VISIBLE);

            TextView tv = (TextView)financeCalculatorContainer.findViewById(R.id.search_result_finance_calculator_text);
            paymentsInDollars = financingData.getPaymentInstallment(financeCalculatorType, false);
            // The installment is rounded half up to whole dollars, e.g. 412.5 becomes 413 and
            // 412.49 becomes 412. The variable name is reused for this value.
            loanAmountDollars = new BigDecimal(paymentsInDollars).setScale(0, RoundingMode.HALF_UP).intValue();
            String financeText = StringHelper.formatCurrency(loanAmountDollars, 0) + " " + financingData.getSelectedFrequency(financeCalculatorType).toShortString(ATApp.getApp().getResources());
            String tvText = financeText + " " + res.getString(R.string.finance_calculator_oac);
            final int YOUR_MICRO_TEXT_SIZE = res.getDimensionPixelSize(R.dimen.dimen_micro_text_size);
            SpannableString s = new SpannableString(tvText);
            TextAppearanceSpan microTextStyle = new TextAppearanceSpan(null, Typeface.NORMAL, YOUR_MICRO_TEXT_SIZE, null, null);
            // The span starts at the end of financeText and runs to the end, so only the space and
            // the OAC string take the micro text size.
            s.setSpan(microTextStyle, financeText.length(), tvText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(s, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Clears the main photo and both highlight photos, so a recycled row shows no previous
     * vehicle's image while new ones load.
     */
    public  static void resetSearchResultImageViews(SearchResultViewHolder holder) {
        // Clear the previous images before new ones are loaded.
        holder.mMainPhoto.setImageBitmap(null);
        holder.mMobileHLVehicleImage1.setImageBitmap(null);
        holder.mMobileHLVehicleImage2.setImageBitmap(null);
    }

    public static void setAdViewedIndicatorVisibility(View adView,  ATVehicle vehicle) {
        // Not every row layout contains the viewed indicator, so a missing view is skipped.
        View viewedIndicator = adView.findViewById(R.id.search_result_viewed_indicator);
        if(viewedIndicator != null) {
            viewedIndicator.setVisibility(vehicle.isViewed() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shared by the top ad row and the highlight layout. It shows the CarProof report string only
     * when the vehicle's CarProof mode is non-null and visible.
     */
    public static void setCarproofText(TextView carproofTextView, ATVehicle vehicle) {
        if (vehicle.getCarProofMode() != null && vehicle.getCarProofMode().isVisible()) {
            carproofTextView.setVisibility(View.VISIBLE);
            carproofTextView.setText(vehicle.getCarProof().getCarProofReportSrpString());
        } else {
            carproofTextView.setVisibility(View.GONE);
        }
    }

    /**
     * isMedium picks the MEDIUM download size, else SMALL. The default image resource is handed to
     * ImageLoader together with the view.
     */
    public static void setImage(ImageView pictureImageView, String url, boolean isMedium, @DrawableRes int defaultImgResId) {
        ImageLoader.loadImage(pictureImageView,
                url,
                isMedium ? CommonConst.ImageDownloadSize.MEDIUM : CommonConst.ImageDownloadSize.SMALL,
                pictureImageView,
                defaultImgResId);
    }

    /**
     * The photo alpha is changed only in the shown branch, and only when playVideoView exists; the
     * hidden branch leaves the photo's alpha as it is. srpImageView must be non-null whenever
     * hasVideo is true and playVideoView exists.
     */
    public static void setPlayVideoVisibility(boolean hasVideo, View playVideoView, View srpImageView, float photoSrpAlpha) {
        if (hasVideo) {
            if (playVideoView != null) {
                playVideoView.setVisibility(View.VISIBLE);
                srpImageView.setAlpha(photoSrpAlpha);
            }
        } else {
            if (playVideoView != null) {
                playVideoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the dealer's similar-vehicle count followed by the "similar" string, e.g. "7 " plus
     * that string, only when DealerUpsellUtils allows it.
     */
    public static void setSimilarVehiclesCount(TextView textView, Resources res, ATVehicle vehicle) {
        if (DealerUpsellUtils.shouldShowDealerSimilarVehicles(vehicle)) {
            int similarVehicleCount = vehicle.getDealerSimilarVehiclesCount();
            textView.setVisibility(View.VISIBLE);
            textView.setText(similarVehicleCount + " " + res.getString(R.string.similar));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden for a count of zero or less, and always hidden for saved-vehicle sections.
     */
    private static void updatePhotoCountBadge(SectionType sectionType, ATVehicle vehicle, SearchResultViewHolder holder) {
        int totalNumberOfPhotos = vehicle.getTotalPhotoCount();
        if (totalNumberOfPhotos <= 0 || isSavedVehicleSection(sectionType)) {
            holder.mPhotoCountContainer.setVisibility(View.GONE);
        } else {
            holder.mPhotoCountContainer.setVisibility(View.VISIBLE);
            holder.mPhotoCount.setText(Integer.toString(totalNumberOfPhotos));
        }
    }

    /**
     * Null-safe because some holders may lack this view. Without a strike-through price the view
     * becomes INVISIBLE, keeping the price column's width.
     */
    private static void updateStrikeThroughPrice(TextView strikeThroughPriceTextView,
                                                 ATVehicle vehicle) {
        if (strikeThroughPriceTextView != null) {
            if (vehicle.hasStrikeThroughPrice()) {
                strikeThroughPriceTextView.setVisibility(View.VISIBLE);
                strikeThroughPriceTextView.setText(vehicle.getFormattedStrikeThroughPrice());
            } else {
                strikeThroughPriceTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the badge first, then shows it when the helper allows, and returns whether it ended up
     * visible.
     */
    private static boolean showPaymentCalculatorBadge(AdSummaryViewHolder holder, ATVehicle vehicle) {
        holder.mPaymentCalculatorBadge.setVisibility(View.GONE);

        if (AdSummaryItemBadgesHelper.INSTANCE.shouldShowPaymentCalculatorBadge(vehicle)) {
            holder.mPaymentCalculatorBadge.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the contactless badge. The NEW label appears only for non-French users when
     * DigitalRetailEnabled is off and the screen is at least NARROW_SCREEN_DP_THRESHOLD dp wide.
     * On narrower screens the label keeps the GONE state the caller set. Always returns true.
     */
    private static boolean showContactlessBadge(AdSummaryViewHolder holder,
                                                Resources resources) {
        boolean is419EnabledForUser = RemoteConfigFeature.DigitalRetailEnabled.INSTANCE.isEnabled();
        holder.mContactlessOrTBYBBadge.setVisibility(View.VISIBLE);
        holder.mContactlessOrTBYBBadgeText.setText(ca.zalbezo.utils.android.R.string.contactless_services);
        // Only show "NEW" tag in english if the screen is wide enough and digital retail is not enabled
        if (AndroidUtils.isFrench() || is419EnabledForUser) {
            holder.mContactlessOrTBYBBadgeNewTextLabel.setVisibility(View.GONE);
        } else {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Pixel width divided by density gives dp, e.g. 1440 / 3.0 = 480 dp, which passes the
            // 432 threshold.
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            if (dpWidth >= NARROW_SCREEN_DP_THRESHOLD) {
                holder.mContactlessOrTBYBBadgeNewTextLabel.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    /**
     * Same layout as the contactless badge, but the NEW label depends only on language and screen
     * width, not on remote config.
     */
    private static void showTryBeforeYouBuyBadge(AdSummaryViewHolder holder,
                                                 Resources resources) {
        holder.mContactlessOrTBYBBadge.setVisibility(View.VISIBLE);
        holder.mContactlessOrTBYBBadgeText.setText(ca.zalbezo.utils.android.R.string.try_before_you_buy);

        // Only show "NEW" tag in english if the screen is wide enough
        if (AndroidUtils.isFrench()) {
            holder.mContactlessOrTBYBBadgeNewTextLabel.setVisibility(View.GONE);
        } else {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            if (dpWidth >= NARROW_SCREEN_DP_THRESHOLD) {
                holder.mContactlessOrTBYBBadgeNewTextLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The badge text is taken from the vehicle's "subprime" property.
     */
    private static void showEasyFinancingBadge(AdSummaryViewHolder holder, ATVehicle vehicle) {
        holder.mFinancingOrMoneyBackGuaranteeBadge.setVisibility(View.VISIBLE);
        holder.mFinancingOrMoneyBackGuaranteeBadge.setText(vehicle.getProperty("subprime"));
        holder.mFinanceCalculatorContainer.setVisibility(View.GONE);
    }

    private static void showMoneyBackGuaranteeBadge(AdSummaryViewHolder holder) {
        holder.mFinancingOrMoneyBackGuaranteeBadge.setVisibility(View.VISIBLE);
        holder.mFinancingOrMoneyBackGuaranteeBadge.setText(ca.zalbezo.utils.android.R.string.money_back_guarantee);
        holder.mFinanceCalculatorContainer.setVisibility(View.GONE);
    }

    /**
     * Check if MSRP treatment should be displayed, and apply if it does.
     *
     * @param res The app resources.
     * @param holder The view holder of the ad detail view
     * @param vehicle The advertised vehicle
     * @return true if the MSRP price is displayed
     */
    private static boolean applyMsrpPriceIfDisplayed(Resources res, AdSummaryViewHolder holder, ATVehicle vehicle) {

        // Resetting first hides any MSRP frame, promo label or strike-through left by the previous
        // vehicle before this one is checked.
        resetPriceVisibility(holder);

        if (ATVehicleHelper.shouldDisplayMsrpPrice(vehicle)) {
            // The price is set again here, even if bindTitlePriceAndDistance blanked it because
            // showPrice was false.
            holder.mPrice.setText(vehicle.getFormattedPrice());
            holder.mMsrpPrice.setText(vehicle.getFormattedMsrpPrice());
            holder.mMsrpPriceFrame.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reset the visibility of the price views and other tricky
     * SPS components to their default values.
     *
     * @param holder The enclosing view holder.
     */
    private static void resetPriceVisibility(AdSummaryViewHolder holder) {
        // After this reset only the main price is visible. The strike-through goes INVISIBLE,
        // keeping its space, and the other price views go GONE.
        holder.mPrice.setVisibility(View.VISIBLE);
        holder.mMsrpPriceFrame.setVisibility(View.GONE);
        holder.mPricePromoLabel.setVisibility(View.GONE);
        holder.mSpsStrikethroughPrice.setVisibility(View.GONE);
        holder.mStrikeThroughPrice.setVisibility(View.INVISIBLE);
    }

    public static View inflateSwipeableListItemView(LayoutInflater inflater, ViewGroup root, int viewsToInflateLayoutId) {
        // The shell is inflated without attaching it to root (attachToRoot false), so the caller
        // or list decides when to add it.
        ViewGroup searchResultContainerWithOptions = (ViewGroup) inflater.inflate(R.layout.view_ad_list_item_swipeable, root, false);
        ViewGroup searchResultContainerRoot = (ViewGroup) searchResultContainerWithOptions.findViewById(R.id.swipe_scroll_root_child);
        // The content is inflated with the root child as the layout-params parent but not
        // attached, then inserted at index 0 so it comes before the root child's other children.
        View searchResultViews = inflater.inflate(viewsToInflateLayoutId, searchResultContainerRoot, false);
        searchResultContainerRoot.addView(searchResultViews, 0);

        return searchResultContainerWithOptions;
    }

    public static View inflateTopAdView(LayoutInflater inflater, ViewGroup root, int viewsToInflateLayoutId) {
        // Builds a top ad row: the swipe shell with the given content layout, plus a
        // TopAdViewHolder. The photo, title, mileage and CarProof views use top-ad-specific IDs.
        View adView = inflateSwipeableListItemView(inflater, root, viewsToInflateLayoutId);
        TopAdViewHolder holder = new TopAdViewHolder();
        holder.itemContainer = (ViewGroup)adView.findViewById(R.id.search_result_item_container);
        holder.mMainPhoto = (ImageView)adView.findViewById(R.id.topAdMainPhoto);
        holder.mPhotoCountContainer = adView.findViewById(R.id.photo_count_container);
        holder.mPhotoCount = (TextView)adView.findViewById(R.id.photo_count);

        holder.mTitle = (TextView)adView.findViewById(R.id.topAdTitle);
        holder.mPrice = (TextView)adView.findViewById(R.id.text_price);
        holder.mPricePromoLabel = (TextView)adView.findViewById(R.id.price_promo_label);
        holder.mStrikeThroughPrice = (TextView)adView.findViewById(R.id.text_original_price_strikethru_upsell);
        holder.mMsrpPriceFrame = (LinearLayout)adView.findViewById(R.id.msrp_price_frame);
        holder.mMsrpPrice = (TextView)adView.findViewById(R.id.text_msrp_price);
        holder.mSpsStrikethroughPrice = (TextView)adView.findViewById(R.id.text_price_with_strikethrough);
        holder.mileageText = (TextView) adView.findViewById(R.id.topAdMileage);
        holder.carproofText = (TextView)adView.findViewById(R.id.topAdCarproof);
        holder.mSimilarVehiclesCount = (TextView)adView.findViewById(R.id.search_result_similar_vehicle_count_text);
        holder.mVehicleContainer = (ViewGroup)adView.findViewById(R.id.vehicle_container);
        holder.mOptionContainer = (ViewGroup)adView.findViewById(R.id.list_item_options_container);
        holder.mSwipeScroll = (AdListItemSwipeScrollView)adView.findViewById(R.id.swipe_scroll);
        holder.mSavedVehicleIcon = (ImageView)adView.findViewById(R.id.savedIcon);
        holder.mPlayVideoView = adView.findViewById(R.id.top_ad_view_play_video_image);
        holder.mFeaturedBanner = (LinearLayout)adView.findViewById(R.id.featured_banner);
        holder.mFeaturedBannerText = (TextView)adView.findViewById(R.id.great_price_treatment_vertical_text);

        // The holder is stored as the tag so that fillTopAdView and findHolder can read it back
        // later.
        adView.setTag(holder);
        return adView;
    }

    public static View inflateVehicleListItemView(LayoutInflater inflater, ViewGroup root) {
        // Inflates a regular, non-saved search-result row.
        return inflateVehicleListItemView(inflater, root, false);
    }

    /** A saved vehicle row carries a SavedVehicleResultViewHolder. */
    public static View inflateVehicleListItemView(LayoutInflater inflater, ViewGroup root, boolean isSavedVehicle) {
        // The holder subclass is chosen for saved rows, but both are bound and tagged the same way
        // here.
        SearchResultViewHolder holder = isSavedVehicle ? new SavedVehicleResultViewHolder() : new SearchResultViewHolder();
        View summaryItemView = inflateSwipeableListItemView(inflater, root, R.layout.view_search_result_phone);
        bindSearchResultViews(holder, summaryItemView);
        summaryItemView.setTag(holder);
        return summaryItemView;
    }

    @Deprecated
    public static class SearchResultViewHolder extends AdSummaryViewHolder {

        public TextView mDetailTextLeft;
        public TextView mDetailTextRight;
        // Hidden for saved vehicles
        public View mPhotoCountContainer;
        public TextView mPhotoCount;
        public View mSavedVehicleIndicator;

        public View mMainPhotoContainer;
        public View mNewVehicleIndicator;

        public View mPrivateVehicleIndicator;
        public CheckBox mEditCheckBox;
        public View mCompareVehicleIndicator;
    }

    /** Rows without an ad summary holder (news feed and third-party ads) have no swipe options. */
    public static boolean isNonOrganicAdView(View view) {
        // A null tag or any non-holder tag counts as non-organic.
        return !(view.getTag() instanceof AdSummaryViewHolder);
    }

    /**
     * Holder for top ad rows; mileageText and carproofText are package-private and filled by
     * fillTopAdView.
     */
    public static class TopAdViewHolder extends AdSummaryViewHolder {
        TextView mileageText;
        TextView carproofText;
        public ImageView mSavedVehicleIcon;
        public int mSectionId;
        public View mPhotoCountContainer;
        public TextView mPhotoCount;
    }

    @Deprecated
    public abstract static class AdSummaryViewHolder {

        public TextView mTitle;
        public TextView mPrice;
        public TextView mStrikeThroughPrice;
        public LinearLayout mMsrpPriceFrame;
        public TextView mMsrpPrice;
        public TextView mPricePromoLabel;
        public TextView mSpsStrikethroughPrice;
        public ViewGroup mVehicleContainer;
        public ViewGroup mOptionContainer;
        public AdListItemSwipeScrollView mSwipeScroll;
        public TextView mSimilarVehiclesCount;
        public TextView mTextBuyOnline;
        public RelativeLayout mBuyOnlineSectionLayout;
        public TextView mPaymentCalculatorBadge;
        public TextView mFinancingOrMoneyBackGuaranteeBadge;
        public ViewGroup mFinanceCalculatorContainer;
        /**
         * Package-private; it takes the click handler when present, gets the highlight background,
         * and is resized by makeWidthFitParentListView.
         */
        ViewGroup itemContainer;
        public ViewGroup mDetailContainerLeft;
        public ImageView mMainPhoto;
        public View mMobileHLVehicleContainer;
        public ImageView mMobileHLVehicleImage1;
        public ImageView mMobileHLVehicleImage2;
        public TextView mDetailTextCarproof;
        public int mPosition = -1;
        public VehicleBasicInfo mVehicleInfo = null;

        //Ad Upsell Info
        public UpSellInfo mUpSellInfo = null;

        public LinearLayout mFeaturedBanner;
        public TextView mFeaturedBannerText;
        public RelativeLayout mContactlessOrTBYBBadge;
        public TextView mContactlessOrTBYBBadgeNewTextLabel;
        public TextView mContactlessOrTBYBBadgeText;

        // The holder of play video button.
        public View mPlayVideoView;

        /**
         * Shown, hidden and resized only through setEditContainerWidth; for search rows it is the
         * edit check box.
         */
        public View mEditContainer;

        /**
         * Shows the edit container at a positive width and hides it otherwise.
         *
         * @return true if its width or visibility changed
         */
        public boolean setEditContainerWidth(int width) {
            // Without an edit container the call does nothing and reports no change.
            if (mEditContainer == null) {
                return false;
            }
            boolean changed = false;
            if (width > 0) {
                // For example, width 120 on a GONE container whose layout width is already 120
                // reports a change from visibility alone. Width 0 on an already GONE container
                // reports none.
                changed = mEditContainer.getVisibility() != View.VISIBLE;
                mEditContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = mEditContainer.getLayoutParams();
                if (lp.width != width) {
                    lp.width = width;
                    mEditContainer.setLayoutParams(lp);
                    changed = true;
                }
            } else if (mEditContainer.getVisibility() != View.GONE) {
                mEditContainer.setVisibility(View.GONE);
                changed = true;
            }
            return changed;
        }

        /**
         * Clears only the vehicle and upsell info; views are not touched.
         */
        public void resetNoneUIMember() {
            mVehicleInfo = null;
            mUpSellInfo = null;
        }


        /**
         * Find the holder of the list view item, looking through the parents
         * when the view itself has no tag.
         */
        public static AdSummaryViewHolder findHolder(View view) {
            // The tag is cast directly, so it must be null or an AdSummaryViewHolder, or the cast
            // throws ClassCastException.
            Object itemViewTag = view.getTag();
            AdSummaryViewHolder holder = (AdSummaryViewHolder)itemViewTag;

            if(holder == null) {
                //check the parent.

                ViewParent parent = view.getParent();
                // Walks up the parents, stopping at a ListView, at a non-ViewGroup parent, or at
                // the first parent tagged with a holder. tryNum reaches 10 after nine parents are
                // checked without success, which ends the search with a logged error and a null
                // result.
                int tryNum = 1;
                while(parent != null && parent instanceof ViewGroup){
                    //ListView itself cannot be caste to AdSummaryViewHolder. But itemView container may have it.
                    if(parent instanceof ListView) {
                        break;
                    }
                    ViewGroup parentView = (ViewGroup)parent;
                    Object holderObj = parentView.getTag();
                    if(holderObj instanceof AdSummaryViewHolder) {
                        holder = (AdSummaryViewHolder)holderObj;
                        break;
                    } else {
                        parent = parent.getParent();
                        tryNum++;
                    }

                    if(tryNum == 10) {
                        TMGLog.eLogErrorAndCrashInDev("AdSummaryViewHolder", "The view structure is too deep to find the holder or it is in infinite loop", true);
                        break;
                    }
                }
            }

            return holder;
        }

        /**
         * Sets the item container's width to the list view's current pixel width and its height to
         * MATCH_PARENT. Nothing happens when either view is null, and a list that has not been
         * laid out yet reports width 0.
         */
        public void makeWidthFitParentListView(View listView) {
            if(listView != null && this.itemContainer != null) {
                ATLog.v("layout", "HeaderListView width =" + listView.getWidth() + " height=" + listView.getHeight());
                ViewGroup.LayoutParams containerLParams = this.itemContainer.getLayoutParams();
                containerLParams.width = listView.getWidth();
                containerLParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.itemContainer.setLayoutParams(containerLParams);
            }
        }
    }
}
