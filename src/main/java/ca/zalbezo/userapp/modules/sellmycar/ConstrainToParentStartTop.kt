/*
 * Constraint lambda pinning a child to the parent's start and top edges, the same links as
 * ConstrainToParentStartTopInner.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentStartTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
