package com.lanlatix.alrivio.storage

import com.lanlatix.frame.storage.file.FileDir

/**
 * The app's kinds of unpacked resources, each in its own folder of the file storage; a resource
 * version gets a sub folder of its own ("<id>_<version>").
 */
enum class AppCacheResource(private val folder: String) {
    SKIN("skin"),
    Emotion("emotion");

    fun getCacheSubDir(name: String): FileDir = FileDir("$folder/$name")
}
