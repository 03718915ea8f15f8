package ca.zalbezo.network.marketplace_api.common.errors

/**
 * ApiError with an empty message, told apart only by its type.
 */
class NoAuth : ApiError("")
