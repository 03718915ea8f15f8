/*
 * Contract for getting and refreshing an API session token. Callers read the current token, mark
 * it invalid, or ask that one exists, optionally forcing a new fetch from the server. @Throws
 * exposes the four failure exceptions to Java callers as checked exceptions.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter

import ca.zalbezo.userapp.legacy.apiclient.AccessDeniedException
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException
import ca.zalbezo.userapp.legacy.apiclient.ForceAppUpdateException
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException

interface ApiSessionManagerInterface {
  fun getSessionToken(): String?
  fun invalidSessionToken()
  @Throws(
    AuthenticationFailedException::class,
    NetworkCommunicationException::class,
    ForceAppUpdateException::class,
    AccessDeniedException::class
  )
  fun ensureSessionTokenExists(forceToGetNew: Boolean): Boolean
  @Throws(
    AuthenticationFailedException::class,
    NetworkCommunicationException::class,
    ForceAppUpdateException::class,
    AccessDeniedException::class
  )
  fun getNewSessionTokenFromServer(): Boolean
}
