// Stand-in for Salesforce Marketing Cloud's PushModuleInterface (not served by any registry).
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.MarketingCloudSdk;

public interface PushModuleInterface {
    MarketingCloudSdk.ModuleIdentity getModuleIdentity();

    MarketingCloudSdk.RegistrationManager getRegistrationManager();

    MarketingCloudSdk.PushMessageManager getPushMessageManager();
}
