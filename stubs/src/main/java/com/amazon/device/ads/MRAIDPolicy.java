// Stand-in for Amazon Publisher Services (com.amazon.device.ads, not served by any registry):
// the MRAID policies.
package com.amazon.device.ads;

public enum MRAIDPolicy { DFP, CUSTOM }
