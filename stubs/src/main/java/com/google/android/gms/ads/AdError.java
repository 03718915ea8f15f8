// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms.ads, not served by any registry):
// an error code with its message.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) { this.code = code; this.message = message; this.domain = domain; }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getDomain() { return domain; }

    @Override public String toString() { return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }"; }
}
