/*
 * Represents one of the user's own listings, built from either a server JSON item or a local
 * database row and written back to the database through toContentValues. fromJson sets the state
 * and the live, editable and deletable flags all from IsOnline, and converts its second-based
 * times to milliseconds. The row form keeps the state as the AdState ordinal and the flags as
 * integers where 1 means true. AdState picks the status text, and expireInDays turns the stored
 * expiry into a day count.
 */
package ca.zalbezo.userapp.model.sso;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.format.DateUtils;

import ca.zalbezo.userapp.R;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.json.JSONObject;

public class SSOItemImSelling
{
    /**
     * adGuid, adId, make and model are fixed at construction; the other fields have setters.
     */
    public final String adGuid;
    public final String adId;
    private String year;
    public final String make;
    public final String model;
    private int price;
    private int mileage;
    private String trim;
    private String mainImageUrl;
    private long expireDate;
    private boolean isLive;
    private boolean isEditable;
    private boolean isDeletable;
    private long lastUpdateDate;

    //
    // urls
    //
    private String editUrl;
    private String deleteUrl;
    private String renewUrl;

    /**
     * Persisted by ordinal, so reordering or inserting constants in AdState changes the meaning of
     * rows already stored.
     */
    private AdState adState;

    public SSOItemImSelling(String adGuid, String adid, String make, String model, String trim, String year,
        String mainImageUrl, int mileage, int price, AdState adState, long expireDate, long lastUpdateDate,
        boolean isLive, boolean isEditable, boolean isDeletable)
    {
        this.adGuid = adGuid;
        this.adId = adid;
        this.make = make;
        this.model = model;
        this.trim = trim;
        this.year = year;

        this.setExpireDate(expireDate);
        this.setLastUpdateDate(lastUpdateDate);
        this.mainImageUrl = mainImageUrl;
        this.mileage = mileage;
        this.price = price;
        this.adState = adState;

        this.isLive = isLive;
        this.isEditable = isEditable;
        this.isDeletable = isDeletable;
    }

    public enum AdState
    {
        AdPending, InReview, ActivationRequired, Removed, Expired, Online, Offline;

        /**
         * The live flag matters only for Online: an Online ad that is not live shows the in-review
         * text.
         */
        public int getStatusStringId(boolean isLive)
        {
            switch (this)
            {
                case AdPending:
                    return R.string.item_sell_status_ad_pending;

                case InReview:
                    return R.string.item_sell_status_in_review;

                case ActivationRequired:
                    return R.string.item_sell_status_activation_required;

                case Removed:
                    return R.string.item_sell_status_removed;

                case Expired:
                    return R.string.item_sell_status_expired;

                case Online:
                    return isLive ? R.string.item_sell_status_online : R.string.item_sell_status_in_review;

                case Offline:
                    return R.string.item_sell_status_offline;

                default:
                    return R.string.item_sell_status_unknown;
            }
        }
    }

    //
    // JSON source fields
    //
    public static enum SellItemsApiKey
    {
        /**
         * Constant names are used verbatim as JSON keys through name(), so renaming one changes
         * which key fromJson reads.
         */
        Items, AdId, AdGuid, Year, Make, Model, Trim,
        ContactPhoneNumber, Price, Mileage,
        MainPhotoUrl, EditUrl, DeleteUrl, RenewUrl, IsOnline,
        CreateDateTime, ExpiryDateTime, LastModification
    }

