package com.lanlatix.frame.util

import okio.ByteString
import java.io.File
import java.io.FileOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** Zip archives (log uploads, offline H5 packages) and gzip frames (the socket's messages). */
object ZipUtil {

    /**
     * Puts [files] side by side (by name) into [zipFile]; false when it cannot be written.
     */
    fun zip(files: List<File>, zipFile: File): Boolean = try {
        zipFile.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zipFile)).use { out ->
            files.filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        true
    } catch (e: Exception) {
        app.log.Logger.e("tag_zip", "zip $zipFile failed", e)
        false
    }

    /**
     * Unpacks [zipFile] into [targetDir]; false when it is unreadable or an entry would land
     * outside [targetDir].
     */
    fun unzip(zipFile: File, targetDir: File): Boolean = try {
        targetDir.mkdirs()
        val root = targetDir.canonicalFile
        ZipInputStream(zipFile.inputStream().buffered()).use { input ->
            generateSequence { input.nextEntry }.forEach { entry ->
                val out = File(root, entry.name).canonicalFile
                if (!out.path.startsWith(root.path + File.separator) && out != root) {
                    throw SecurityException("entry ${entry.name} leaves ${root.path}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                }
            }
        }
        true
    } catch (e: Exception) {
        app.log.Logger.e("tag_zip", "unzip $zipFile failed", e)
        false
    }

    /** The UTF-8 text of gzip-compressed [bytes]; null when they are not gzip. */
    fun unGzip(bytes: ByteString): String? = try {
        GZIPInputStream(bytes.toByteArray().inputStream()).use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: Exception) {
        null
    }
}
