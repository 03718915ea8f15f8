// Stand-in for LiveChat's ChatWindowEventsListener (com.livechatinc.inappchat, not served by any registry).
package com.livechatinc.inappchat;

import android.content.Intent;
import android.net.Uri;
import com.livechatinc.inappchat.models.NewMessageModel;

public interface ChatWindowEventsListener {
    void onWindowInitialized();
    void onChatWindowVisibilityChanged(boolean visible);
    void onNewMessage(NewMessageModel message, boolean windowVisible);
    void onStartFilePickerActivity(Intent intent, int requestCode);
    boolean handleUri(Uri uri);
    boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);
    void onRequestAudioPermissions(String[] permissions, int requestCode);
}
