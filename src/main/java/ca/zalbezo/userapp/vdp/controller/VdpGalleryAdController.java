package ca.zalbezo.userapp.vdp.controller;

/**
 * Ads are never loaded here, so both position mappings always return their input unchanged.
 */
@Deprecated(since = "2024-02-26")
public class VdpGalleryAdController {

    public boolean isAdViewLoaded() {
        return false;
    }

    /**
     * -1 is never compared because isAdViewLoaded is always false.
     */
    public int getDFPAdLocation() {
        return -1;
    }

    /**
     * Map the display position to data position. Short circuit if the ad is not loaded.
     * @return the data position.
     */
    public int getDataPosition(int displayPos) {

        // Display positions at or after the ad slot are shifted back one, e.g. ad at 3, display 5
        // maps to data 4.
        if (isAdViewLoaded() && displayPos >= getDFPAdLocation()) {
            displayPos = displayPos - 1;  // minus 1 because the DFP ad takes a place
        }

        return displayPos;
    }

    /**
     * Map the data position to display position. Short circuit if the ad is not loaded.
     * @return the display position.
     */
    public int getDisplayPosition(int dataPos) {

        // Inverse of getDataPosition: with the ad at 3, data 4 maps to display 5.
        if (isAdViewLoaded() && dataPos >= getDFPAdLocation()) {
            dataPos = dataPos + 1;  // plus 1 because the DFP ad takes a place
        }

        return dataPos;
    }

}
