// Stand-in for LiveChat's ChatWindowUtils (com.livechatinc.inappchat, not served by any registry).
package com.livechatinc.inappchat;

import android.app.Activity;

public final class ChatWindowUtils {
    private ChatWindowUtils() {}

    public static ChatWindowView createAndAttachChatWindowInstance(Activity activity) {
        // Returns a view that is not attached to the activity, unlike LiveChat, which adds the
        // chat view to the activity's window.
        return new ChatWindowView();
    }
}
