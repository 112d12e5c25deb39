package com.lanlatix.frame.util

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

/** Files and folders: existence, size, deleting, creating folders, copying, hashing. */
object FileUtils {
    private fun fileOf(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    // Existence.
    @JvmStatic fun isFileExists(file: File?): Boolean = file?.exists() == true
    @JvmStatic fun isFileExists(path: String?): Boolean = isFileExists(fileOf(path))
    @JvmStatic fun isFileExist(path: String?): Boolean = isFileExists(path)
    @JvmStatic fun exists(path: String?): Boolean = isFileExists(path)
    @JvmStatic fun fileExists(path: String?): Boolean = isFileExists(path)
    @JvmStatic fun isPathExists(path: String?): Boolean = isFileExists(path)

    // Size.
    /** Size of [file] in bytes; of a folder, the size of everything in it. */
    @JvmStatic
    fun size(file: File?): Long = when {
        file == null || !file.exists() -> 0L
        file.isDirectory -> file.listFiles()?.sumOf { size(it) } ?: 0L
        else -> file.length()
    }

    /** Size of [file] in KB (rounded down), as its callers' limits read it ("sizeKb > 5120" = 5M). */
    @JvmStatic fun getFileSize(file: File?): Long = size(file) / 1024
    @JvmStatic fun getSize(file: File?): Long = size(file)

    // Deleting.
    /** Deletes [file], a folder with everything in it; true when nothing is left there. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        return if (file.isDirectory) file.deleteRecursively() else file.delete()
    }

    @JvmStatic fun deleteFile(path: String?): Boolean = deleteFile(fileOf(path))
    @JvmStatic fun delete(file: File?): Boolean = deleteFile(file)
    @JvmStatic fun delete(path: String?): Boolean = deleteFile(path)
    @JvmStatic fun deleteDirectory(dir: File?): Boolean = deleteFile(dir)
    @JvmStatic fun deleteDirectory(path: String?): Boolean = deleteFile(path)

    // Folders.
    /** Makes the folder [dir] and its parents when missing; true when it is there afterwards. */
    @JvmStatic
    fun ensureDirExists(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())

    @JvmStatic fun ensureDirExists(path: String?): Boolean = ensureDirExists(fileOf(path))
    @JvmStatic fun ensureDir(path: String?): Boolean = ensureDirExists(path)
    @JvmStatic fun makeDirs(dir: File?): Boolean = ensureDirExists(dir)
    @JvmStatic fun makeDirs(path: String?): Boolean = ensureDirExists(path)
    @JvmStatic fun mkdirs(dir: File?): Boolean = ensureDirExists(dir)
    @JvmStatic fun mkdirs(path: String?): Boolean = ensureDirExists(path)

    /** Makes an empty file at [path] (and its folder) when there is none. */
    @JvmStatic
    fun createFile(path: String): Boolean {
        val file = File(path)
        if (file.exists()) return true
        file.parentFile?.let { ensureDirExists(it) }
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }

    // Names.
    /** The name after the last '/', or null for an empty path. */
    @JvmStatic
    fun getFileName(path: String?): String? = if (path.isNullOrEmpty()) null else path.substringAfterLast('/')

    /** [path] with ".[suffix]" added. */
    @JvmStatic
    fun addSuffix(path: String, suffix: String): String = "$path.$suffix"

    // Moving and copying.
    /** Moves the finished [tempPath] to [savePath], replacing what was there. */
    @JvmStatic
    fun saveFile(tempPath: String, savePath: String): Boolean {
        val temp = File(tempPath)
        val target = File(savePath)
        if (!temp.exists()) return false
        target.parentFile?.let { ensureDirExists(it) }
        if (target.exists()) target.delete()
        return temp.renameTo(target) || (copyFile(temp, target) && temp.delete())
    }

    /** Copies [input] to the file at [savePath] and closes it; false on an IO error. */
    @JvmStatic
    fun copyStream(input: InputStream, savePath: String): Boolean = try {
        File(savePath).parentFile?.let { ensureDirExists(it) }
        input.use { source -> FileOutputStream(savePath).use { source.copyTo(it) } }
        true
    } catch (e: IOException) {
        false
    }

    @JvmStatic
    fun copyFile(source: File, target: File): Boolean = try {
        source.copyTo(target, overwrite = true)
        true
    } catch (e: IOException) {
        false
    }

    /** MD5 of the file's bytes as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return String.format("%032x", BigInteger(1, digest.digest()))
    }

    @JvmStatic
    fun isExternalStorageAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** True for a path that a file can have: not blank, no NUL character. */
    @JvmStatic
    fun isPathValid(path: String?): Boolean = !path.isNullOrBlank() && !path.contains('\u0000')
}
