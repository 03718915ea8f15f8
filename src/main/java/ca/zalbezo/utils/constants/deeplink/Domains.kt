package ca.zalbezo.utils.constants.deeplink

/**
 * Domains whose links could be considered deeplinks
 */
val zalbezo_domains : List<String> = listOf("vehicles.example", "cars.example", "listings.example")
