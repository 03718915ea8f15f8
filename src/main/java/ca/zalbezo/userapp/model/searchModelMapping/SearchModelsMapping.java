/*
 * Converts search filters between the app's SearchParameters, which keep mileage, year and other
 * ranges as spinner-oriented objects, and the SearchOptions model, in both directions.
 * mapParamsToSearchOptions copies each non-null filter across, turns the mileage spinner index
 * into its label, and turns the sentinel distance ids into words. mapSearchOptionsToParams
 * reverses this: it splits comma-joined refinement strings into JSON arrays, looks the mileage
 * label up again, and rebuilds ranges against resource value arrays. mapRefinementParams performs
 * only the refinement split, for a standalone RefinementSearchOptions. Both directional methods
 * read resources through the Context, and both declare the same distance sentinels, which must
 * stay in step.
 */
package ca.zalbezo.userapp.model.searchModelMapping;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search.MileageRange;
import ca.zalbezo.models.search.PriceRange;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.SearchRange;
import ca.zalbezo.models.search.YearRange;
import ca.zalbezo.models.search_new.DefaultFilterRange;
import ca.zalbezo.models.search_new.PriceRangeOptions;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.search_new.SearchPayment;
import ca.zalbezo.models.search_new.YearRangeOptions;
import ca.zalbezo.userapp.model.search.SearchByPayment;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.android.R;

import org.json.JSONArray;

/**
 * Has no fields, so every mapping depends only on its arguments and the app resources.
 */
public class SearchModelsMapping {

