/*
 * Holds three dealer flags: dealer page enabled, paid dealer page, and text connect. They can come
 * from a permission-name map or from the Permissions JSON object. Missing values resolve to false
 * in both paths. The difference is that from() always returns an object, while fromJson returns
 * null when there is no usable block.
 */
package ca.zalbezo.userapp.model.transparency;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

@Deprecated(since = "2023-09-19")
public class DealerPermissions implements Serializable {

    public enum DealerPermissionsApiKey {
        Permissions,
        EnableDealerPage,
        IsPaidDealerPage,
        EnableTextConnect;
    }

    private boolean enableDealerPage;

    private boolean paidDealerPage;

    private boolean enableTextConnect;

    public DealerPermissions() {
    }

    /**
     * The Boolean arguments are unboxed into primitive fields.
     */
    public DealerPermissions(Boolean enableDealerPage, Boolean paidDealerPage, Boolean enableTextConnect) {
        this.enableDealerPage = enableDealerPage;
        this.paidDealerPage = paidDealerPage;
        this.enableTextConnect = enableTextConnect;
    }

    /**
     * A null map gives an all-false instance, not null.
     */
    public static DealerPermissions from(Map<String, Boolean> permissions) {
        if (permissions == null) {
            return new DealerPermissions();
        }

        // in case permission not found
        final Boolean disableValue = Boolean.FALSE;

        // Keys are the string values of the marketplace API's DealerPermissions enum, not the
        // names of the JSON enum in this class.
        return new DealerPermissions(
                permissions.getOrDefault(ca.zalbezo.network.marketplace_api.dealer.DealerPermissions.enableDealerPage.getValue(), disableValue),
                permissions.getOrDefault(ca.zalbezo.network.marketplace_api.dealer.DealerPermissions.isPaidDealerPage.getValue(), disableValue),
                permissions.getOrDefault(ca.zalbezo.network.marketplace_api.dealer.DealerPermissions.enableTextConnect.getValue(), disableValue)
        );
    }

    /**
     * Returns null when Permissions is missing, JSON null or not an object; missing flags inside
     * it read as false.
     */
    public static DealerPermissions fromJson(JSONObject jsonObj) {
        DealerPermissions dealerPermissions = null;
        if (jsonObj != null && !jsonObj.isNull(DealerPermissionsApiKey.Permissions.name())) {
            JSONObject dealerPermissionsJsonObject = jsonObj.optJSONObject(DealerPermissionsApiKey.Permissions.name());
            if (dealerPermissionsJsonObject != null) {
                dealerPermissions = new DealerPermissions();
                dealerPermissions.setEnableDealerPage(dealerPermissionsJsonObject.optBoolean(DealerPermissionsApiKey.EnableDealerPage.name()));
                dealerPermissions.setIsPaidDealerPage(dealerPermissionsJsonObject.optBoolean(DealerPermissionsApiKey.IsPaidDealerPage.name()));
                dealerPermissions.setIsEnableTextConnect(dealerPermissionsJsonObject.optBoolean(DealerPermissionsApiKey.EnableTextConnect.name()));
            }
        }
        return dealerPermissions;
    }

    /**
     * Enum constants print as their names, giving text such as {EnableDealerPage: true,
     * IsPaidDealerPage: false, EnableTextConnect: false} across three lines.
     */
    public String getDebugString() {
        return "{\n " + DealerPermissionsApiKey.EnableDealerPage + ": " + isEnableDealerPage() + ",\n " +
                DealerPermissionsApiKey.IsPaidDealerPage + ": " + isPaidDealerPage() + ",\n " +
                DealerPermissionsApiKey.EnableTextConnect + ": " + isEnableTextConnect() + " }";
    }

    public boolean isEnableDealerPage() {
        return enableDealerPage;
    }

    public boolean isEnableTextConnect() {
        return enableTextConnect;
    }

    public boolean isPaidDealerPage() {
        return paidDealerPage;
    }

    public void setEnableDealerPage(boolean enableDealerPage) {
        this.enableDealerPage = enableDealerPage;
    }

    public void setIsEnableTextConnect(boolean enableTextConnect) {
        this.enableTextConnect = enableTextConnect;
    }

    public void setIsPaidDealerPage(boolean paidDealerPage) {
        this.paidDealerPage = paidDealerPage;
    }
}
