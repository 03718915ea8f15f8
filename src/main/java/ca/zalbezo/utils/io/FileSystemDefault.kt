/*
 * Implements FileSystem on java.io.File, building a new File from the path on each call, so no
 * state is kept between calls. The create methods return errors as Result failures, while
 * deleteFile and onFilesInDirectory log exceptions through CrashlyticsHelper.
 * createFileIfNotExists calls createDirectoryIfNotExists to create the parent directories first.
 */
package ca.zalbezo.utils.io

import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.exceptions.multiCatch
import java.io.File
import java.io.IOException

internal class FileSystemDefault : FileSystem {

    override fun createDirectoryIfNotExists(
        directoryPath: DirectoryPath,
    ): Result<File> {
        val directory = File(directoryPath.path)
        return try {
            if (!directory.exists() && !directory.isDirectory) {
                directory.mkdirs()
            }
            // The directory is returned as a success whether it already existed or was just
            // created.
            Result.success(directory)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun createFileIfNotExists(
        filePath: FilePath,
    ): Result<File> {
        val file = File(filePath.path)
        // A bare name such as "a.txt" has a null parentFile, which yields an
        // IllegalArgumentException failure.
        return file.parentFile?.absolutePath?.let { parentFilePath ->
            try {
                val directoryPath = DirectoryPath(parentFilePath)
                // The parent directories must exist before createNewFile, which otherwise throws
                // IOException.
                createDirectoryIfNotExists(directoryPath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                Result.success(file)
            } catch (e: Exception) {
                Result.failure(e)
            }
        } ?: run {
            Result.failure(
                IllegalArgumentException("Parent file path is null"),
            )
        }
    }

    override fun fileExists(filePath: FilePath): Boolean {
        val file = File(filePath.path)
        return file.exists() && file.isFile
    }

    override fun fileSize(filePath: FilePath): Long {
        val file = File(filePath.path)
        return file.length()
    }

    override fun deleteFile(filePath: FilePath) {
        val file = File(filePath.path)
        // Only existing regular files are deleted; multiCatch logs an IOException or
        // SecurityException of exactly those classes and rethrows anything else.
        file.takeIf { fileExists(filePath) }?.apply {
            {
                delete()
            }.multiCatch(
                IOException::class,
                SecurityException::class,
            ) {
                CrashlyticsHelper.logException(it)
            }
        }
    }

    override fun onFilesInDirectory(
        directoryPath: DirectoryPath,
        action: (File) -> Unit,
    ) {
        val directory = File(directoryPath.path)
        directory.takeIf { directory.exists() && directory.isDirectory }?.apply {
            // listFiles returns null on I/O error, and then nothing runs; an exception from action
            // is logged, and iteration continues with the next file.
            listFiles()?.forEach { file ->
                runCatching {
                    action(file)
                }.onFailure {
                    CrashlyticsHelper.logException(it)
                }
            }
        }
    }
}
