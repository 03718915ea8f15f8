/*
 * Turns landing-page widget JSON into typed BaseWidget subclasses. createFromJson reads the
 * WidgetType key and hands the object to the factory for that type. Each factory sets the type
 * first, then calls populateCommonFields for the seven shared keys, then adds any type-specific
 * data. A parse failure inside a factory drops that widget as null with a logged error.
 * fromJsonArrayToList skips those nulls and then appends a locally built sell-my-car widget.
 * Vehicle lists are passed through filter, which drops vehicles that have no main image.
 */
package ca.zalbezo.userapp.model.landingpage;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.search.AdSearch;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder to create any type of Landing Page widget
 */
public class LandingPageWidgetBuilder {

    /**
     * Widget types available
     */
    public enum WidgetType {
        /**
         * These names are matched against the JSON "WidgetType" string through valueOf, so the
         * spelling and case must agree exactly. createFromJson has no branch for SellMyCar, so
         * that widget only comes from createSellMyCarWidget.
         */
        SearchListing,
        SavedVehicles,
        LastSearch,
        Partners,
        Promo,
        Valuations,
        PopularMake,
        SellMyCar
    }

    /**
     * Widget descriptions
     */
    public interface WidgetDescription {
        String RECENTLY_ADDED = "recently_added";
        String GREAT_PRICE = "great_price";
        String SAVED_VEHICLES = "saved_vehicles";
        String LAST_SEARCH = "last_search";
        String PROMO = "promo";
        String PARTNERS = "partners";
        String VALUATIONS = "valuations";
        String POPULAR_MAKE = "popular_make";
        String SELL_MY_CAR = "sell_my_car";
    }

    /**
     * Keys used to define the JSON object which defines the widget
     */
    enum KEYS {
        /**
         * Each constant's name() is the JSON key that is read, so renaming a constant changes the
         * key the parser expects.
         */
        Title,
        WidgetDescription,
        WidgetType,
        MaxCount,
        Criteria,
        Position,
        Data,
        Source,
        Hide
    }

    @NonNull
    private static BaseWidget createLastSearchWidget(JSONObject attributeObject) throws JSONException {
        // The search parameters come from SearchParameters.getLastSearchParams() rather than from
        // the JSON. No data list is set here.
        LastSearchWidget widget = new LastSearchWidget();
        widget.setWidgetType(WidgetType.LastSearch);
        widget.setSearchParameters(SearchParameters.getLastSearchParams());
        populateCommonFields(attributeObject, widget);
        return widget;
    }

    @NonNull
    private static PartnersWidget createPartnersWidget(JSONObject attributeObject) throws JSONException {
        PartnersWidget widget = new PartnersWidget();
        widget.setWidgetType(WidgetType.Partners);
        populateCommonFields(attributeObject, widget);
        // This widget is always a local widget
        widget.setSource("local");

        // Load partner image resources
        TypedArray imgs = ATApp.getApp().getResources().obtainTypedArray(R.array.partner_widget_images);
        // The three resource arrays are read in parallel by index. The loop runs over clickUrls,
        // so the image and type arrays must be at least as long as it. A type that names no
        // PartnerType constant makes valueOf throw IllegalArgumentException, which createFromJson
        // catches.
        String[] clickUrls = ATApp.getApp().getResources().getStringArray(R.array.partner_widget_click_urls);
        String[] types = ATApp.getApp().getResources().getStringArray(R.array.partner_widget_types);
        List<PartnersWidgetData> dataList = new ArrayList<>();
        for (int i=0; i<clickUrls.length; i++) {
            dataList.add(
                    new PartnersWidgetData(
                            imgs.getResourceId(i, 0),
                            clickUrls[i],
                            PartnersWidgetData.PartnerType.valueOf(types[i])
                    )
            );
        }
        // Recycling must come after the loop, because every resource id is read from this
        // TypedArray.
        imgs.recycle();
        widget.setData(dataList);

        return widget;
    }

