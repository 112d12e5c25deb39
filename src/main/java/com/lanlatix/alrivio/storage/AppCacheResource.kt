package com.lanlatix.alrivio.storage

import com.lanlatix.frame.storage.file.StorageDir
import com.lanlatix.frame.storageService
import java.io.File

/** The folders under the app's file storage root where downloaded resource packages are unpacked. */
enum class AppCacheResource(private val dirName: String) {
    Emotion("emotion"),
    SKIN("skin");

    /** The folder [name] (e.g. "<id>_<version>") of this resource's cache folder. */
    fun getCacheSubDir(name: String): StorageDir =
        StorageDir(File(File(storageService().fileStorage().rootDir(), dirName), name))
}
