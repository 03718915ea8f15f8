/*
 * Maps notification image display states to integer codes and back.
 */
package ca.zalbezo.userapp.model

enum class NotificationImageDisplayStatus(val value: Int) {
    UNKNOWN(0),
    WITH_IMAGE(1),
    WITH_IMAGE_NOT_SHOWN(2),
    WITHOUT_IMAGE(3);

    companion object {

        /**
         * Throws NoSuchElementException for a code with no entry, such as 4.
         */
        fun fromValue(value: Int): NotificationImageDisplayStatus {
            return NotificationImageDisplayStatus.values().first { it.value == value }
        }
    }
}
