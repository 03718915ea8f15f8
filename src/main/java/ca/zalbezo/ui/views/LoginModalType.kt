/*
 * Identifies the kind of login modal, passed back through each modal button callback.
 */
package ca.zalbezo.ui.views

enum class LoginModalType {
    MODAL_TYPE_SAVE_SEARCH,
    MODAL_TYPE_PRICE_ALERT,
    MODAL_TYPE_SAVE_VEHICLE
}
