/*
 * Declares the integer version code and text version name an implementer exposes.
 */
package ca.zalbezo.android.interfaces

interface IPackageInfo {
    val versionCode: Int
    val versionName: String
}
