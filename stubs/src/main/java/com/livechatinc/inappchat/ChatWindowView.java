// Stand-in for LiveChat's in-app chat widget (com.livechatinc.inappchat, not served by any registry):
// keeps the configuration and listener and reports shown/hidden to the listener; no chat is loaded.
package com.livechatinc.inappchat;

import android.content.Intent;

public class ChatWindowView {
    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;
    private boolean visible;

    public void setConfiguration(ChatWindowConfiguration configuration) { this.configuration = configuration; }

    public void setEventsListener(ChatWindowEventsListener listener) { this.listener = listener; }

    public void initialize() {
        if (listener != null) listener.onWindowInitialized();
    }

    public void showChatWindow() { setVisible(true); }

    public void hideChatWindow() { setVisible(false); }

    /**
     * Always false, so no file-picker result is ever taken in, unlike LiveChat, which handles the
     * results of its own attachment requests.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }

    private void setVisible(boolean visible) {
        this.visible = visible;
        if (listener != null) listener.onChatWindowVisibilityChanged(visible);
    }
}
