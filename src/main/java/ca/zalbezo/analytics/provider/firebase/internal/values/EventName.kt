/*
 * Models event names as a closed hierarchy: the nested Firebase group holds fixed singletons,
 * IGNORED and UNKNOWN are fixed markers, and WEB wraps any string it is given. Every member
 * exposes its string through `value`. Because both interfaces are sealed, a `when` over EventName
 * can be exhaustive without an else branch.
 */
package ca.zalbezo.analytics.provider.firebase.internal.values

sealed interface EventName {
    val value: String

    sealed interface Firebase : EventName {

        data object ADD_TO_CART : Firebase {
            override val value: String = "add_to_cart"
        }

        data object CAMPAIGN_DETAILS : Firebase {
            override val value: String = "campaign_details"
        }

        data object LOGIN : Firebase {
            override val value: String = "login"
        }

        data object PURCHASE : Firebase {
            override val value: String = "purchase"
        }

        data object SCREEN_VIEW : Firebase {
            override val value: String = "screen_view"
        }

        data object SELECT_CONTENT : Firebase {
            override val value: String = "select_content"
        }

        data object SELECT_ITEM : Firebase {
            override val value: String = "select_item"
        }

        data object SIGN_UP : Firebase {
            override val value: String = "sign_up"
        }

        data object VIEW_ITEM : Firebase {
            override val value: String = "view_item"
        }

        data object VIEW_ITEM_LIST : Firebase {
            override val value: String = "view_item_list"
        }
    }

    data object IGNORED : EventName {
        override val value: String = "ignored"
    }

    data object UNKNOWN : EventName {
        override val value: String = "unknown"
    }

    /**
     * As a data class, WEB compares by its string, so two instances with equal `value` are equal,
     * and nothing here checks that string.
     */
    data class WEB(override val value: String) : EventName
}
