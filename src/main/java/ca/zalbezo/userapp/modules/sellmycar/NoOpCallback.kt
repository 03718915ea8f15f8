/*
 * Does nothing when invoked; as a data object it prints as its own name.
 */
package ca.zalbezo.userapp.modules.sellmycar

/**
 * A no-op callback object, so it can stand in where a () -> Unit is required and nothing should
 * run.
 */
internal data object NoOpCallback : () -> Unit {
  override fun invoke() = Unit
}
