package ca.zalbezo.network.marketplace_api.common.errors

/**
 * Raised by runCatchingCommonErrors in place of a NullPointerException.
 */
class NullError(message: String) : ApiError(message)
