package ca.zalbezo.common.presentation.commands

/**
 * Sealed, so every command is a CommandToast or a Route, and a when over them needs no else
 * branch.
 */
sealed interface Command
