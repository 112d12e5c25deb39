package com.lanlatix.frame.util

import java.io.File
import java.security.MessageDigest

/** Deletes this file, or this directory with everything in it. */
fun File.deleteFiles(): Boolean = if (isDirectory) deleteRecursively() else delete()

/** The md5 of the file's bytes, lower-case hex. */
fun File.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) break
            digest.update(buffer, 0, read)
        }
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}

/** Moves this file or directory to [target]. */
fun File.rename(target: File): Boolean = renameTo(target)

/** An absolute path (a file on disk), not a name in the app's sound or asset folders. */
fun String.isExternalFilePath(): Boolean = startsWith(File.separator)

/** True when this file is there. */
fun File.isFileExists(): Boolean = FileUtils.isFileExists(this)

/** Makes this file (and its folder) when it is not there; true when a file stands there afterwards. */
fun File.createOrExistsFile(): Boolean = if (exists()) isFile else FileUtils.createFile(path)
