package ca.zalbezo.common.presentation.commands

/**
 * A request from a view model to its screen (a CommandToast, a Route, or a screen's own command).
 */
interface Command
