/*
 * Lets a fragment set its host activity's result from a navigation-code enum.
 */
package ca.zalbezo.extensions

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ca.zalbezo.utils.navigation.NavigationCodes
import ca.zalbezo.utils.navigation.code

/** Sets the host activity's result to [resultCode]'s code with the extras [extras] writes. */
inline fun <EnumType, reified ParentClass> Fragment.setResult(resultCode: EnumType, extras: Bundle.() -> Unit)
        where EnumType : Enum<EnumType>, EnumType : NavigationCodes<ParentClass> {
    // requireActivity throws if the fragment is detached; extras are built in a fresh Bundle each
    // call.
    requireActivity().setResult(resultCode.code, Intent().putExtras(Bundle().apply(extras)))
}