    @NonNull
    private static PopularMakeWidget createPopularMakeWidget(JSONObject attributeObject) throws JSONException {
        PopularMakeWidget widget = new PopularMakeWidget();
        widget.setWidgetType(WidgetType.PopularMake);
        populateCommonFields(attributeObject, widget);

        // Data is optional here. When it is absent the widget's data stays null, and entries that
        // fromJSON rejects are skipped.
        JSONArray popularMakesJSON = attributeObject.optJSONArray(KEYS.Data.name());
        if (popularMakesJSON != null) {
            ArrayList<PopularMakeWidgetItem> data = new ArrayList<>();
            for (int i = 0; i < popularMakesJSON.length(); i++) {
                JSONObject makeItem = popularMakesJSON.getJSONObject(i);
                PopularMakeWidgetItem item = PopularMakeWidgetItem.fromJSON(makeItem);
                if (item != null)
                    data.add(item);
            }
            widget.setData(data);
        }

        return widget;
    }

    /**
     * Creates a widget from a JSON string describing it.
     *
     * @param jsonString string describing the widget type and its properties
     * @return Base widget implementation of this widget
     */
    public static BaseWidget createFromJsonString(String jsonString) {
        BaseWidget widget = null;
        try {
            // Malformed JSON, and a NullPointerException raised while building, are both logged
            // through TMGLog with the crash flag false. In either case the method returns null.
            JSONObject allomaticoWidgetObj = new JSONObject(jsonString);
            widget = createFromJson(allomaticoWidgetObj);

        } catch (JSONException ex) {
            TMGLog.eLogErrorAndCrashInDev(BaseWidget.class.getSimpleName(), ex.getMessage(), false);
        } catch (NullPointerException ex) {
            TMGLog.eLogErrorAndCrashInDev(BaseWidget.class.getSimpleName(), ex.getMessage(), false);
        }
        return  widget;
    }

    public static BaseWidget createFromJson(JSONObject allomaticoWidgetObj) {
        BaseWidget widget = null;
        try {
            // A missing WidgetType key throws JSONException, and an unknown name such as "Banner"
            // makes valueOf throw IllegalArgumentException. Both are caught below and the method
            // returns null.
            WidgetType type = WidgetType.valueOf(allomaticoWidgetObj.getString(KEYS.WidgetType.name()));
            if (type == WidgetType.SearchListing) {
                widget = createSearchListingWidget(allomaticoWidgetObj);
            } else if (type == WidgetType.Partners) {
                widget = createPartnersWidget(allomaticoWidgetObj);
            } else if (type == WidgetType.LastSearch) {
                widget = createLastSearchWidget(allomaticoWidgetObj);
            } else if (type == WidgetType.SavedVehicles) {
                widget = createSavedVehiclesWidget(allomaticoWidgetObj);
            } else if (type == WidgetType.Promo) {
                widget = createPromoWidget(allomaticoWidgetObj);
            } else if (type == WidgetType.Valuations) {
                widget = createValuationsWidget(allomaticoWidgetObj);
            } else if (type == WidgetType.PopularMake) {
                widget = createPopularMakeWidget(allomaticoWidgetObj);
            }
        } catch (JSONException ex) {
            ATLog.e(BaseWidget.class.getSimpleName(), ex.getMessage());
        } catch (IllegalArgumentException ex) {
            ATLog.e(BaseWidget.class.getSimpleName(), ex.getMessage());
        }
        return widget;
    }

    @NonNull
    private static BaseWidget createPromoWidget(JSONObject allomaticoWidgetObj) throws JSONException {
        BaseWidget<PromoWidgetItem> widget = new PromoWidget();
        widget.setWidgetType(WidgetType.Promo);
        populateCommonFields(allomaticoWidgetObj, widget);
        List<PromoWidgetItem> data = new ArrayList<>();
        // Unlike the popular-make widget, Data is required here: getJSONArray throws when it is
        // absent, and the whole widget comes back null.
        JSONArray promoItems = allomaticoWidgetObj.getJSONArray(KEYS.Data.name());
        for (int i = 0; i < promoItems.length(); i++) {
            JSONObject promoItemObj = promoItems.getJSONObject(i);
            PromoWidgetItem item = PromoWidgetItem.fromJSON(promoItemObj);
            if (item != null)
                data.add(item);
        }
        widget.setData(data);
        return widget;
    }

    @NonNull
    private static BaseWidget createSavedVehiclesWidget(JSONObject allomaticoWidgetObj) throws JSONException {
        // Only the common fields are filled. The data list is not read from the JSON.
        BaseWidget<ATVehicle> widget = new SavedVehiclesWidget();
        widget.setWidgetType(WidgetType.SavedVehicles);
        populateCommonFields(allomaticoWidgetObj, widget);
        return widget;
    }

