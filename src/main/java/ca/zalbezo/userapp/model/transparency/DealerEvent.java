/*
 * Builds the dealer-event banner data, meaning an image URL and a localized title that embeds the
 * event end date. It also decides whether a vehicle should show one. Parsing is all-or-nothing:
 * any exception is logged and the whole event becomes null.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;

public class DealerEvent implements Serializable {

    public enum DealerEventApiKey {
        DealerEvent,
        EndDate,
        ImageUrl;
    }

    private String title;

    private String imageUrl;

    public static DealerEvent fromJson(JSONObject jsonObj) {
        DealerEvent dealerEvent = null;

        try {
            if (jsonObj != null && !jsonObj.isNull(DealerEventApiKey.DealerEvent.name())) {
                JSONObject dealerEventObjectJsonObject = jsonObj.optJSONObject(DealerEventApiKey.DealerEvent.name());
                if (dealerEventObjectJsonObject != null) {
                    dealerEvent = new DealerEvent();
                    dealerEvent.setImageUrl(dealerEventObjectJsonObject.optString(DealerEventApiKey.ImageUrl.name()));
                    // The end date is parsed by StringHelper.parseDotNetDate and formatted as "MMM
                    // dd", for example Mar 05 in an English locale, before it is inserted into the
                    // string resource.
                    dealerEvent.setTitle(ATApp.getApp().getString(R.string.vdp_dealer_event_title,
                            StringHelper.parseDotNetDate(dealerEventObjectJsonObject.optString(DealerEventApiKey.EndDate.name())).format(DateTimeFormatter.ofPattern("MMM dd"))));
                }
            }
        } catch (Exception e) {
            // Any failure here, including a bad end date, throws away the image URL already set
            // and returns null.
            TMGLog.eLogErrorAndCrashInDev("at_data", "DealerEventParsing", e, true);
            return null;
        }
        return dealerEvent;
    }

    /**
     * True only for a non-private vehicle whose dealer info exists and has a parsed dealer event.
     */
    public static boolean isDealerEventEnabled(ATVehicle vehicle) {
        return vehicle != null
            && !vehicle.isPrivate()
            && vehicle.getDealerInfo() != null
            && vehicle.getDealerInfo().getDealerEvent() != null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