    public static SSOItemImSelling fromCursor(Cursor cursor)
    {
        // The stored ordinal indexes AdState.values(). A number outside that range throws
        // ArrayIndexOutOfBoundsException.
        final int adStateNumer = cursor.getInt(cursor.getColumnIndex("adState"));
        final AdState adState = AdState.values()[adStateNumer];

        // Columns are looked up by name, and the names must match those written by
        // toContentValues.
        final String adGuid = cursor.getString(cursor.getColumnIndex("adGuid"));
        final String adId = cursor.getString(cursor.getColumnIndex("adid"));
        final String make = cursor.getString(cursor.getColumnIndex("make"));
        final String model = cursor.getString(cursor.getColumnIndex("model"));
        final String trim = cursor.getString(cursor.getColumnIndex("trim"));
        final String year = cursor.getString(cursor.getColumnIndex("year"));

        final int mileage = cursor.getInt(cursor.getColumnIndex("kms"));
        final int price = cursor.getInt(cursor.getColumnIndex("price"));

        final String mainImageUrl = cursor.getString(cursor.getColumnIndex("mainImgUrl"));
        final long expireDate = cursor.getLong(cursor.getColumnIndex("expireDate"));
        final long lastUpdateDate = cursor.getLong(cursor.getColumnIndex("lastUpdateTime"));

        // Flags come back as integers, and only 1 counts as true.
        final boolean isLive = cursor.getInt(cursor.getColumnIndex("adIsLive")) == 1;
        final boolean isEditable = cursor.getInt(cursor.getColumnIndex("canEdit")) == 1;
        final boolean isDeletable = cursor.getInt(cursor.getColumnIndex("canDelete")) == 1;

        final String editUrl = cursor.getString(cursor.getColumnIndex("editUrl"));
        final String deleteUrl = cursor.getString(cursor.getColumnIndex("deleteUrl"));
        final String renewUrl = cursor.getString(cursor.getColumnIndex("renewUrl"));

        final SSOItemImSelling sellingItem = new SSOItemImSelling(adGuid, adId, make, model, trim, year, mainImageUrl,
            mileage, price, adState, expireDate, lastUpdateDate, isLive, isEditable, isDeletable);

        sellingItem.setEditUrl(editUrl);
        sellingItem.setDeleteUrl(deleteUrl);
        sellingItem.setRenewUrl(renewUrl);
        return sellingItem;
    }

    public static SSOItemImSelling fromJson(JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        // Only two states come from the server: Online when IsOnline is true, otherwise Offline,
        // including when the key is missing.
        final AdState adState = json.optBoolean(SellItemsApiKey.IsOnline.name())
            ? AdState.Online : AdState.Offline;

        final String adGuid = json.optString(SellItemsApiKey.AdGuid.name());
        final String adId = json.optString(SellItemsApiKey.AdId.name());
        final String make = json.optString(SellItemsApiKey.Make.name());
        final String model = json.optString(SellItemsApiKey.Model.name());
        final String trim = json.optString(SellItemsApiKey.Trim.name());
        final String year = json.optString(SellItemsApiKey.Year.name());

        final int mileage = json.optInt(SellItemsApiKey.Mileage.name());
        final int price = json.optInt(SellItemsApiKey.Price.name());

        final String mainImageUrl = json.optString(SellItemsApiKey.MainPhotoUrl.name());
        // Server times are in seconds, so a value of 86400 becomes 86,400,000 milliseconds. A
        // missing key gives 0, which expireInDays treats as no expiry.
        final long expireDate = json.optLong(SellItemsApiKey.ExpiryDateTime.name()) * 1000;
        final long lastUpdateDate = json.optLong(SellItemsApiKey.LastModification.name()) * 1000;

        final String editUrl = json.optString(SellItemsApiKey.EditUrl.name());
        final String deleteUrl = json.optString(SellItemsApiKey.DeleteUrl.name());
        final String renewUrl = json.optString(SellItemsApiKey.RenewUrl.name());
        final boolean isLive = json.optBoolean(SellItemsApiKey.IsOnline.name());
        // For server items, editable and deletable simply follow the live flag.
        final boolean isEditable = isLive;
        final boolean isDeletable = isLive;

        final SSOItemImSelling sellingItem = new SSOItemImSelling(adGuid, adId, make, model, trim, year, mainImageUrl,
            mileage, price, adState, expireDate, lastUpdateDate, isLive, isEditable, isDeletable);

        sellingItem.setEditUrl(editUrl);
        sellingItem.setDeleteUrl(deleteUrl);
        sellingItem.setRenewUrl(renewUrl);

        return sellingItem;
    }

