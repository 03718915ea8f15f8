package ca.zalbezo.userapp.legacy.exceptions;

/**
 * Extend this class when an <code>AdRequest</code> returns ERROR_CODE_INVALID_REQUEST
 * <p/>
 * <i>ERROR_CODE_INVALID_REQUEST - The ad request was invalid; for instance, the ad unit ID was incorrect.</i>
 */
public class AdRequestInvalidRequestException extends Exception {
    private static final long serialVersionUID = -3724100218798914691L;
    /**
     * Message text used when reporting ERROR_CODE_INVALID_REQUEST.
     */
    public static final String INVALID_REQUEST_MESSAGE = "ERROR_CODE_INVALID_REQUEST: " + "The ad request was invalid; for instance, the ad unit ID was incorrect.";

}
