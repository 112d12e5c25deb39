package com.lanlatix.frame.storage.file

import app.resource.FileSaver
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.ZipUtil
import java.io.File

/**
 * A file that the app keeps in its storage (a download, an unpacked resource). Reading it through
 * [use] marks it as just used, so cache cleanup, which drops the files used longest ago, keeps it.
 */
class WeFile(val file: File) {
    constructor(path: String) : this(File(path))

    val filePath: String get() = file.absolutePath

    fun exists(): Boolean = file.exists()

    fun isDirectory(): Boolean = file.isDirectory

    fun delete(): Boolean = if (file.isDirectory) file.deleteRecursively() else file.delete()

    /** The file's path, marking it as used now; null when the file is not there. */
    fun use(): String? {
        if (!file.exists()) return null
        file.setLastModified(System.currentTimeMillis())
        return file.absolutePath
    }

    /** Has [saver] write this file (its folders made); the saver's result. */
    fun save(saver: FileSaver): Resource<out Any> {
        file.parentFile?.mkdirs()
        return saver.save(filePath)
    }

    /** Unpacks this zip into [dir] of the file storage; the folder's path, or null when it cannot be unpacked. */
    fun unzipTo(dir: FileDir): String? {
        val target = storageService.fileStorage.getFile(dir.toPath()).file
        return if (ZipUtil.unzip(file, target)) target.absolutePath else null
    }

    override fun toString(): String = "WeFile($filePath)"
}