    /**
     * Copies the strings into a JSONArray in their original order, one element each; an empty
     * array gives an empty JSONArray. Values must be non-null, since its length is read. The
     * callers pass String.split results, which are never null.
     */
    private static JSONArray toJsonArray(String[] values) {
        JSONArray json = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            json.put(values[i]);
        }
        return json;
    }

    /**
     * Builds a fresh SearchOptions from the parameters. parameter.getRefinementParams() is
     * dereferenced without a check, so it must be non-null. Nullable filters that are null leave
     * the matching field unset, while the boolean flags at the end are always copied.
     */
    public static SearchOptions mapParamsToSearchOptions(SearchParameters parameter, Context context) {
        SearchOptions searchOptions = new SearchOptions();

        RefinementSearchOptions refinementItems = new RefinementSearchOptions();

        // The category has to be stored before the mileage block, because that block reads
        // refinementItems.getCategory() to choose the category-specific mileage list.
        if (parameter.getRefinementParams().getCategory() != null) {
            refinementItems.setCategory(parameter.getRefinementParams().getCategory());
        }

        // A type selection is sent only when the category declares type refinement; otherwise it
        // is ignored, even if set.
        if (parameter.getRefinementParams().getCategory() != null && parameter.getRefinementParams().getCategory().hasTypeRefinement()&& parameter.getRefinementParams().getTypeParam() != null) {
            refinementItems.setSelectedTypeParam(parameter.getRefinementParams().getTypeParam().getValue());
        }

        // Same rule for subtypes: a subtype needs a category that declares subtype refinement.
        if (parameter.getRefinementParams().getCategory() != null && parameter.getRefinementParams().getCategory().hasSubtypeRefinement() && parameter.getRefinementParams().getSubtypeParam() != null) {
            refinementItems.setSelectedSubtypeParam(parameter.getRefinementParams().getSubtypeParam().getValue());
        }

        if (parameter.getRefinementParams().getMakeParam() != null) {
            refinementItems.setSelectedMakeParam(parameter.getRefinementParams().getMakeParam().getValue());
        }

        if (parameter.getRefinementParams().getModelParam() != null) {
            refinementItems.setSelectedModelParam(parameter.getRefinementParams().getModelParam().getValue());
        }

        if (parameter.getRefinementParams().getTrimParam() != null) {
            refinementItems.setSelectedTrimParam(parameter.getRefinementParams().getTrimParam().getValue());
        }

        searchOptions.setRefinementParams(refinementItems);

        // "Any" means no colour filter, so the field stays unset instead of carrying that word.
        // The reverse mapping does not restore "Any" when the colour is null.
        if (parameter.getExtColor() != null && !parameter.getExtColor().equals("Any")) {
            searchOptions.setExtColor(parameter.getExtColor());
        }

        if (parameter.getDriveTrain() != null) {
            searchOptions.setDriveTrain(parameter.getDriveTrain());
        }

        if (parameter.getSeatingCapacity() != null) {
            searchOptions.setSeatingCapacity(parameter.getSeatingCapacity());
        }

        if (parameter.getDoors() != null) {
            searchOptions.setDoors(parameter.getDoors());
        }

        if (parameter.getEngine() != null) {
            searchOptions.setEngine(parameter.getEngine());
        }

        if (parameter.getTransmission() != null) {
            searchOptions.setTransmission(parameter.getTransmission());
        }

        if (parameter.getFuel() != null) {
            searchOptions.setFuel(parameter.getFuel());
        }

        if (parameter.getBodyType() != null) {
            searchOptions.setBodyType(parameter.getBodyType());
        }

        if (parameter.getSleeps() != null) {
            searchOptions.setSleeps(parameter.getSleeps());
        }

        if (parameter.getSlideOuts() != null) {
            searchOptions.setSlideOuts(parameter.getSlideOuts());
        }

        if (parameter.getMileageRange() != null) {
            // Converts the stored range into a position in the category's mileage options. A
            // negative index means no match, and mileage is then left unset. The index is used to
            // pick from the list chosen below, so both must come from the same option set for the
            // label to match.
            int idx = MileageRange.toSpinnerIdx(parameter.getMileageRange(),context.getResources(), refinementItems.getCategory());
            if (idx >= 0) {
                String[] mileageOptionList;
                if (refinementItems.getCategory() != null) {
                    // With no category, the default R.array.mileage list is indexed instead; for
                    // example idx 2 yields that list's third label.
                    mileageOptionList = refinementItems.getCategory().getMileageOptionsList(context.getResources());
                } else {
                    mileageOptionList = context.getResources().getStringArray(R.array.mileage);
                }
                searchOptions.setMileageRange(mileageOptionList[idx]);
            }
        }

        if (parameter.getHoursRange() != null) {
            // Hours, length, horsepower, weight, wheelbase and engine size are each copied as raw
            // from/to values into their own DefaultFilterRange, with no lookup against resource
            // arrays.
            DefaultFilterRange hours = new DefaultFilterRange();
            hours.setFrom(parameter.getHoursRange().getFrom());
            hours.setTo(parameter.getHoursRange().getTo());
            searchOptions.setHoursRange(hours);
        }

        if (parameter.getLengthRange() != null) {
            DefaultFilterRange lengthRange = new DefaultFilterRange();
            lengthRange.setFrom(parameter.getLengthRange().getFrom());
            lengthRange.setTo(parameter.getLengthRange().getTo());
            searchOptions.setLengthRangeOptions(lengthRange);
        }

        if (parameter.getHorsePowerRange() != null) {
            DefaultFilterRange horsePowerRange = new DefaultFilterRange();
            horsePowerRange.setFrom(parameter.getHorsePowerRange().getFrom());
            horsePowerRange.setTo(parameter.getHorsePowerRange().getTo());
            searchOptions.setHorsePowerRange(horsePowerRange);
        }

        if (parameter.getWeight() != null) {
            DefaultFilterRange weightRange = new DefaultFilterRange();
            weightRange.setFrom(parameter.getWeight().getFrom());
            weightRange.setTo(parameter.getWeight().getTo());
            searchOptions.setWeight(weightRange);
        }

        if (parameter.getWheelbase() != null) {
            DefaultFilterRange wheelbaseRange = new DefaultFilterRange();
            wheelbaseRange.setFrom(parameter.getWheelbase().getFrom());
            wheelbaseRange.setTo(parameter.getWheelbase().getTo());
            searchOptions.setWheelbase(wheelbaseRange);
        }

        if (parameter.getEngineSize() != null) {
            DefaultFilterRange engineSizeRange = new DefaultFilterRange();
            engineSizeRange.setFrom(parameter.getEngineSize().getFrom());
            engineSizeRange.setTo(parameter.getEngineSize().getTo());
            searchOptions.setEngineSize(engineSizeRange);
        }

        if (parameter.getPriceRange() != null) {
            // Price from/to become fromPrice/toPrice unchanged.
            PriceRangeOptions rangePrice = new PriceRangeOptions();
            rangePrice.setFromPrice(parameter.getPriceRange().getFrom());
            rangePrice.setToPrice(parameter.getPriceRange().getTo());

            searchOptions.setPriceRange(rangePrice);
        }

        if (parameter.getYearRange() != null) {
            YearRangeOptions rangeYear = new YearRangeOptions();
            // The parameter's year range is copied into a context-built YearRange so that
            // positions and years can be read from it. Position 0 is treated as an open end. For
            // example, from position 0 and to position 3 set only toYear, leaving the lower bound
            // off.
            YearRange searchYearRange = new YearRange(true, context);
            searchYearRange.copy(parameter.getYearRange());
            if (searchYearRange.getFromPosition() != 0) {
                rangeYear.setFromYear(searchYearRange.getFromYear());
            }
            if (searchYearRange.getToPosition() != 0) {
                rangeYear.setToYear(searchYearRange.getToYear());
            }
            searchOptions.setYearRange(rangeYear);
        }

        if (parameter.getKeywords() != null) {
            searchOptions.setKeywords(parameter.getKeywords());
        }

        if (parameter.getLocation() != null) {
            searchOptions.setLocation(parameter.getLocation());
        }

        if (parameter.getSellerType() != null) {
            searchOptions.setSellerType(parameter.getSellerType());
        }

        // The distance is an int in which -2 means provincial and -1 means national; any other
        // value is sent as its decimal text, so 100 becomes "100". These ids must match the ones
        // in mapSearchOptionsToParams, or distances will not survive a round trip.
        final int zalbezoProvincialDistanceId = -2;
        final int zalbezoNationalDistanceId = -1;

        switch (parameter.getDistance()) {

            case zalbezoProvincialDistanceId: {
                searchOptions.setDistance("Provincial");
                break;
            }
            case zalbezoNationalDistanceId: {
                searchOptions.setDistance("National");
                break;
            }
            default: {
                searchOptions.setDistance(String.valueOf(parameter.getDistance()));
            }

        }

        // The payment fields are copied one by one into a new SearchPayment; a null payment leaves
        // the field unset.
        if (parameter.getSearchByPayment() != null) {
            SearchPayment searchPayment = new SearchPayment();
            searchPayment.setCashDown((parameter.getSearchByPayment().getCashDown()));
            searchPayment.setFrequency((parameter.getSearchByPayment().getFrequency()));
            searchPayment.setMaxPayment((parameter.getSearchByPayment().getMaxPayment()));
            searchPayment.setMinPayment((parameter.getSearchByPayment().getMinPayment()));
            searchPayment.setTerm((parameter.getSearchByPayment().getTerm()));
            searchPayment.setTradeIn((parameter.getSearchByPayment().getTradeIn()));
            searchOptions.setSearchPaymentNew(searchPayment);
        }

        // The flags from here on are copied unconditionally, so whatever the parameters hold,
        // including their defaults, replaces the options' values.
        searchOptions.setSearchUsed(parameter.getSearchUsed());

        searchOptions.setSearchNew(parameter.getSearchNew());

        searchOptions.setCarproof(parameter.getCarproof());

        searchOptions.setSearchPreOwned(parameter.getSearchPreOwned());

        searchOptions.setHideZero(parameter.getHideZero());

        searchOptions.setShowAdsWithCustomPhotosOnly(parameter.getShowAdsWithCustomPhotosOnly());

        searchOptions.setShowAdsWithPhotosOnly(parameter.getShowAdsWithPhotosOnly());

        searchOptions.setContactLessServices(parameter.hasContactLessServices());

        searchOptions.setHomeDelivery(parameter.hasHomeDelivery());

        searchOptions.setDigitalRetail(parameter.hasDigitalRetail());

        searchOptions.setVirtualAppraisal(parameter.hasVirtualAppraisal());

        searchOptions.setHomeTestDrive(parameter.hasHomeTestDrive());

        searchOptions.setLiveChat(parameter.hasLiveChat());

        searchOptions.setOnlineReservation(parameter.hasOnlineReservation());

        searchOptions.setHasTryBeforeYouBuy(parameter.hasTryBeforeYouBuy());

        searchOptions.setHasMoneyBackGuarantee(parameter.hasMoneyBackGuarantee());

        return searchOptions;
    }

    /**
     * Rebuilds RefinementParameters from a flat RefinementSearchOptions by splitting each selected
     * comma-joined string into a JSON array item. refinementItem must be non-null, and its
     * category is copied even when null. This method also maps the body-type selection, which
     * mapSearchOptionsToParams does not.
     */
    public static RefinementParameters mapRefinementParams(RefinementSearchOptions refinementItem) {
        RefinementParameters refinementParameters = new RefinementParameters();
        refinementParameters.setCategory(refinementItem.getCategory());

        if (refinementItem.getSelectedMakeParam() != null) {
            // String.split drops trailing empty strings: "Honda,Toyota" gives two items and
            // "Honda," gives one. An empty string still gives one empty element, and "a,,b" keeps
            // the empty middle entry.
            String[] values = refinementItem.getSelectedMakeParam().split(",");
            refinementParameters.setMakeParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (refinementItem.getSelectedModelParam() != null) {
            String[] values = refinementItem.getSelectedModelParam().split(",");
            refinementParameters.setModelParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (refinementItem.getSelectedTrimParam() != null) {
            String[] values = refinementItem.getSelectedTrimParam().split(",");
            refinementParameters.setTrimParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (refinementItem.getSelectedTypeParam() != null) {
            String[] values = refinementItem.getSelectedTypeParam().split(",");
            refinementParameters.setTypeParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (refinementItem.getSelectedSubtypeParam() != null) {
            String[] values = refinementItem.getSelectedSubtypeParam().split(",");
            refinementParameters.setSubtypeParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (refinementItem.getSelectedBodyTypeParam() != null) {
            String[] values = refinementItem.getSelectedBodyTypeParam().split(",");
            refinementParameters.setBodyTypeParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        return refinementParameters;
    }

    /**
     * Always returns a new SearchParameters. Unlike the forward mapping, it takes the category
     * from searchOptions.getCategory() rather than from the refinement options, and it tolerates
     * null refinement options.
     */
    @NonNull
    public static SearchParameters mapSearchOptionsToParams(SearchOptions searchOptions, Context context) {
        SearchParameters searchParameters = new SearchParameters();

        //Refinements
        RefinementParameters searchRefinement = new RefinementParameters();

        searchRefinement.setCategory(searchOptions.getCategory());

        // Each refinement block repeats the null check on getRefinementParams(), so missing
        // refinement options simply leave every item unset.
        if (searchOptions.getRefinementParams() != null && searchOptions.getRefinementParams().getSelectedMakeParam() != null) {
            String[] values = searchOptions.getRefinementParams().getSelectedMakeParam().split(",");
            searchRefinement.setMakeParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (searchOptions.getRefinementParams() != null && searchOptions.getRefinementParams().getSelectedModelParam() != null) {
            String[] values = searchOptions.getRefinementParams().getSelectedModelParam().split(",");
            searchRefinement.setModelParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (searchOptions.getRefinementParams() != null && searchOptions.getRefinementParams().getSelectedTrimParam() != null) {
            String[] values = searchOptions.getRefinementParams().getSelectedTrimParam().split(",");
            searchRefinement.setTrimParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (searchOptions.getRefinementParams() != null && searchOptions.getRefinementParams().getSelectedTypeParam() != null) {
            String[] values = searchOptions.getRefinementParams().getSelectedTypeParam().split(",");
            searchRefinement.setTypeParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        if (searchOptions.getRefinementParams() != null && searchOptions.getRefinementParams().getSelectedSubtypeParam() != null) {
            String[] values = searchOptions.getRefinementParams().getSelectedSubtypeParam().split(",");
            searchRefinement.setSubtypeParam(new RefinementParameters.RefinementParamItem(toJsonArray(values)));
        }

        // The refinement object is always attached, even when it only carries a category, so
        // callers can read getRefinementParams() without a null check.
        searchParameters.setRefinementParams(searchRefinement);


        // The colour is copied as-is, with no "Any" handling.
        if (searchOptions.getExtColor() != null) {
            searchParameters.setExtColor(searchOptions.getExtColor());
        }

        if (searchOptions.getDriveTrain() != null) {
            searchParameters.setDriveTrain(searchOptions.getDriveTrain());
        }

        if (searchOptions.getSeatingCapacity() != null) {
            searchParameters.setSeatingCapacity(searchOptions.getSeatingCapacity());
        }

        if (searchOptions.getDoors() != null) {
            searchParameters.setDoors(searchOptions.getDoors());
        }

        if (searchOptions.getEngine() != null) {
            searchParameters.setEngine(searchOptions.getEngine());
        }

        if (searchOptions.getTransmission() != null) {
            searchParameters.setTransmission(searchOptions.getTransmission());
        }

        if (searchOptions.getFuel() != null) {
            searchParameters.setFuel(searchOptions.getFuel());
        }

        if (searchOptions.getBodyType() != null) {
            searchParameters.setBodyType(searchOptions.getBodyType());
        }

        if (searchOptions.getSleeps() != null) {
            searchParameters.setSleeps(searchOptions.getSleeps());
        }

        if (searchOptions.getSlideOuts() != null) {
            searchParameters.setSlideOuts(searchOptions.getSlideOuts());
        }

        if (searchOptions.getMileageRange() != null) {
            // searchOptions.getCategory() is dereferenced without a check, so a category must be
            // present whenever a mileage label is set. The label is looked up in the category's
            // own option list to recover the spinner index.
            String[] mileageItemList = searchOptions.getCategory().getMileageOptionsList(context.getResources());
            int idx = 0;
            // A linear scan returns the first exact match; if the label is not in the list, idx
            // stays 0, so an unknown label maps to the first option rather than failing.
            for (int i = 0; i < mileageItemList.length; i++) {
                if (mileageItemList[i].equals(searchOptions.getMileageRange())) {
                    idx = i;
                    break;
                }
            }
            searchParameters.setMileageRange(MileageRange.fromSpinnerIdx(idx, context.getResources(), searchOptions.getCategory()));
        }

        if (searchOptions.getSellerType() != null) {
            searchParameters.setSellerType(searchOptions.getSellerType());
        }

        if (searchOptions.getHoursRange() != null) {
            // Each range below is rebuilt by passing its raw from/to values together with the
            // resource value array for that filter to SearchRange or PriceRange, so they are read
            // against the same option list the spinners use.
            int[] selectedValues = context.getResources().getIntArray(R.array.hours);
            int from = searchOptions.getHoursRange().getFrom();
            int to = searchOptions.getHoursRange().getTo();
            searchParameters.setHoursRange(new SearchRange(from, to, selectedValues));
        }

        if (searchOptions.getLengthRangeOptions() != null) {
            int[] values = context.getResources().getIntArray(R.array.length);
            int from = searchOptions.getLengthRangeOptions().getFrom();
            int to = searchOptions.getLengthRangeOptions().getTo();
            searchParameters.setLengthRange(new SearchRange(from, to, values));
        }

        if (searchOptions.getHorsePowerRange() != null) {
            int[] values = context.getResources().getIntArray(R.array.horsepower);
            int from = searchOptions.getHorsePowerRange().getFrom();
            int to = searchOptions.getHorsePowerRange().getTo();
            searchParameters.setHorsePowerRange(new SearchRange(from, to, values));
        }

        if (searchOptions.getPriceRange() != null) {
            // Prices use R.array.prices and the fromPrice/toPrice getters; the values arrive as
            // ints.
            int[] values = context.getResources().getIntArray(R.array.prices);
            int from = searchOptions.getPriceRange().getFromPrice();
            int to = searchOptions.getPriceRange().getToPrice();
            searchParameters.setPriceRange(new PriceRange(from, to, values));
        }

        if (searchOptions.getYearRange() != null) {
            // The years are passed straight to the YearRange constructor along with the Context,
            // with no resource array; it receives the same values the forward mapping wrote.
            int from = searchOptions.getYearRange().getFromYear();
            int to = searchOptions.getYearRange().getToYear();
            searchParameters.setYearRange(new YearRange(from, to, context));
        }

        if (searchOptions.getWheelbase() != null) {
            // Wheelbase, weight and engine size read their arrays from the search_fragment R
            // class, not from the utils R used above.
            int[] values = context.getResources().getIntArray(ca.zalbezo.search_fragment.R.array.wheelbase);
            int from = searchOptions.getWheelbase().getFrom();
            int to = searchOptions.getWheelbase().getTo();
            searchParameters.setWheelbase(new SearchRange(from, to, values));
        }

        if (searchOptions.getWeight() != null) {
            int[] values = context.getResources().getIntArray(ca.zalbezo.search_fragment.R.array.weight);
            int from = searchOptions.getWeight().getFrom();
            int to = searchOptions.getWeight().getTo();
            searchParameters.setWeight(new SearchRange(from, to, values));
        }

        if (searchOptions.getEngineSize() != null) {
            int[] values = context.getResources().getIntArray(ca.zalbezo.search_fragment.R.array.engine_size);
            int from = searchOptions.getEngineSize().getFrom();
            int to = searchOptions.getEngineSize().getTo();
            searchParameters.setEngineSize(new SearchRange(from, to, values));
        }

        if (searchOptions.getKeywords() != null) {
            searchParameters.setKeywords(searchOptions.getKeywords());
        }

        if (searchOptions.getLocation() != null) {
            searchParameters.setLocation(searchOptions.getLocation());
        }

        // These must equal the ids in mapParamsToSearchOptions: "Provincial" maps back to -2 and
        // "National" to -1.
        int zalbezoProvincialDistanceId = -2;
        int zalbezoNationalDistanceId = -1;
        // A null or empty distance skips the switch entirely, leaving the SearchParameters default
        // distance in place.
        if (searchOptions.getDistance() != null && !searchOptions.getDistance().equals("")) {

            switch (searchOptions.getDistance()) {

                case "Provincial":
                    searchParameters.setDistance(zalbezoProvincialDistanceId);
                    break;

                case "National":
                    searchParameters.setDistance(zalbezoNationalDistanceId);
                    break;

                default:
                    // Any other text, such as a numeric distance written by the forward mapping,
                    // is parsed by StringHelper.parseLocalizedKM.
                    searchParameters.setDistance(StringHelper.parseLocalizedKM(searchOptions.getDistance()));
            }

        }

        // The payment fields are copied back one by one into a new SearchByPayment when payment
        // options are present.
        if (searchOptions.getSearchPaymentNew() != null) {
            SearchByPayment searchByPayment = new SearchByPayment();
            searchByPayment.setCashDown((searchOptions.getSearchPaymentNew().getCashDown()));
            searchByPayment.setFrequency((searchOptions.getSearchPaymentNew().getFrequency()));
            searchByPayment.setMaxPayment((searchOptions.getSearchPaymentNew().getMaxPayment()));
            searchByPayment.setMinPayment((searchOptions.getSearchPaymentNew().getMinPayment()));
            searchByPayment.setTerm((searchOptions.getSearchPaymentNew().getTerm()));
            searchByPayment.setTradeIn((searchOptions.getSearchPaymentNew().getTradeIn()));
            searchParameters.setSearchByPayment(searchByPayment);
        }

        // As in the forward mapping, these flags are copied unconditionally and overwrite the
        // defaults of the new parameters.
        searchParameters.setSearchUsed(searchOptions.isSearchUsed());

        searchParameters.setSearchNew(searchOptions.isSearchNew());

        searchParameters.setCarproof(searchOptions.isCarproof());

        searchParameters.setSearchPreOwned(searchOptions.isSearchPreOwned());

        searchParameters.setHideZero(searchOptions.isHideZero());

        searchParameters.setShowAdsWithCustomPhotosOnly(searchOptions.isShowAdsWithCustomPhotosOnly());

        searchParameters.setShowAdsWithPhotosOnly(searchOptions.isShowAdsWithPhotosOnly());

        // Mirror the photos-only flag into the ShowAdsWithPhoto flag
        searchParameters.setShowAdsWithPhoto(searchOptions.isShowAdsWithPhotosOnly());

        // The dealer-service flags map one-to-one; note the setter names for try-before-you-buy
        // and money-back guarantee differ from the forward direction's setHas… forms.
        searchParameters.setContactLessServices(searchOptions.hasContactLessServices());

        searchParameters.setHomeDelivery(searchOptions.hasHomeDelivery());

        searchParameters.setDigitalRetail(searchOptions.hasDigitalRetail());

        searchParameters.setVirtualAppraisal(searchOptions.hasVirtualAppraisal());

        searchParameters.setHomeTestDrive(searchOptions.hasHomeTestDrive());

        searchParameters.setLiveChat(searchOptions.hasLiveChat());

        searchParameters.setOnlineReservation(searchOptions.hasOnlineReservation());

        searchParameters.setTryBeforeYouBuy(searchOptions.hasTryBeforeYouBuy());

        searchParameters.setMoneyBackGuarantee(searchOptions.hasMoneyBackGuarantee());

        return searchParameters;
    }
}
