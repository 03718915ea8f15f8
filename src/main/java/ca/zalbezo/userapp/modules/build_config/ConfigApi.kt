/*
 * Lists API-host options, and each one gives ConfigType a shared-preferences key.
 */
package ca.zalbezo.userapp.modules.build_config

enum class ConfigApi(override val sharePrefKey: String): ConfigType {
    /**
     * The first five entries use the same key string, and so do SellServer, SellWebView and
     * IcoWebview.
     */
    SearchServer("SearchServerTypeSharePref"),
    SearchCache("SearchServerTypeSharePref"),
    MarketApiHost("SearchServerTypeSharePref"),
    SubprimeHost("SearchServerTypeSharePref"),
    ZalbezoHost("SearchServerTypeSharePref"),
    SellServer("SellServerTypeSharePref"),
    SellWebView("SellServerTypeSharePref"),
    IcoWebview("SellServerTypeSharePref"),
    NewsFeedServer("NewsfeedServerSharePref"),
    BannerAdServer("BannerAdServerSharePref"),
    SplashPlusAdServer("SplashPlusTestSharePref"),
}
