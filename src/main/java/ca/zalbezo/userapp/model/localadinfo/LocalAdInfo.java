/*
 * Models a locally stored ad-related record keyed by foreign id, source id and type, and moves it
 * to and from a local table. Instances are written with saveToDB and removed with deleteFromDB.
 * The static load rebuilds every row of one type through create, which maps the stored type name
 * to a subclass. Age-based cleanup compares each row's millisecond timestamp with a cutoff built
 * from an expiry length such as getEmailLeadExpireTime.
 */
package ca.zalbezo.userapp.model.localadinfo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.ATLog;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public abstract class LocalAdInfo {

    private String foreignId;
    private String sourceId;
    private long timeStamp;
    private String extra;

    public LocalAdInfo(String foreignId, String sourceId, long timeStamp, String extra) {
        setForeignId(foreignId);
        setSourceId(sourceId);
        setTimeStamp(timeStamp);
        setExtra(extra);
    }

    public abstract LocalAdInfoType getType();

    /**
     * Rebuilds a record from stored columns. Enum.valueOf throws IllegalArgumentException for an
     * unknown name, and any known type other than EMAIL_LEAD, such as CAR_PROOF_LEAD, reaches the
     * RuntimeException below.
     */
    public static LocalAdInfo create(String fId, String sId, long timeStamp, String type, final String extra){
        LocalAdInfoType infoType = LocalAdInfoType.valueOf(type);
        switch (infoType){
            case EMAIL_LEAD:
                return new EmailLeadRecord(fId, sId, timeStamp, extra);
        }
        throw new RuntimeException("Invalid local vehicle info type:" + infoType);
    }

    /**
     * Queries through the content provider rather than the direct database used elsewhere. The
     * projection starts with _id, so its column indices differ from those load reads, and the
     * caller must close the returned cursor.
     */
    public static Cursor getLocalAdInfoCursor(ContentResolver queryResolver, String foreignId, String sourceId, String infoType) {
        return queryResolver.query(TraderProviderContract.LocalAdInfoContract.CONTENT_URI,
                new String[]{"_id", "foreign_id",
                        "source_id", "info_type",
                        "timestamp", "extra"},
                "foreign_id=? AND source_id=? AND info_type=?",
                new String[]{foreignId, sourceId, infoType}, null);
    }

    public static ArrayList<LocalAdInfo> load(LocalAdInfoType infoType){
        // Column order here must match the indices read below: 0 foreign_id, 1 source_id, 2
        // timestamp, 3 info_type, 4 extra. That is also the argument order of create.
        Cursor cursor = TraderApplication.getTraderDB().queryLocalAdInfo(
                new String[]{"foreign_id", "source_id",
                        "timestamp", "info_type",
                        "extra",},
                "info_type=?" , new String[]{infoType.name()},null);

        ArrayList<LocalAdInfo> emailLeadRecords = new ArrayList<LocalAdInfo>();
        try {
            // A null or empty cursor yields an empty list, never null.
            if ((cursor != null) && cursor.moveToFirst() && (cursor.getCount() > 0)) {
                emailLeadRecords.ensureCapacity(cursor.getCount());
                do {

                    LocalAdInfo emailLeadRecord = LocalAdInfo.create(
                            cursor.getString(0), cursor.getString(1), cursor.getLong(2),  cursor.getString(3), cursor.getString(4));
                    emailLeadRecords.add(emailLeadRecord);

                } while (cursor.moveToNext());
            }
        } finally {
            // Runs even when create throws, so the cursor is closed on every path.
            IOHelper.closeCursor(cursor);
        }
        return emailLeadRecords;
    }

    // Delete old records from the database
    public static int trimObsoleteRecord(LocalAdInfoType type, long expireTime){
        // With the 30-day email lead expiry of 2,592,000,000 ms, a row is removed once its
        // timestamp is more than 30 days before now.
        long cutoffDate = System.currentTimeMillis() - expireTime;
        ATLog.v("at_data", "Trim email lead < " + cutoffDate);
        return TraderApplication.getTraderDB().deleteLocalAdInfo(
                "info_type=? and timestamp < ?"
                ,new String[]{type.name(), Long.toString(cutoffDate)});

    }

    /**
     * Matches on foreign id, source id and this subclass's type. Returns true only when exactly
     * one row was deleted, so zero or several matches give false.
     */
    public boolean deleteFromDB(){
        return TraderApplication.getTraderDB().deleteLocalAdInfo(
                "foreign_id =? and source_id =? and info_type =? "
                ,new String[]{foreignId, sourceId, getType().name()}) == 1;

    }
    public String getExtra() {
        return extra;
    }

    public String getForeignId() {
        return foreignId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean saveToDB() {

        ContentValues values = new ContentValues();
        values.put("foreign_id", foreignId);
        values.put("source_id", sourceId);
        values.put("info_type", getType().name());
        String extra = getExtra();
        // A null extra is stored as an empty string, so a record loaded back has extra "" rather
        // than null.
        values.put("extra", (extra != null)? extra: "");
        values.put("timestamp", timeStamp);

        return TraderApplication.getTraderDB().bulkInsertLocalAdInfo(values) > 0;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {

        String formattedTime = null;
        // A timestamp of zero or below leaves formattedTime null, which is printed as "null".
        // Otherwise the time is rendered in the device's default zone with milliseconds and zone
        // offset.
        if (timeStamp > 0) {
            ZonedDateTime zonedDT = ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeStamp),
                    ZoneId.systemDefault());
            DateTimeFormatter dtFormatter = DateTimeFormatter
                    .ofPattern("yyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
            formattedTime = zonedDT.format(dtFormatter);
        }

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("LocalAdInfo ");
        strBuilder.append("type=");
        strBuilder.append(getType());
        strBuilder.append(" fId=");
        strBuilder.append(foreignId);
        strBuilder.append(" sId=");
        strBuilder.append(sourceId);
        strBuilder.append(" timeStamp=");
        strBuilder.append(formattedTime);
        strBuilder.append(" extra=");
        strBuilder.append(extra);

        return strBuilder.toString();
    }

    //Each Email Lead will be deleted after 30 days
    public static long getEmailLeadExpireTime(){
        // 30 days × 86,400,000 ms = 2,592,000,000 ms, which is above the int maximum, so the 1000L
        // keeps the product in long arithmetic.
        return  30 *  (1000L * 60 * 60 * 24);
    }

    public enum LocalAdInfoType {
        CAR_PROOF_LEAD,
        EMAIL_LEAD,
    }
}
