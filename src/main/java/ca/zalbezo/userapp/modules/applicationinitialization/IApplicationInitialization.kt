/*
 * Startup contract split into a one-time setup and a start/stop pair.
 */
package ca.zalbezo.userapp.modules.applicationinitialization

interface IApplicationInitialization {
    fun setup()

    fun start()

    fun stop()
}
