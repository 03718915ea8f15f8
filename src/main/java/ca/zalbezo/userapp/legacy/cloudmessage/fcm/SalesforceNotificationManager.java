/*
 * Turns a Marketing Cloud NotificationMessage into the parts of a system notification. The
 * constructor reads deeplink, flow and type from the payload, and picks the small image URL and an
 * initial display status. getIcon downloads that image by blocking on Glide and can downgrade the
 * status to WITH_IMAGE_NOT_SHOWN. getIntent copies the status into extras, so calling getIcon
 * before getIntent makes the extra reflect the download result. SOURCE is the value
 * FcmListenerService requires in the message's Source field before forwarding it to Marketing
 * Cloud.
 */
package ca.zalbezo.userapp.legacy.cloudmessage.fcm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity;
import ca.zalbezo.userapp.model.NotificationImageDisplayStatus;
import ca.zalbezo.userapp.util.ImageSize;
import ca.zalbezo.utils.CrashlyticsHelper;

import com.bumptech.glide.Glide;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class SalesforceNotificationManager {

    /**
     * FcmListenerService logs any message whose Source differs from this value as invalid and
     * drops it.
     */
    protected static final String SOURCE = "Salesforce";

    private static final String EXTRA_IS_NOTIFICATION = "is_notification";
    private static final String ACTION_PREFIX = "unique";

    private static final String KEY_OD = "_od";
    private static final String KEY_FLOW = "Flow";
    private static final String KEY_TYPE = "Type";

    private String deeplink;
    private String flow;
    private String type;
    private String imageUrl;
    private NotificationImageDisplayStatus imageDisplayStatus;

    public SalesforceNotificationManager(@NonNull NotificationMessage message) {

        Map<String, String> data = message.payload();
        // A null payload leaves deeplink, flow and type null, so the intent gets no data and no
        // flow or type extras.
        if (data != null) {

            deeplink = data.get(KEY_OD);
            flow = data.get(KEY_FLOW);
            type = data.get(KEY_TYPE);
        }

        String url = message.mediaUrl();
        if (url != null) {
            // The image is requested at the ImageSize.SMALL variant of the media URL.
            imageUrl = ImageSize.SMALL.getUrlWithSize(url);
            imageDisplayStatus = NotificationImageDisplayStatus.WITH_IMAGE;
        } else {
            imageDisplayStatus = NotificationImageDisplayStatus.WITHOUT_IMAGE;
        }
    }

    private void addExtras(@NonNull Intent intent) {

        intent.putExtra(EXTRA_IS_NOTIFICATION, true);

        if (flow != null) {
            intent.putExtra("flow", flow);
        }
        if (type != null) {
            intent.putExtra("type", type);
        }

        // The status is always set by the constructor, so this extra is normally present.
        if (imageDisplayStatus != null) {
            intent.putExtra("notification_image_status", imageDisplayStatus.getValue());
        }
    }

    public Bitmap getIcon(@NonNull Context context) {

        // submit() returns a future, and get() below blocks the calling thread until the download
        // ends.
        Future<Bitmap> futureImg = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .submit();

        try {
            Bitmap bitmap = futureImg.get();

            // A null bitmap marks the image as present but not shown.
            if (bitmap == null) {
                // There was an image, but download failed
                imageDisplayStatus = NotificationImageDisplayStatus.WITH_IMAGE_NOT_SHOWN;
            }

            return bitmap;

        } catch (InterruptedException | ExecutionException e) {
            // There was an image, but download failed
            imageDisplayStatus = NotificationImageDisplayStatus.WITH_IMAGE_NOT_SHOWN;
            // After logging, control falls through to return null with the status already
            // downgraded.
            CrashlyticsHelper.logError("Failed to download thumbnail: " + imageUrl, e);
        }

        return null;
    }

    public Intent getIntent(@NonNull Context context) {

        Intent intent = new Intent(context, SplashActivity.class);

        if (deeplink != null) {
            intent.setData(Uri.parse(deeplink));
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Differentiate Extras Intent to Prevent Action match
        intent.setAction(ACTION_PREFIX + new Random().nextInt());
        intent.setPackage(context.getPackageName());

        // Extras are added last, so the image status reflects any earlier getIcon call.
        addExtras(intent);

        return intent;
    }
}