    /**
     * An expiry of 0 means none is set and returns -1.
     */
    public int expireInDays()
    {
        if (expireDate == 0)
        {
            return -1;
        }

        final ZonedDateTime nowUTC = ZonedDateTime.now(ZoneId.of("UTC"));
        // The millisecond difference is divided by one day and rounded up. For example, 1.5 days
        // ahead gives ceil(1.5) = 2, 0.2 days ahead gives 1, and 0.5 days past gives ceil(-0.5),
        // which casts to 0.
        return (int)Math.ceil((expireDate - nowUTC.toInstant().toEpochMilli()) * 1.0f / DateUtils.DAY_IN_MILLIS);
    }

    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        // Lowercased on write, so adGuid must be non-null. fromJson supplies an empty string
        // rather than null when the key is missing.
        values.put("adGuid", adGuid.toLowerCase());
        values.put("adid", adId);
        // SQLite binding stores these booleans as 1 or 0, which fromCursor compares with 1.
        values.put("adIsLive", isLive);
        values.put("canDelete", isDeletable);
        values.put("canEdit", isEditable);
        // The renew and upgrade columns are always written as 0, since this class keeps no such
        // flags.
        values.put("canRenew", 0);
        values.put("canUpgrade", 0);
        values.put("kms", mileage);
        values.put("year", year);
        values.put("make", make);
        values.put("model", model);
        values.put("price", price);
        values.put("trim", trim);
        values.put("mainImgUrl", mainImageUrl);
        values.put("expireDate", expireDate);
        values.put("lastUpdateTime", lastUpdateDate);
        // Stored as the ordinal, matching the values() index lookup in fromCursor.
        values.put("adState", adState.ordinal());

        values.put("editUrl", editUrl);
        values.put("deleteUrl", deleteUrl);
        values.put("renewUrl", renewUrl);
        return values;
    }

    //
    // getter / setter
    //

    public AdState getAdState()
    {
        return adState;
    }

    public String getDeleteUrl()
    {
        return deleteUrl;
    }

    public String getEditUrl()
    {
        return editUrl;
    }

    public long getExpireDate()
    {
        return expireDate;
    }

    public String getMainImageUrl()
    {
        return mainImageUrl;
    }

    public int getMileage()
    {
        return mileage;
    }

    public int getPrice()
    {
        return price;
    }

    public String getRenewUrl()
    {
        return renewUrl;
    }

    public String getTrim()
    {
        return trim;
    }

    public String getYear()
    {
        return year;
    }

    public boolean isDeletable()
    {
        return isDeletable;
    }

    public boolean isEditable()
    {
        return isEditable;
    }

    public boolean isLive()
    {
        return isLive;
    }

    public void setAdState(AdState adState)
    {
        this.adState = adState;
    }

    public void setDeleteUrl(String deleteUrl)
    {
        this.deleteUrl = deleteUrl;
    }

    public void setEditUrl(String editUrl)
    {
        this.editUrl = editUrl;
    }

    public void setExpireDate(long expireDate)
    {
        this.expireDate = expireDate;
    }

    public void setIsAlive(boolean isAlive)
    {
        this.isLive = isAlive;
    }

    public void setIsDeletable(boolean isDeletable)
    {
        this.isDeletable = isDeletable;
    }

    public void setIsEditable(boolean isEditable)
    {
        this.isEditable = isEditable;
    }

    public void setLastUpdateDate(long lastUpdateDate)
    {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setMainImageUrl(String mainImageUrl)
    {
        this.mainImageUrl = mainImageUrl;
    }

    public void setMileage(int mileage)
    {
        this.mileage = mileage;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    public void setRenewUrl(String renewUrl)
    {
        this.renewUrl = renewUrl;
    }

    public void setTrim(String trim)
    {
        this.trim = trim;
    }

    public void setYear(String year)
    {
        this.year = year;
    }
}
