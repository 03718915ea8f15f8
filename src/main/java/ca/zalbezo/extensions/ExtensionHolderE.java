/*
 * An empty final class with no declared fields or methods.
 */
package ca.zalbezo.extensions;

public final class ExtensionHolderE {
}
