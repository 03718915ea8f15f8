package ca.zalbezo.deep_link.utils

class DeepLinkPatterns {

    companion object {

        private const val SCHEME_PATTERN = "(http[s]?:\\/\\/)?"

        private const val SUBDOMAIN_PATTERN = "([\\p{Alpha}]+\\.)?"

        /**
         * Requires at least one letter and a dot before the domain, so a bare "vehiclemarket.example" host
         * does not match these patterns.
         */
        private const val ANY_HOST_PATTERN = ".*[a-zA-Z]+\\.(vehiclemarket\\.example|marchevehicules\\.example)"

        private const val DOMAIN_PATTERN = "(vehiclemarket\\.example|marchevehicules\\.example)"
        private const val HOST_PATTERN =
            "($SCHEME_PATTERN$SUBDOMAIN_PATTERN$DOMAIN_PATTERN)"

        private const val SRP_PATH_PATTERN =
            "\\/(cars|heavy(_|-)trucks|trailers|rv|boats|watercraft|motorcycles(_|-)atvs|snowmobiles|heavy(_|-)equipment|farm(_|-)equipment|autos|camion(_|-)lourd|remorques|vr|bateau|motomarine|moto(_|-)vtt|motoneige|equipment(_|-)lourd|equipment(_|-)agricole)"

        private const val EDITORIAL_PATH_PATTERN =
            "((\\/editorial)|(\\/awards))"

        // VDP
        const val VDP_PATTERN =
            ("$HOST_PATTERN"
                    + "\\/(a|ico)"              // /(a|ico)
                    + "\\/[^\\/]+"              // /(anything whatever/not/including/forward/slash)
                    + "\\/[^\\/]+"              // /(anything whatever/not/including/forward/slash)
                    + "\\/([^\\/]+\\/)?"        // Optional /(anything whatever/not/including/forward/slash)
                    + "([^\\/]+\\/)?"           // Optional /(anything whatever/not/including/forward/slash)
                    + "(\\d+_\\d+_\\d*)"        // (number_number_optional number)
                    + ".*")                     // Anything else accepted after

        // VDP Special links
        const val VDP_PATTERN_GO = ("$HOST_PATTERN\\/go/\\d+-\\d+")

        // PRIVATE SELL
        const val PRIVATE_SELL_PATTERN = ".*(sellmycar(\\.beta)?\\.vehiclemarket\\.example|vendre(\\.beta)?\\" +
                ".marchevehicules\\.example)\\/*(sell\\/create)?.*"

        // WMCW/valuations under ICO
        const val WMCW_UNDER_ICO_PATTERN = ANY_HOST_PATTERN + "\\/(ico)\\/valuations.*"

        // WMCW/valuations
        const val WMCW_PATTERN = ANY_HOST_PATTERN + "\\/valuations.*"

        // ICO under ICO
        const val ICO_PATTERN = ANY_HOST_PATTERN + "\\/(ico)\\/.*"

        // ICO
        const val ICO_PATTERN_WITHOUT_FORWARD_SLASH = ANY_HOST_PATTERN + "\\/(ico)\\.*"

        // SRP
        const val SRP_PATTERN =
            ("$HOST_PATTERN"
                    + "$SRP_PATH_PATTERN"
                    + "\\/.*")

        // EDITORIAL REVIEWS
        const val EDITORIAL_REVIEWS_PATTERN =
            ("$HOST_PATTERN"
                    + "$EDITORIAL_PATH_PATTERN"
                    + ".*")

        /**
         * Matches the host alone, one optional letter-or-underscore segment, and an optional
         * query; the range "A-z" also admits a few punctuation characters.
         */
        const val HOME_CATEGORY_PATTERN = ANY_HOST_PATTERN + "\\/([a-zA-z_]+)?(\\?.*)?"

        // TBYB Magic Link
        const val TBYB_MAGIC_LINK_PATTERN = ANY_HOST_PATTERN + "\\/(tbyb)\\/.*"
    }

}
