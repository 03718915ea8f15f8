package ca.zalbezo.network.marketplace_api.common.errors

/**
 * Raised by runCatchingCommonErrors for failures that are neither network nor null errors.
 */
class OtherError(message: String) : ApiError(message)
