package ca.zalbezo.userapp.legacy.exceptions;

/**
 * Extend this class when an <code>AdRequest</code> returns ERROR_CODE_INTERNAL_ERROR
 * <p/>
 * <i>ERROR_CODE_INTERNAL_ERROR - Something happened internally; for instance, an invalid response was received from the ad server.</i>
 * <p/>
 * @see AdRequestNetworkErrorException
 */
public class AdRequestInternalErrorException extends Exception {
    private static final long serialVersionUID = 3161339487562725274L;
    /**
     * Message text used when reporting ERROR_CODE_INTERNAL_ERROR.
     */
    public static final String INTERNAL_ERROR_MESSAGE = "ERROR_CODE_INTERNAL_ERROR: " + "Something happened internally; for instance, an invalid response was received from the ad server.";
}
