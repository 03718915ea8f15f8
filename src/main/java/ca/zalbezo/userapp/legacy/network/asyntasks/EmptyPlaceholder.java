/*
 * Declares an empty, final class with no members or behaviour.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

public final class EmptyPlaceholder {
}
