/*
 * Declares an empty final class with no members in the main tabs package.
 */
package ca.zalbezo.userapp.modules.maintabs;

public final class MainTabsHolder {
}
