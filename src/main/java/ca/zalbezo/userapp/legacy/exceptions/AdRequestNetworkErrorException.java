package ca.zalbezo.userapp.legacy.exceptions;

/**
 * Extend this class when an <code>AdRequest</code> returns ERROR_CODE_NETWORK_ERROR
 * <p/>
 * <i>ERROR_CODE_NETWORK_ERROR -  The ad request was unsuccessful due to network connectivity.</i>
 * <p/>
 * @see AdRequestInternalErrorException
 */
public class AdRequestNetworkErrorException extends Exception {
    private static final long serialVersionUID = 862571352425530582L;
    /**
     * Message text used when reporting ERROR_CODE_NETWORK_ERROR.
     */
    public static final String NETWORK_ERROR_MESSAGE = "ERROR_CODE_NETWORK_ERROR: " + "The ad request was unsuccessful due to network connectivity.";
}
