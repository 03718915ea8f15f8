package ca.zalbezo.userapp.legacy.exceptions;

/**
 * Extend this class when an <code>AdRequest</code> returns unknown exception.
 * <p/>
 * <i>Unknown error code: "insert an actual error code here."</i>
 */
public class AdRequestUnknownException extends Exception {
    private static final long serialVersionUID = -1430271755549497473L;
    /**
     * Prefix only; the actual code is meant to be appended after it.
     */
    public static final String UNKNOWN_ERROR_MESSAGE = "Unknown error code:";
}
