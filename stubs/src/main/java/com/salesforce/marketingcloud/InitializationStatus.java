// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry):
// the outcome of the SDK's set-up; the stand-in always succeeds.
package com.salesforce.marketingcloud;

public final class InitializationStatus {
    public enum Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    private final Status status;

    public InitializationStatus(Status status) {
        this.status = status;
    }

    public int getStatus() {
        return status.ordinal();
    }
}
