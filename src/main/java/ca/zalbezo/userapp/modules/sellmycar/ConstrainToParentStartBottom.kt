/*
 * Constraint lambda pinning a child to the parent's start and bottom edges, as the card's button
 * uses it.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentStartBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
