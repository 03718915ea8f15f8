package ca.zalbezo.userapp.legacy.ui.widget;

/**
 * Empty final class.
 */
public final class EmptyWidgetHolder {
}