    @NonNull
    private static SearchListingWidget createSearchListingWidget(JSONObject attributeObject) throws JSONException {
        SearchListingWidget widget = new SearchListingWidget();
        widget.setWidgetType(WidgetType.SearchListing);
        populateCommonFields(attributeObject, widget);
        populateSearchListingData(attributeObject, widget);

        return widget;
    }

    public static List<ATVehicle> filter(List<ATVehicle> vehicleList) {

        // Works on a copy, so the caller's list is left unchanged. For example, three vehicles of
        // which one has an empty image URL give a two-element result.
        ArrayList<ATVehicle> vehicleListCopy = new ArrayList<>(vehicleList);

        ListIterator<ATVehicle> itr = vehicleListCopy.listIterator();
        while (itr.hasNext()){
            if (StringHelper.isEmpty(itr.next().getMainImageUrl())){
                // Drop vehicles without a main image
                itr.remove();
            }
        }
        return vehicleListCopy;
    }

    /**
     * Creates a list of Base widget from the given allomatico JSON array
     *
     * @param widgetArray JSON array of widgets
     * @return List of widgets
     */
    public static List<BaseWidget> fromJsonArrayToList(JSONArray widgetArray) {
        // A null array gives null, not a list holding only the sell-my-car widget.
        if (widgetArray == null) {
            return null;
        }
        List<BaseWidget> widgets = new ArrayList<>();
        for (int i = 0; i < widgetArray.length(); i++) {
            JSONObject allomaticoWidgetObj = widgetArray.optJSONObject(i);
            BaseWidget widget = createFromJson(allomaticoWidgetObj);
            if (widget != null) {
                widgets.add(widget);
            }
        }

        // The sell-my-car widget is always appended last, whatever the array held. An empty array
        // yields a one-element list, and two valid entries yield three widgets.
        widgets.add(createSellMyCarWidget());
        return widgets;

    }

    @NonNull
    private static SellMyCarWidget createSellMyCarWidget() {

        // Only the type and description are set, so the title, source, max count and position keep
        // their defaults.
        SellMyCarWidget widget = new SellMyCarWidget();
        widget.setWidgetType(WidgetType.SellMyCar);
        widget.setWidgetDescription(WidgetDescription.SELL_MY_CAR);
        return widget;
    }


    /**
     * All seven keys are required. Any missing key, or one with the wrong type, throws
     * JSONException and the whole widget is discarded in createFromJson. A JSON Source value can
     * be replaced afterwards, as the partners widget does with "local".
     */
    private static void populateCommonFields(JSONObject attributeObject, BaseWidget widget) throws JSONException {
        widget.setTitle(attributeObject.getString(KEYS.Title.name()));
        widget.setWidgetDescription(attributeObject.getString(KEYS.WidgetDescription.name()));
        widget.setMaxCount(attributeObject.getInt(KEYS.MaxCount.name()));
        widget.setCriteria(attributeObject.getString(KEYS.Criteria.name()));
        widget.setPosition(attributeObject.getInt(KEYS.Position.name()));
        widget.setHide(attributeObject.getBoolean(KEYS.Hide.name()));
        widget.setSource(attributeObject.getString(KEYS.Source.name()));
    }

    private static void populateSearchListingData(JSONObject attributeObject, BaseWidget searchListingWidget) {
        // If Data is absent the data is set to null. Otherwise the vehicles are parsed by AdSearch
        // and then filtered so that only those with a main image remain.
        JSONArray allomatikoJsonVehicles = attributeObject.optJSONArray(KEYS.Data.name());
        if (allomatikoJsonVehicles == null) {
            searchListingWidget.setData(null);
        } else {
            List<ATVehicle> vehicles = AdSearch.fromJsonArrayToVehicleList(allomatikoJsonVehicles);
            searchListingWidget.setData(filter(vehicles));
        }
    }

    @NonNull
    private static ValuationsWidget createValuationsWidget(JSONObject allomaticoWidgetObj) throws JSONException {
        ValuationsWidget widget = new ValuationsWidget();
        widget.setWidgetType(WidgetType.Valuations);
        populateCommonFields(allomaticoWidgetObj, widget);
        return widget;
    }

}
