/*
 * Maps each Canadian province and territory to its two-letter code. fromCode matches codes exactly
 * and case-sensitively, and falls back to Ontario for null or unknown codes.
 */
package ca.zalbezo.models.vehicle

enum class Province(val code: String) {

    BritishColumbia("BC"),
    Alberta("AB"),
    Saskatchewan("SK"),
    Manitoba("MB"),
    Ontario("ON"),
    Quebec("QC"),
    NewBrunswick("NB"),
    NovaScotia("NS"),
    PrinceEdwardIsland("PE"),
    NewfoundlandAndLabrador("NL"),
    Yukon("YT"),
    NorthwestTerritories("NT"),
    Nunavut("NU"),
    ;


    companion object {
        fun fromCode(provinceCode: String?): Province = entries.find { it.code == provinceCode } ?: Ontario

    }

}
