/*
 * Lists notification channels, each holding the channel id passed to the system and string
 * resources for its name and description.
 */
package ca.zalbezo.userapp.notifications;

import androidx.annotation.StringRes;

import ca.zalbezo.userapp.R;

public enum NotificationChannelType {
    /**
     * Generic uses the id PriceAlert and a description resource of 0, which
     * createNotificationChannel treats as no description.
     */
    Generic("PriceAlert", R.string.notification_channel_name_generic, 0);

    private String channelId;

    @StringRes
    private int nameRes;

    @StringRes
    private int descriptionRes;

    NotificationChannelType(String id, @StringRes int nameResId, @StringRes int descriptionResId) {
        this.channelId = id;
        this.nameRes = nameResId;
        this.descriptionRes = descriptionResId;
    }

    public String getChannelId() { return this.channelId; }

    public int getNameId() {return this.nameRes; }

    public int getDescriptionId() { return this.descriptionRes; }
}
