package ca.zalbezo.deep_link.parsers

/**
 * Parses parameters of deep link URL.
 *
 */
interface IDeepLinkParametersParser {

    /**
    #### Parses DeepLink URL Parameters

    This method accepts one parameter and extracts parameters from a deep link query part of the URL.
    */
    fun parse(url: String?): Map<String, String>
}
