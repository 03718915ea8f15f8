/*
 * Parses a vehicle's new-car pricing block from JSON into option, package and highlight lists, and
 * answers display questions about a vehicle from those lists. fromJson hands each JSON array to
 * the item classes' parsers. Those parsers return null for a missing or empty array, so any list
 * field may be null. The size getters turn null into zero, and the static checks build on them.
 */
package ca.zalbezo.userapp.model.newcar;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class NewCarPricingInfo implements Serializable
{
    public static enum NewCarPricingInfoApiKey
    {
        NewCarPricingInfo,
        Options,
        Packages,
        VehicleHighlights
    }
     
    private ArrayList<NewCarPricingInfoItem> pricingOptions;
    private ArrayList<NewCarPricingInfoItem> pricingPackages;
    private ArrayList<VehicleHighlightPackage> vehicleHighlightPackages;

     
    /**
     * Returns null when json is null or has no NewCarPricingInfo object. Otherwise it returns an
     * instance even if all three arrays are absent, in which case every list stays null.
     */
    public static NewCarPricingInfo fromJson(JSONObject json)
    {
        if(json != null)
        {
            JSONObject pricingInfoJson = json.optJSONObject(NewCarPricingInfoApiKey.NewCarPricingInfo.name());
            if(pricingInfoJson != null)
            {
                NewCarPricingInfo newCarPricingInfo = new NewCarPricingInfo();
                newCarPricingInfo.setPricingOptions(NewCarPricingInfoItem.fromJsonArray(
                        pricingInfoJson.optJSONArray(NewCarPricingInfoApiKey.Options.name())));
                newCarPricingInfo.setPricingPackages(NewCarPricingInfoItem.fromJsonArray(
                        pricingInfoJson.optJSONArray(NewCarPricingInfoApiKey.Packages.name())));
                newCarPricingInfo.setVehicleHighlightPackages(VehicleHighlightPackage.fromJsonArray(
                        pricingInfoJson.optJSONArray(NewCarPricingInfoApiKey.VehicleHighlights.name())));
                return newCarPricingInfo;
            }
        }
        return null;
    }

    public static boolean hasNewCarPricingInfoData(ATVehicle vehicle)
    {
        NewCarPricingInfo newCarPricingInfo = vehicle.getNewCarPricingInfo();
        // Options or packages alone are enough; highlights are not counted here. The vehicle must
        // be non-null.
        return null != newCarPricingInfo && (newCarPricingInfo.getNewCarPricingOptionsSize() > 0
                || newCarPricingInfo.getNewCarPricingPackagesSize() > 0);
    }


    public static boolean hasNewCarVehicleHighlightsData(ATVehicle vehicle)
    {
        NewCarPricingInfo newCarPricingInfo = vehicle.getNewCarPricingInfo();
        return null != newCarPricingInfo && newCarPricingInfo.getVehicleHighlightPackagesSize() > 0;
    }

    public static boolean shouldShowVdpPricingSection(ATVehicle vehicle)
    {
        // A vehicle with digital retail never shows the section. Otherwise, an MSRP display or any
        // option or package is enough to show it.
        return !vehicle.hasDigitalRetail() && (ATVehicleHelper.shouldDisplayMsrpPrice(vehicle)
                        || NewCarPricingInfo.hasNewCarPricingInfoData(vehicle));
    }

    /**
     * Matches by exact, case-sensitive name through highlight.equals, and returns false when the
     * list is null.
     */
    public boolean containHighlight(String highlight)
    {
        if(vehicleHighlightPackages != null)
        {
            for(VehicleHighlightPackage vhp : vehicleHighlightPackages)
            {
                if(highlight.equals(vhp.getName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<NewCarPricingInfoItem> getPricingOptions()
    {
        return pricingOptions;
    }

    public ArrayList<NewCarPricingInfoItem> getPricingPackages()
    {
        return pricingPackages;
    }

    public int getNewCarPricingOptionsSize()
    {
        // Null and empty both give 0, so callers need not check the list first.
        return null != pricingOptions ? pricingOptions.size() : 0;
    }

    public int getNewCarPricingPackagesSize()
    {
        return null != pricingPackages ? pricingPackages.size() : 0;
    }

    public ArrayList<VehicleHighlightPackage> getVehicleHighlightPackages(){ return vehicleHighlightPackages;}
   
    public int getVehicleHighlightPackagesSize()
    {
        return null != vehicleHighlightPackages ? vehicleHighlightPackages.size() : 0;
    }

    /**
     * Stores the list as given, including null, and the getter returns this same reference.
     */
    public void setPricingOptions(ArrayList<NewCarPricingInfoItem> pricingOptions)
    {
        this.pricingOptions = pricingOptions;
    }

    public void setPricingPackages(ArrayList<NewCarPricingInfoItem> pricingPackages)
    {
        this.pricingPackages = pricingPackages;
    }

    public void setVehicleHighlightPackages(
            ArrayList<VehicleHighlightPackage> vehicleHighlightPackages)
    {
        this.vehicleHighlightPackages = vehicleHighlightPackages;
    }
}
