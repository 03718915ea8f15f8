// Stand-in for Salesforce Marketing Cloud's InitializationStatus (not served by any registry).
package com.salesforce.marketingcloud;

public final class InitializationStatus {
    public enum Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    private final int status;

    public InitializationStatus(Status status) {
        this.status = status.ordinal();
    }

    public int getStatus() {
        return status;
    }
}
