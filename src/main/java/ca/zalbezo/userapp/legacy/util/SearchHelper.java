/*
 * Builds the parameters for a similar-vehicle search from one vehicle and formats the result-count
 * text for a search. The similar search narrows on the vehicle's make, model and level-2 category
 * type. It also carries the ad's ids, price, year, company and similar-vehicle key. It keeps the
 * location of the originating search when one is given. The two formatting methods read their
 * strings from the application resources.
 */
package ca.zalbezo.userapp.legacy.util;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONArray;

@Instrumented
public class SearchHelper {
    public static SearchParameters getDefaultSimilarVehicleSearchParameters(ATVehicle targetVehicle, SearchParameters originSP) {
        // Location stays null when there is no originating search, so the similar search then
        // carries no location.
        SearchLocation location = null;
        if (originSP != null) {
            location = originSP.getLocation();
        }

        SearchParameters sp = new SearchParameters();

        RefinementParameters rp = new RefinementParameters(targetVehicle.getCategory());

        // 1. Make
        JSONArray makeArray = new JSONArray();
        makeArray.put(targetVehicle.getSearchMake());
        rp.setMakeParam(new RefinementParameters.RefinementParamItem(makeArray));

        // 2. Model
        JSONArray modelArray = new JSONArray();
        modelArray.put(targetVehicle.getSearchModel());
        rp.setModelParam(new RefinementParameters.RefinementParamItem(modelArray));

        // 3. Type
        JSONArray typeArray = new JSONArray();
        // The type filter holds the index of the vehicle's level-2 category unit within its
        // category path, not the unit's id itself.
        typeArray.put(targetVehicle.getCategory().getCategoryPathIntIndex(targetVehicle.getCategoryLevel2Unit().mId));
        rp.setTypeParam(new RefinementParameters.RefinementParamItem(typeArray));

        sp.setRefinementParams(rp);
        sp.setAdIds(targetVehicle.getForeignID(), String.valueOf(targetVehicle.getSourceID()));
        sp.setAdPrice(targetVehicle.getPrice());
        sp.setAdYear(targetVehicle.getYear());
        sp.setSimilarVehicleKey(targetVehicle.getSimilarVehiclesKey());
        sp.setCompanyId(targetVehicle.getCompanyId());

        // A private ad restricts the similar search to private sellers; any other ad allows every
        // seller type.
        sp.setSellerType(targetVehicle.isPrivate() ? SearchParameterKeys.SellerType.PRIVATE : SearchParameterKeys.SellerType.ANY);

        sp.setLocation(location);
        sp.setPageSize(20);

        sp.setSearchType(SearchParameters.SearchType.SIMILAR_AD);

        // The JSON dump is built only when debug logging is on, so serialization is skipped
        // otherwise.
        if (ATLog.DEBUG_D_ON)
            ATLog.d("at_data", "SearchHelper getDefaultSimilarVehicleSearchParameters: id:" + sp.getSearchId() + " json:" + sp.toJson());

        return sp;
    }

    public static String getFormattedResultCount(int totalCount) {
        Resources res = ATApp.getApp().getResources();
        // Under a locale with comma grouping, 1234567 formats as 1,234,567; the plural "s" is
        // added only when the count exceeds 1, so 0 and 1 both read as singular.
        NumberFormat formatter = new DecimalFormat("###,###,###.##");
        String searchStr = res.getString(ca.zalbezo.utils.android.R.string.search);
        String resultStr = " " + formatter.format(totalCount) + " ";
        String vehicleStr = res.getString(ca.zalbezo.userapp.R.string.vehicle);
        String text = searchStr + resultStr + vehicleStr + (totalCount > 1 ? "s" : "");
        Spannable formattedText = new SpannableString(text);
        formattedText.setSpan(
                new AbsoluteSizeSpan((int) res.getDimension(ca.zalbezo.userapp.R.dimen.dimen_basic_text_size)),
                text.indexOf(resultStr),
                text.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return formattedText.toString();
    }

    public static String getResultCountAndSortOptionText(int totalCount, String sortText) {
        Resources res = ATApp.getApp().getResources();
        String resultsStr = res.getString(ca.zalbezo.userapp.R.string.results_info, StringHelper.formatNumberWithCommaSeparator(totalCount));
        // The sort clause is appended only when there is more than one result and a non-empty sort
        // text, and it is lowercased to sit mid-sentence.
        if (totalCount > 1 && !StringHelper.isEmpty(sortText)) {
            resultsStr += ", " + res.getString(ca.zalbezo.userapp.R.string.sort_by, sortText.toLowerCase());
        }
        return resultsStr;
    }
}
