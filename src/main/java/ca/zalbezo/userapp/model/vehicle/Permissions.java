/*
 * Holds seven boolean visibility flags for a listing, each named by a PermissionsApiKey constant,
 * and all false until set. fromApiJson reads each flag from the top level of the given JSON, using
 * the enum constant names as keys. getDebugString prints the flags back under the same names.
 */
package ca.zalbezo.userapp.model.vehicle;

import java.io.Serializable;

import org.json.JSONObject;

public class Permissions implements Serializable {

    private boolean testDriveVisible = false;
    private boolean tradeInVisible = false;
    private boolean makeOfferVisible = false;
    private boolean enableTestDriveRewards = false;
    private boolean enableTransparency = false;
    private boolean icoVisible = false;
    private boolean enableReserveVehicle = false;

    /**
     * Constant names double as JSON keys through name(), so renaming a constant changes the key
     * read from the API and the label in the debug output.
     */
    public enum PermissionsApiKey {
        Permissions,
        IsTestDriveVisible,
        IsTradeInVisible,
        IsMakeOfferVisible,
        EnableTestDriveRewards,
        EnableTransparency,
        IsIcoVisible,
        EnableReserveVehicle
    }

    /**
     * Returns null for null input. Each missing key leaves its flag false: {IsTradeInVisible:true}
     * sets only tradeInVisible. Flags are read from the object passed in, not from a nested
     * Permissions object, so callers must pass the object that holds them directly.
     */
    public static Permissions fromApiJson(JSONObject advertisingData) {
        if (advertisingData == null) {
            return null;
        }
        
        Permissions permission = new Permissions();
        permission.setEnableTransparency(advertisingData.optBoolean(PermissionsApiKey.EnableTransparency.name()));
        permission.setIsTradeInVisible(advertisingData.optBoolean(PermissionsApiKey.IsTradeInVisible.name()));
        permission.setIsMakeOfferVisible(advertisingData.optBoolean(PermissionsApiKey.IsMakeOfferVisible.name()));
        permission.setEnableTestDriveRewards(advertisingData.optBoolean(PermissionsApiKey.EnableTestDriveRewards.name()));
        permission.setIsTestDriveVisible(advertisingData.optBoolean(PermissionsApiKey.IsTestDriveVisible.name()));
        permission.setIsIcoVisible(advertisingData.optBoolean(PermissionsApiKey.IsIcoVisible.name()));
        permission.setEnableReserveVehicle(advertisingData.optBoolean(PermissionsApiKey.EnableReserveVehicle.name()));
        return permission;
    }
    
    /**
     * One key:value line per flag, starting with "EnableTransparency:false" for a fresh instance,
     * with no trailing newline.
     */
    public String getDebugString() {
        return PermissionsApiKey.EnableTransparency.name() + ":" + enableTransparency + "\n"
                + PermissionsApiKey.EnableTestDriveRewards.name() + ":" + enableTestDriveRewards + "\n"
                + PermissionsApiKey.IsTestDriveVisible.name() + ":" + testDriveVisible + "\n"
                + PermissionsApiKey.IsTradeInVisible.name() + ":" + tradeInVisible + "\n"
                + PermissionsApiKey.IsMakeOfferVisible.name() + ":" + makeOfferVisible + "\n"
                + PermissionsApiKey.IsIcoVisible.name() + ":" + icoVisible + "\n"
                + PermissionsApiKey.EnableReserveVehicle.name() + ":" + enableReserveVehicle;
    }

    public boolean isEnableReserveVehicle() {
        return enableReserveVehicle;
    }
    
    public boolean isEnableTestDriveRewards() {
        return enableTestDriveRewards;
    }

    public boolean isEnableTransparency() {
        return enableTransparency;
    }

    public boolean isIcoVisible() {
        return icoVisible;
    }

    public boolean isMakeOfferVisible() {
        return makeOfferVisible;
    }

    public boolean isTestDriveVisible() {
        return testDriveVisible;
    }

    public boolean isTradeInVisible() {
        return tradeInVisible;
    }

    public void setEnableReserveVehicle(boolean enableReserveVehicle) {
        this.enableReserveVehicle = enableReserveVehicle;
    }
    
    public void setEnableTestDriveRewards(boolean enableTestDriveRewards) {
        this.enableTestDriveRewards = enableTestDriveRewards;
    }

    public void setEnableTransparency(boolean enableTransparency) {
        this.enableTransparency = enableTransparency;
    }

    public void setIsIcoVisible(boolean icoVisible) {
        this.icoVisible = icoVisible;
    }

    public void setIsMakeOfferVisible(boolean makeOfferVisible) {
        this.makeOfferVisible = makeOfferVisible;
    }

    public void setIsTestDriveVisible(boolean isTestDriveVisible) {
        this.testDriveVisible = isTestDriveVisible;
    }

    public void setIsTradeInVisible(boolean tradeInVisible) {
        this.tradeInVisible = tradeInVisible;
    }
}
