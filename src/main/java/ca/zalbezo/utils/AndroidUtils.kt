package ca.zalbezo.utils

/**
 * Returns the string specified by an English string or a French string, depending on whether the app
 * is running English or French.
 *
 * @param [englishString] the string in English
 * @param [frenchString] the string in French
 * @return If app is in English, [englishString], else if app is in French, [frenchString]
 */
fun getStringForCurrentLanguage(englishString: String, frenchString: String): String {
    // Any language other than French gets the English string.
    return if (AndroidUtils.isFrench()) {
        frenchString
    } else {
        englishString
    }
}
