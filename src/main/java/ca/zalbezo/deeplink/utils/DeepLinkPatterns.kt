package ca.zalbezo.deeplink.utils

/**
 * Contains all the deep link patterns supported
 *
 * the patterns should be ordered from the most specific to the most general to make sure that
 * the most specific pattern can be securely supported.
 */
class DeepLinkPatterns {
    companion object {


        private const val PROTOCOL_PATTERN = "(http[s]?:\\/\\/)?"
        private const val SUBDOMAIN_PATTERN = "([\\p{Alpha}]+\\.)?"
        /**
         * Needs at least one letter and a dot before the domain, so a bare "zalbezo.ca" does
         * not match this host form.
         */
        private const val SUBDOMAIN_HOST_PATTERN = ".*[a-zA-Z]+\\.(autotrader\\.ca|autohebdo\\.net)"
        private const val DOMAIN_PATTERN = "(autotrader\\.ca|autohebdo\\.net)"
        private const val HOST_PATTERN = "($PROTOCOL_PATTERN$SUBDOMAIN_PATTERN$DOMAIN_PATTERN)"
        /**
         * Both "_" and "-" are accepted as word separators, so "heavy_trucks" and "heavy-trucks"
         * match alike.
         */
        private const val SRP_PATH_PATTERN = "\\/(cars|heavy(_|-)trucks|trailers|rv|boats|watercraft|motorcycles(_|-)atvs|snowmobiles|heavy(_|-)equipment|farm(_|-)equipment|autos|camion(_|-)lourd|remorques|vr|bateau|motomarine|moto(_|-)vtt|motoneige|equipment(_|-)lourd|equipment(_|-)agricole)"
        private const val EDITORIAL_PATH_PATTERN = "((\\/editorial)|(\\/awards))"


        /**
         * VDP_PATTERN represents the vehicle detail page link:
         * /a/ or /ico/ followed by make, model, up to two optional segments and the listing id.
         */
        const val VDP_PATTERN = "$HOST_PATTERN\\/(a|ico)\\/[^\\/]+\\/[^\\/]+\\/([^\\/]+\\/)?([^\\/]+\\/)?(\\d+_\\d+_\\d*).*"

        /**
         * VDP_PATTERN_GO represents the short vehicle detail page link:
         * /go/ followed by two numbers separated by a dash.
         */
        const val VDP_PATTERN_GO = "$HOST_PATTERN\\/go/\\d+-\\d+"

        /**
         * PRIVATE_SELL_PATTERN represents the PRIVATE SELL link
         * on the private sell hosts, optionally followed by sell/create.
         */
        const val PRIVATE_SELL_PATTERN =
            ".*(sellmycar(\\.beta)?\\.autotrader\\.ca|vendre(\\.beta)?\\.autohebdo\\.net)\\/*(sell\\/create)?.*"

        /**
         * WMCW_PATTERN represents the valuations link.
         */
        const val WMCW_PATTERN = "$SUBDOMAIN_HOST_PATTERN\\/valuations.*"

        /**
         * WMCW_UNDER_ICO_PATTERN represents the valuations link with the ico path prefix.
         */
        const val WMCW_UNDER_ICO_PATTERN = "$SUBDOMAIN_HOST_PATTERN\\/(ico)\\/valuations.*"

        /**
         * ICO_PATTERN_WITHOUT_FORWARD_SLASH represents the ICO link without a forward slash after ico.
         */
        const val ICO_PATTERN_WITHOUT_FORWARD_SLASH = "$SUBDOMAIN_HOST_PATTERN\\/(ico)\\.*"

        /**
         * ICO_PATTERN represents the ICO link with a forward slash after ico.
         */
        const val ICO_PATTERN = "$SUBDOMAIN_HOST_PATTERN\\/(ico)\\/.*"

        /**
         * SRP_PATTERN represents the SRP link for one of the vehicle category paths.
         */
        const val SRP_PATTERN = "$HOST_PATTERN$SRP_PATH_PATTERN\\/.*"

        /**
         * EDITORIAL_REVIEWS_PATTERN represents the editorial and awards links.
         */
        const val EDITORIAL_REVIEWS_PATTERN = "$HOST_PATTERN$EDITORIAL_PATH_PATTERN.*"

        /**
         * HOME_CATEGORY_PATTERN represents the home link with an optional single path segment
         * and an optional query.
         */
        const val HOME_CATEGORY_PATTERN = "$SUBDOMAIN_HOST_PATTERN\\/([a-zA-z_]+)?(\\?.*)?"

        /**
         * The Magic Link under the tbyb path.
         */
        const val TBYB_MAGIC_LINK_PATTERN = "$SUBDOMAIN_HOST_PATTERN\\/(tbyb)\\/.*"

    }
}
