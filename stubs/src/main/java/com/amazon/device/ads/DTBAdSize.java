// Stand-in for Amazon Publisher Services (com.amazon.device.ads, not served by any registry):
// a slot size with its ad unit.
package com.amazon.device.ads;

public class DTBAdSize {
    private final int width, height;
    private final String slotUUID;

    public DTBAdSize(int width, int height, String slotUUID) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid size " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public String getSlotUUID() { return slotUUID; }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUUID) { super(9999, 9999, slotUUID); }
    }
}
