/*
 * Picks the web fragment that the inherited WebViewActivity screen shows, before the parent
 * commits it. With "IsForIco" set, it builds an IcoWebViewFragment from the intent's vehicle, the
 * dealer's postal code, the category id, the configured offer URL and the tapped data. Otherwise a
 * PlaceAdWebViewFragment gets all the extras.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.content.Intent;

import ca.zalbezo.ico.model.IcoTappedData;
import ca.zalbezo.ico.model.IcoVehicleArgumentData;
import ca.zalbezo.ico.view.IcoWebViewFragment;
import ca.zalbezo.userapp.legacy.ui.fragment.PlaceAdWebViewFragment;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.modules.build_config.Config;

/**
 * The sell web view on its own screen: create or edit an ad, or the instant cash offer ("IsForIco",
 * with the vehicle, private cat id and tapped data AppHelper.startIcoWebViewActivity gives).
 */
public class PlaceAdWebViewActivity extends WebViewActivity {

    @Override
    public void showWebViewFragment() {
        Intent intent = getIntent();
        // The null check keeps a fragment already set when this runs again.
        if (mFragment == null && intent.getBooleanExtra("IsForIco", false)) {
            // From a vehicle's page the offer is a trade-in towards that vehicle.
            ATVehicle vehicle = (ATVehicle) intent.getSerializableExtra("extra_vehicle");
            Dealer dealer = vehicle != null ? vehicle.getDealerInfo() : null;
            // The first argument is true only when a vehicle was passed. Without one, the ad id,
            // postal code and foreign id are all null.
            mFragment = IcoWebViewFragment.Companion.newInstance(new IcoVehicleArgumentData(vehicle != null,
                    vehicle != null ? vehicle.getAdId() : null, dealer != null ? dealer.getPostalCode() : null,
                    vehicle != null ? vehicle.getDealerForeignId() : null, intent.getStringExtra("extra_cat_id"),
                    Config.WebViews.INSTANCE.getIcoUrl(), (IcoTappedData) intent.getParcelableExtra("ico_tapped_data")));
        } else if (mFragment == null) {
            mFragment = PlaceAdWebViewFragment.newInstance(intent.getExtras());
        }
        // mFragment is already set, so the parent only commits it and skips its default
        // WebViewFragment.
        super.showWebViewFragment();
    }
}
