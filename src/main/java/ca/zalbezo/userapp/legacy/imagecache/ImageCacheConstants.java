/*
 * Declares an empty final class with no fields or methods.
 */
package ca.zalbezo.userapp.legacy.imagecache;

public final class ImageCacheConstants {
}
