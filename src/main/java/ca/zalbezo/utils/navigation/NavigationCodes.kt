/*
 * Marker interface that ties an enum to a parent type, which the code extension uses to derive
 * result codes.
 */
package ca.zalbezo.utils.navigation

interface NavigationCodes<T>
