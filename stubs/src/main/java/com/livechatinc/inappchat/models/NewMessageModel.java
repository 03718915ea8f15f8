// Stand-in for LiveChat's NewMessageModel (com.livechatinc.inappchat.models, not served by any registry).
package com.livechatinc.inappchat.models;

public class NewMessageModel {
    public String text;
}
