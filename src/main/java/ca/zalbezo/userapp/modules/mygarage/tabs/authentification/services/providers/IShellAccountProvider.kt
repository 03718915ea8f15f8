package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import android.content.Context

interface IShellAccountProvider {
    /**
     * The context is nullable, so implementations must cope without one.
     */
    fun provideShellAccount(context: Context?)
}
