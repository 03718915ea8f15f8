/*
 * Gives RecyclerView rows a ComposeView as their item view; subclasses implement onBind and pass
 * their content through bindToComposeView.
 */
package ca.zalbezo.axle.compose.core

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.RecyclerView

abstract class ComposeViewHolder(context: Context) : RecyclerView.ViewHolder(ComposeView(context)) {

    protected fun bindToComposeView(content: @Composable () -> Unit) {
        (this.itemView as ComposeView).setContent(content)
    }

    abstract fun onBind()
}
