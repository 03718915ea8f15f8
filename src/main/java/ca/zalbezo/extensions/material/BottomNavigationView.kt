/*
 * Resizes one already-inflated bottom navigation icon. Sizes given in dp are converted to pixels
 * with the view's display metrics, and the result is written onto the icon view's layout params.
 */
package ca.zalbezo.extensions.material

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Resize an icon that is already inflated.
 * The index, for example, 0, corresponds to the item in the menu's position.
 */
fun BottomNavigationView.resizeIcon(indexIcon: Int, widthDp: Float, heightDp: Float = widthDp) {
  // The menu view must be the first child, or this cast throws.
  val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
  // An index outside the menu's items makes this cast throw.
  val iconItemView = bottomNavigationMenuView.getChildAt(indexIcon) as BottomNavigationItemView
  val displayMetrics = this.resources.displayMetrics
  val iconView = iconItemView.findViewById<View>(R.id.navigation_bar_item_icon_view)!!
  val layoutParams = iconView.layoutParams
  // For example, 24 dp at density 2.0 gives 48 px; toInt truncates any fraction.
  val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, displayMetrics).toInt()
  val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, displayMetrics).toInt()
  layoutParams.width = width
  layoutParams.height = height
  // The icon is given fresh FrameLayout params centered in its parent.
  iconView.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER)
}
