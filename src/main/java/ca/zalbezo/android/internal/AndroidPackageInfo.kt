/*
 * Reads the installed package's own version data once, in the constructor, and exposes it through
 * IPackageInfo.
 */
package ca.zalbezo.android.internal

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import ca.zalbezo.android.interfaces.IPackageInfo

/**
 * Version data of the installed package, read from the package manager.
 */
class AndroidPackageInfo(context: Context) : IPackageInfo {
    private val info = context.packageManager.getPackageInfo(context.packageName, 0)
    /**
     * getLongVersionCode may carry a major code in the high 32 bits; toInt keeps only the low 32.
     */
    override val versionCode: Int = PackageInfoCompat.getLongVersionCode(info).toInt()
    /**
     * A missing version name becomes an empty string.
     */
    override val versionName: String = info.versionName ?: ""
}
