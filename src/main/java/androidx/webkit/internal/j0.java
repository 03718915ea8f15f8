/*
 * Declares an empty interface whose use is restricted to its own library.
 */
package androidx.webkit.internal;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface j0 {
}
