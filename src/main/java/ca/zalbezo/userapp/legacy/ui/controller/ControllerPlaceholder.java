package ca.zalbezo.userapp.legacy.ui.controller;

/**
 * Placeholder class of the controller package.
 */
final public class ControllerPlaceholder {
}
