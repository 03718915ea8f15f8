/*
 * Replaces FirebaseDynamicLinks.getInstance with an instance whose link lookups complete at once
 * with no link.
 */
package ca.zalbezo.testing;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Firebase Dynamic Links under Robolectric: no Firebase project or Play services exist here, so
 * the lookup finds no pending dynamic link and the app goes on with its normal start.
 */
@Implements(FirebaseDynamicLinks.class)
public class ShadowFirebaseDynamicLinks {

    @Implementation
    public static FirebaseDynamicLinks getInstance() {
        // A new anonymous instance on each call, and none of them holds any state.
        return new FirebaseDynamicLinks() {
            @Override
            public DynamicLink.Builder createDynamicLink() {
                // Building links is not supported here, so any code that tries fails at once.
                throw new UnsupportedOperationException();
            }

            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
                // An already successful task with a null result, so success listeners receive no
                // pending link, as on a start without a link.
                return Tasks.forResult(null);
            }

            @Override
            public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
                return Tasks.forResult(null);
            }
        };
    }
}
