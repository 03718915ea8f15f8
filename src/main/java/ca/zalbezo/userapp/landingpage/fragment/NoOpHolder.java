/*
 * Empty final class with only a public no-argument constructor.
 */
package ca.zalbezo.userapp.landingpage.fragment;

public final class NoOpHolder {
    public NoOpHolder() {
    }
}
