/*
 * Popular-make entry parsed from a JSON object by name, with the Key constant names used as the
 * field keys.
 */
package ca.zalbezo.userapp.model.landingpage;

import org.json.JSONObject;

public class PopularMakeWidgetItem {

    public enum Key {
        MainPhotoUrl,
        Make,
        SearchCriteria
    }

    private String mainPhotoUrl;
    private String make;
    private String searchCriteria;

    /**
     * A null object gives null. Otherwise the method always returns an item, because optString
     * yields an empty string for any missing key. For example, {"Make":"Ford"} gives an item with
     * an empty photo URL and empty criteria, which PopularMakeWidget.isDataElementComplete then
     * rejects.
     */
    public static PopularMakeWidgetItem fromJSON(JSONObject attributeObject) {
        if (attributeObject == null) {
            return null;
        }

        PopularMakeWidgetItem item = new PopularMakeWidgetItem();
        String mainPhotoUrlStr = attributeObject.optString(Key.MainPhotoUrl.name());
        String makeStr = attributeObject.optString(Key.Make.name());
        String searchCriteriaStr = attributeObject.optString(Key.SearchCriteria.name());

        item.setMainPhotoUrl(mainPhotoUrlStr);
        item.setMake(makeStr);
        item.setSearchCriteria(searchCriteriaStr);

        return item;
    }

    public String getMainPhotoUrl() {
        return mainPhotoUrl;
    }

    public String getMake() {
        return make;
    }

    public String getSearchCriteria() {
        return searchCriteria;
    }

    public PopularMakeWidgetItem() {
    }

    public void setMainPhotoUrl(String mainPhotoUrl) {
        this.mainPhotoUrl = mainPhotoUrl;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setSearchCriteria(String searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
}
