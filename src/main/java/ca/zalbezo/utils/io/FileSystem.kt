/*
 * File operations behind an interface that takes typed path wrappers; provideDefault builds a new
 * FileSystemDefault on each call, and other implementations can be supplied in its place.
 */
package ca.zalbezo.utils.io

import java.io.File

interface FileSystem {

    fun createDirectoryIfNotExists(directoryPath: DirectoryPath): Result<File>

    fun createFileIfNotExists(filePath: FilePath): Result<File>

    fun fileExists(filePath: FilePath): Boolean

    fun fileSize(filePath: FilePath): Long

    fun deleteFile(filePath: FilePath)

    fun onFilesInDirectory(
        directoryPath: DirectoryPath,
        action: (File) -> Unit,
    )

    companion object {
        fun provideDefault(): FileSystem = FileSystemDefault()
    }
}
