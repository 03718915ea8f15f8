/*
 * Declares an empty interface usable only within its library group.
 */
package androidx.work.impl.background.systemjob;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface g {

}
