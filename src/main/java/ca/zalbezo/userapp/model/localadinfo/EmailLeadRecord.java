/*
 * Concrete LocalAdInfo kind tagged EMAIL_LEAD; the factory stamps a new record with the current
 * time and no extra text, and storage is left to the base class.
 */
package ca.zalbezo.userapp.model.localadinfo;

public class EmailLeadRecord extends LocalAdInfo {

    public EmailLeadRecord(String foreignId, String sourceId, long timeStamp, String extra) {
        super(foreignId, sourceId, timeStamp, extra);
    }

    public static EmailLeadRecord createNewEmailLeadRecord(String foreignId, String sourceId) {
        return new EmailLeadRecord(foreignId, sourceId, System.currentTimeMillis(), null);
    }
    @Override
    public LocalAdInfoType getType() {
        return LocalAdInfoType.EMAIL_LEAD;
    }
}
