/*
 * A Throwable that carries an HttpCode; equality compares that code.
 */
package ca.zalbezo.data.exceptions

data class ServerError(val httpCode: HttpCode): Throwable("")
