// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry):
// the modules given to SFMCSdk.configure.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.MarketingCloudConfig;

public final class SFMCSdkModuleConfig {
    public final MarketingCloudConfig pushModuleConfig;

    private SFMCSdkModuleConfig(MarketingCloudConfig push) {
        pushModuleConfig = push;
    }

    public static final class Builder {
        private MarketingCloudConfig push;

        public Builder setPushModuleConfig(MarketingCloudConfig config) {
            push = config;
            return this;
        }

        public SFMCSdkModuleConfig build() {
            return new SFMCSdkModuleConfig(push);
        }
    }
}
