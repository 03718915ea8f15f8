// Stand-in for the Lorrovia in-app feedback SDK (com.lorrovia.sdk, not served by any registry):
// what the user entered in a form: a rating from 1 to 5 and a comment; sent is false when dismissed.
package com.lorrovia.sdk.ubform.sdk.entity;

public final class FeedbackResult {
    private final int rating;
    private final String comment;
    private final boolean sent;

    public FeedbackResult(int rating, String comment, boolean sent) {
        this.rating = rating;
        this.comment = comment;
        this.sent = sent;
    }

    public int getRating() { return rating; }

    public String getComment() { return comment; }

    public boolean isSent() { return sent; }
}
