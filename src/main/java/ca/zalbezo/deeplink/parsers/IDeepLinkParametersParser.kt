/*
 * Contract for turning a possibly null URL into a parameter map.
 */
package ca.zalbezo.deeplink.parsers

interface IDeepLinkParametersParser {
    fun parse(url: String?): Map<String, String>
}
