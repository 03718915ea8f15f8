package ca.zalbezo.network.marketplace_api.ad_detail

// Province as its two-letter code.
enum class AdDetailProvince(val value: String) {
    /**
     * The code in value, not the enum name, is the form used in the data.
     */
    ALBERTA("AB"),
    MANITOBA("MB")
}
