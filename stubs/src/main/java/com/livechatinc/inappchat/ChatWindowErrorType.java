// Stand-in for LiveChat's ChatWindowErrorType (com.livechatinc.inappchat, not served by any registry).
package com.livechatinc.inappchat;

public enum ChatWindowErrorType { WebViewClient, InitialConfiguration, NoNetworkConnection }
