/*
 * Builds Bundles for news feed ads from one NewsFeedParameter. getAdBundle and getGABundle both
 * pass a fresh Bundle to setBundleWithParams and differ only in its true or false flag. The ad
 * size starts at 300 by 250 and changes only through updateBodyType. The ad parameters are stored
 * as the last news feed parameters by the constructor for any category other than CarsTrucksSuvs,
 * and again by every updateBodyType call.
 */
package ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.NewsFeedParameter;

public class SearchResultNewsFeedController {
    private NewsFeedParameter newsFeedParameter;
    private int adWidth = 300;
    private int adHeight = 250;

    public SearchResultNewsFeedController(@NonNull NewsFeedParameter newsFeedParameter) {
        this.newsFeedParameter = newsFeedParameter;
        // For CarsTrucksSuvs nothing is stored at construction, so the stored parameters stay as
        // they were until updateBodyType runs.
        if (!VehicleCategory.CarsTrucksSuvs.toEnString().equals(this.newsFeedParameter.getCategory())) {
            Bundle paramBundle = this.newsFeedParameter.setBundleWithParams(null, true);
            NewsFeedParameter.storeLastNewsFeedParameters(paramBundle);
        }
    }

    private Bundle bundleWithAdParams(Bundle bundle) {
        return this.newsFeedParameter.setBundleWithParams(bundle, true);
    }

    private Bundle bundleWithGaParams(Bundle bundle) {
        return this.newsFeedParameter.setBundleWithParams(bundle, false);
    }

    public Bundle getAdBundle() {
        Bundle result = new Bundle();
        return this.bundleWithAdParams(result);
    }

    public int getAdHeight() {
        return this.adHeight;
    }

    public String getAdUnit() {
       return NewsFeedParameter.getNewsFeedAdUnitPath();
    }

    public int getAdWidth() {
        return this.adWidth;
    }

    public Bundle getGABundle() {
        Bundle result = new Bundle();
        return this.bundleWithGaParams(result);
    }

    public void reset() {
        this.newsFeedParameter.resetPositionCount();
    }

    /**
     * Swaps the parameter object without storing anything; reset, the bundles and later updates
     * then act on the new object.
     */
    public void setNewsFeedParameter(NewsFeedParameter newsFeedParameter) {
        this.newsFeedParameter = newsFeedParameter;
    }

    public void setSearchLocation(SearchLocation searchLocation) {
        newsFeedParameter.setSearchLocation(searchLocation);
    }

    /**
     * The new width and height are what getAdWidth and getAdHeight return afterwards; the body
     * type is updated before the bundle is built, so the stored bundle carries it.
     */
    public void updateBodyType(LayoutInflater inflater, String value, int width, int height) {
        this.adWidth = width;
        this.adHeight = height;
        this.newsFeedParameter.updateNewsFeedBodyTypeIfBlank(value);
        NewsFeedParameter.storeLastNewsFeedParameters(this.getAdBundle());
    }
}
