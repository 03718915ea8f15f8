/*
 * Declares an empty final class with no fields or methods.
 */
package ca.zalbezo.utils.web_view;

public final class WebViewStub {
}
