package com.lanlatix.frame.storage.file

import java.io.File

/** A directory of the app's file storage that a resource is unpacked into (AppCacheResource.getCacheSubDir). */
class StorageDir(val dir: File)

/** The directory's absolute path. */
fun StorageDir.dirPath(): String = dir.absolutePath
