package ca.zalbezo.network.cat_api.common.providers

/**
 * Read fresh on each request, so a change applies immediately.
 */
interface LanguageProvider {
    fun get(): Language
}
