/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package ca.zalbezo.userapp.legacy.util;

public final class PlaceholderOne {

}
