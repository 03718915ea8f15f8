/*
 * Lists the answers to the rate-my-app prompt, each with an integer code. fromInt maps a code back
 * to its answer, or returns null when no code matches.
 */
package ca.zalbezo.userapp.popuplogicmanager.ratemyapp

enum class RateMyAppAnswer(val value: Int) {
    NO_ANSWER(0),
    YES_LIKE_OUR_APP(1),
    YES_RATE_OUR_APP(2),
    NO_RATE_OUR_APP(3),
    NO_DISLIKE_OUR_APP(-1),
    LATER_RATE_OUR_APP(4),
    YES_GIVE_FEEDBACK(-2),
    NO_GIVE_FEEDBACK(-3);

    companion object {
        fun fromInt(value: Int): RateMyAppAnswer? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
