package ca.zalbezo.userapp.legacy.exceptions;

/**
 * Extend this class when an <code>AdRequest</code> returns ERROR_CODE_NO_FILL
 * <p/>
 * <i>ERROR_CODE_NO_FILL - The ad request was successful, but no ad was returned due to lack of ad inventory.</i>
 */
public class AdRequestNoFillException extends Exception {
    private static final long serialVersionUID = -6297023477414569047L;
    /**
     * Message text used when reporting ERROR_CODE_NO_FILL.
     */
    public static final String NO_FILL_MESSAGE = "ERROR_CODE_NO_FILL: " + "The ad request was successful, but no ad was returned due to lack of ad inventory.";
}
