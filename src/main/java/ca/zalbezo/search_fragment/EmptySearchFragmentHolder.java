/*
 * Declares an empty final class with no fields or methods.
 */
package ca.zalbezo.search_fragment;

public final class EmptySearchFragmentHolder {
}
