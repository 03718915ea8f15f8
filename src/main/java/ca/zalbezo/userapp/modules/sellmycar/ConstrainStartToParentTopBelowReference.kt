/*
 * Constraint lambda that pins a child's start to the parent's start and its top to the bottom of
 * the given reference.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartToParentTopBelowReference(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(reference.bottom)
    }
}
