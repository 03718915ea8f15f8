package ca.zalbezo.userapp;

import ca.zalbezo.userapp.modules.build_config.Environment;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOGGING_V = false;
  public static final boolean LOGGING_D = false;
  public static final boolean DEVELOPMENT = false;
  public static final boolean CRASHLYTICS_ENABLED = true;
  public static final boolean FIREBASE_ANALYTICS_ENABLED = true;
  public static final boolean S_DEBUG = false;
  public static final boolean SALESFORCE_ENABLED = true;
  public static final String SALESFORCE_SERVER_URL = "https://YOUR_TENANT_SUBDOMAIN.device.marketingcloudapis.com/";
  public static final String SALESFORCE_APPLICATION_ID = "YOUR_SALESFORCE_APPLICATION_ID";
  public static final String SALESFORCE_ACCESS_TOKEN = "YOUR_SALESFORCE_ACCESS_TOKEN";
  public static final String SALESFORCE_MID = "YOUR_SALESFORCE_MID";
  public static final String SALESFORCE_SENDER_ID = "YOUR_SALESFORCE_SENDER_ID";
  public static final int LOCALHOST_PORT = 8989;
  public static final String APPLICATION_ID = "ca.zalbezo.userapp";
  public static final int BETA_SERVER_VERSION = 1;
  public static final String BUILD_TYPE = "release";
  public static final String COMPARE_VERSION = "v2";
  public static final int VERSION_CODE = 476;
  public static final String VERSION_NAME = "8.24.0";
  public static final Environment BUILD_ENVIRONMENT = Environment.Production;

  public static final Environment GTM_CONTAINER_ID_TYPE = BUILD_ENVIRONMENT;
}
